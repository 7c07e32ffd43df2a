/*
 * Keeps one process-wide map of download progress keyed by tour id. The adapter and every other
 * caller of getInstance read and write the same values. Ids with no entry read as 0.
 */
package se.draverex.historylib.tourlist;

import android.util.LongSparseArray;

import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourStatus;

public class TourDownloadStatus {

	private static TourDownloadStatus instance;

	private final LongSparseArray<Integer> downloadProgress;

	private TourDownloadStatus() {
	  downloadProgress = new LongSparseArray<>();
	}

	/**
	 * Synchronized, so two first calls from different threads cannot create two instances.
	 */
	public static synchronized TourDownloadStatus getInstance() {
		if (instance==null) {
			instance = new TourDownloadStatus();
		}
		return instance;
	}

	public void storeProgress(long tourId, int progress) {
		downloadProgress.put(tourId, progress);
	}

	public int getProgress(long tourId){
		Integer value = downloadProgress.get(tourId);
		if( value != null){
			return value;
		} else {
			return 0;
		}
	}

	public void removeDownloadStatus(long tourId){
		downloadProgress.remove(tourId);
	}

	/**
	 * NB! this is an deprecated method. The downloaded state is now stored in TourStatus
	 * @param tour Tour to get status for
	 * @return TourStatus the status of the tour
	 */

	@Deprecated
	public TourStatus getDownloadStatus(Tour tour) {

		// Checks in this order: a stored DOWNLOADED status; no progress entry gives
		// NOT_DOWNLOADED; -1 gives DOWNLOAD_FAILED; 100 gives DOWNLOADED; any other value, such as
		// 42, gives DOWNLOAD_IN_PROGRESS.
		if (tour.getTourStatus().equals(TourStatus.DOWNLOADED)) {
			return TourStatus.DOWNLOADED;
		} else if (downloadProgress.get(tour.getId()) == null) {
			return TourStatus.NOT_DOWNLOADED;
		} else if (downloadProgress.get(tour.getId()).equals(-1)) {
			return TourStatus.DOWNLOAD_FAILED;
		} else if (downloadProgress.get(tour.getId()).equals(100)) {
			return TourStatus.DOWNLOADED;
		} else {
			return TourStatus.DOWNLOAD_IN_PROGRESS;
		}
	}


}
