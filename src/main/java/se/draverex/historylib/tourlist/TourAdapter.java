/*
 * Backs a RecyclerView of tours with one header row at adapter position 0 and one row per tour
 * after it. A tour's list index is therefore its adapter position minus one. Each tour row is
 * bound from its Tour: button texts and colours follow TourStatus, the image comes from an
 * in-memory LRU cache or is decoded from the tour's data directory, and a meta line shows language
 * and size. Download progress arrives through a DownloadTourResultReceiver on the thread that
 * created the adapter. It is stored in the shared TourDownloadStatus singleton, and the affected
 * row is then rebound, which reads the stored progress back.
 */
package se.draverex.historylib.tourlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.Decorator;
import se.draverex.historylib.R;
import se.draverex.historylib.billing.Voucher;
import se.draverex.historylib.billing.util.Inventory;
import se.draverex.historylib.billing.util.Purchase;
import se.draverex.historylib.customview.RatioImageView;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.download.DownloadTourResultReceiver;
import se.draverex.historylib.download.UserRequestResultReceiver;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.util.DynamicImageView;
import se.draverex.historylib.util.Utils;

public class TourAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DownloadTourResultReceiver.Receiver {

	private static final String TAG = TourAdapter.class.getSimpleName();


	/**
	 * Doubles as a position: getItemViewType compares the position itself with this constant, so
	 * only position 0 becomes the header.
	 */
	private static final int TYPE_HEADER = 0;

	private static final int TYPE_ITEM = 1;

	private TourViewHolderClicks mListener;

	private List<Tour> mTours;

	private Inventory inventoryItems;

	private List<Voucher> mVoucherItems;

	private UserRequestResultReceiver userRequestResultReceiver;

	private final DownloadTourResultReceiver downloadTourResultReceiver;

	private final TourDownloadStatus tourDownloadStatus;

	private LruCache<String, Bitmap> tourImageCache;

	public TourAdapter() {
		mTours = new ArrayList<>();
		// new Handler() binds to the Looper of the constructing thread. The adapter must therefore
		// be created on a Looper thread such as the main thread, and onReceiveResult runs on that
		// thread.
		downloadTourResultReceiver = new DownloadTourResultReceiver(new Handler());
		downloadTourResultReceiver.setReceiver(this);
		tourDownloadStatus = TourDownloadStatus.getInstance();

		// maxMemory is in bytes, so dividing by 1024 gives kilobytes, and an eighth of that goes
		// to images. With a 256 MB heap: 268435456 / 1024 = 262144 KB, giving a cache of 32768 KB,
		// which is logged as 32 Mb.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		final int imageCacheSize = maxMemory / 8;
		Log.d(TAG, "Image cache size " + imageCacheSize/1024 + " Mb");
		tourImageCache = new LruCache<String, Bitmap>(imageCacheSize) {
			@Override
			public int sizeOf(String key, Bitmap bitmap) {
				// The cache size will be measured in kilobytes rather than
				// number of items.
				return bitmap.getByteCount() / 1024;
			}
		};
	}


	public void setOnClickListener(TourViewHolderClicks listener) {
		mListener = listener;
	}

	/**
	 * Only swaps references and does not copy the list. Nothing is redrawn until the caller
	 * notifies the adapter.
	 */
	public void updateTourData(List<Tour> tours, Inventory inventory, List<Voucher> vouchers) {
		mTours = tours;
		inventoryItems = inventory;
		mVoucherItems = vouchers;
	}

	public void updateInventory(Inventory inventory) {
		inventoryItems = inventory;
	}

	//Tour
	public static class TourViewHolder extends RecyclerView.ViewHolder {

		public TextView title, intro, leftButton, rightButton, language;
		public DynamicImageView image;
		public View divider;
		public ProgressBar progressCircle;

		/**
		 * Looks up each child view once per inflated row, so binding never searches the hierarchy
		 * again. The progress circle starts hidden and is only shown by setupRightButton for
		 * downloads in progress.
		 */
		public TourViewHolder(View itemView) {
			super(itemView);
			Log.d(TAG, "creating a new TourViewHolder");

			title = itemView.findViewById(R.id.tour_list_title);
			Decorator.setTitleTypeFace(title);

			intro = itemView.findViewById(R.id.tour_list_description);
			divider = itemView.findViewById(R.id.tour_list_divider);
			image = itemView.findViewById(R.id.tour_list_image);
			leftButton = itemView.findViewById(R.id.tour_list_left_button);
			rightButton = itemView.findViewById(R.id.tour_list_right_button);
			language = itemView.findViewById(R.id.tour_list_language_text);

			progressCircle = itemView.findViewById(R.id.tour_list_progress);
			progressCircle.setVisibility(View.GONE);

			// Lets code that holds only the row view get back to its holder.
			itemView.setTag(this);
		}

	}

	//Header
	public class HeaderViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Clears the logo padding and sets a fixed drawable. The header has no data, so
		 * onBindViewHolder never touches it.
		 */
		public HeaderViewHolder(View itemView) {
			super(itemView);
			RatioImageView logo = itemView.findViewById(R.id.logo);
			logo.setPadding(0, 0, 0, 0);
			logo.setImageResource(R.drawable.white_label_logo);
		}
	}

	@Override
	public int getItemViewType(int position) {
		if (position == TYPE_HEADER) {
			return TYPE_HEADER;
		}
		return TYPE_ITEM;
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		if (viewType == TYPE_HEADER) {
			View headerView = inflater.inflate(R.layout.tour_list_header, parent, false);
			return new HeaderViewHolder(headerView);
		} else {
			View view = inflater.inflate(R.layout.tour_list_item, parent, false);
			TourViewHolder tourViewHolder = new TourViewHolder(view);

			// getLayoutPosition counts the header, so listeners receive adapter positions that
			// must go through getItem. The position is read at click time, so it stays correct
			// after the holder is recycled to another row. mListener must be set before any click.
			tourViewHolder.leftButton.setOnClickListener(v -> {
				Log.d(TAG, "onLeftClick");
				mListener.onDeleteButtonClick(tourViewHolder.getLayoutPosition());
			});

			tourViewHolder.rightButton.setOnClickListener(v -> {
				Log.d(TAG, "onRightClick");
				mListener.onItemClick(tourViewHolder.getLayoutPosition());
			});

			return tourViewHolder;
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		Log.v(TAG, "reload holder at position " + position);
		// The header holder fails this check, so position 0 is never passed to getItem.
		if (holder instanceof TourViewHolder) {

			TourViewHolder tourViewHolder = (TourViewHolder) holder;
			Tour currentItem = getItem(position);
			tourViewHolder.title.setText(currentItem.getTitle());

			setUpIntroText(tourViewHolder, currentItem);
			setupLeftButton(tourViewHolder, currentItem.getTourStatus());
			// An empty suffix is always passed here, so the DOWNLOADED label is shown without
			// extra text.
			setupRightButton(tourViewHolder, "", currentItem);
			setImageFile(tourViewHolder.image, currentItem);
			setupMetaDataButton(tourViewHolder, currentItem);
		}
	}

	@Override
	public int getItemCount() {
		// Adds one slot for the header, so an empty tour list still shows the header row.
		return mTours.size() + 1;
	}
	private void addTourImageToMemoryCache(String key, Bitmap bitmap) {
		if (key == null || bitmap == null) {
			Log.w(TAG, "Failed to cache Bitmap as either the key or the bitmap is null");
			return;
		}
		// Keeps the first bitmap stored under a key. A later bitmap for the same tour id is
		// dropped rather than replacing it.
		if(getTourImageFromMemCache(key) == null) {
			tourImageCache.put(key, bitmap);
		}
	}

	private Bitmap getTourImageFromMemCache(String key) {
		return tourImageCache.get(key);
	}

	/**
	 * Turns an adapter position into a list index by subtracting the header slot: position 3
	 * returns mTours.get(2). -1, which RecyclerView uses as NO_POSITION, returns null.
	 */
	public Tour getItem(int position) {
		if (-1 == position) {
			return null;
		}
		return mTours.get(position - 1);
	}

	public interface TourViewHolderClicks {

		void onItemClick(int layoutPosition);

		void onDeleteButtonClick(int layoutPosition);
	}

	/**
	 * Returns the list index, not the adapter position, so callers add one for the header. Returns
	 * -1 when no tour has the id.
	 */
	private int findPositionForId(long id) {
		for (Tour tour : mTours) {
			if (tour.getId()==id) {
				return mTours.indexOf(tour);
			}
		}
		return -1;
	}


	/**
	 * A null inventory counts as not purchased. The logged purchase state does not change the
	 * result.
	 */
	private boolean isTourPurchased(Tour tour) {
		String tourHmsId = Utils.getSKU(tour);
		if (inventoryItems != null && inventoryItems.hasPurchase(tourHmsId)) {
			Purchase p = inventoryItems.getPurchase(tourHmsId);

			int state = p.getPurchaseState();
			Log.d(TAG, "purchase state " + state);
			return true;
		} else {
			return false;
		}
	}

	private void setUpIntroText(TourViewHolder tourViewHolder, Tour currentItem) {
		String description = currentItem.getSubtitle();
		RelativeLayout.LayoutParams params =
				(RelativeLayout.LayoutParams) tourViewHolder.divider.getLayoutParams();

		// The divider is 1 px tall only when a subtitle is shown. Both heights are set on every
		// bind because holders are reused between rows.
		if (description != null && description.length() > 0) {
			tourViewHolder.intro.setVisibility(View.VISIBLE);
			tourViewHolder.intro.setText(currentItem.getSubtitle());
			params.height = 1;
		} else {
			tourViewHolder.intro.setVisibility(View.GONE);
			params.height = 0;
		}

		tourViewHolder.divider.setLayoutParams(params);
	}

	private void setupLeftButton(TourViewHolder viewHolder, TourStatus status) {

		int stringResource = Utils.getRemoveTextForState(status);
		// A resource id of 0 means the status has no remove text, so the button is hidden.
		if (stringResource == 0) {
			viewHolder.leftButton.setVisibility(View.GONE);
		} else {
			viewHolder.leftButton.setVisibility(View.VISIBLE);
			viewHolder.leftButton.setText(stringResource);
		}
	}

	private void setupMetaDataButton(TourViewHolder viewHolder, Tour currentItem) {
		//meta
		String language = Utils.getLanguageName(currentItem.getLanguage());
		StringBuilder tourInfo = new StringBuilder(language);
		// Upper-cases only the first letter: "english" becomes "English".
		tourInfo.setCharAt(0, Character.toUpperCase(tourInfo.charAt(0)));

		// The size is appended only when the tour is neither downloaded nor downloading, for
		// example "English 12 MB", or "English ? MB" when the size is unknown.
		if (currentItem.getTourStatus() != TourStatus.DOWNLOADED && currentItem.getTourStatus() != TourStatus.DOWNLOAD_IN_PROGRESS) {
			String contentSize = Utils.contentSizeFor(currentItem) == null ? "?" : Utils.contentSizeFor(currentItem);
			tourInfo.append(String.format(" %s MB", contentSize));
		}
		viewHolder.language.setText(tourInfo.toString());
	}

	//rightButton
	private void setupRightButton(TourViewHolder viewHolder, String text, Tour tour) {
		Context context = AttractionApplication.getContext();
		String updateText = text.length() > 0 ? " "+text : "";
		Log.v(TAG, "tourStatus "+ tour.getTourStatus());

		// Hidden first because holders are recycled; only the in-progress branch shows it again.
		viewHolder.progressCircle.setVisibility(View.GONE);


		if (tour.getTourStatus() == TourStatus.DOWNLOADED) {
			String buttonText = context.getResources().getText(Utils.getTextResourceForState(tour.getTourStatus())) + updateText;
			viewHolder.rightButton.setText(buttonText);
			viewHolder.rightButton.setTextColor(ContextCompat.getColor(context, R.color.tour_action_normal));

		} else if (tour.getTourStatus() == TourStatus.DOWNLOAD_FAILED) {
			Log.d(TAG, "failed");
			viewHolder.rightButton.setText(R.string.state_try_again);
			viewHolder.rightButton.setTextColor(context.getResources().getColor(R.color.tour_action_warning));

		} else if (tour.getTourStatus() == TourStatus.DOWNLOAD_IN_PROGRESS) {
			String buttonText = (String) context.getResources().getText(Utils.getTextResourceForState(tour.getTourStatus()));
			viewHolder.rightButton.setText(buttonText);
			viewHolder.rightButton.setTextColor(context.getResources().getColor(R.color.tour_action_warning));
			viewHolder.progressCircle.setVisibility(View.VISIBLE);
			// Reads the value onReceiveResult stored, or 0 if no progress has arrived for this
			// tour yet.
			viewHolder.progressCircle.setProgress(tourDownloadStatus.getProgress(tour.getId()));
		} else if (tour.getTourStatus() == TourStatus.NOT_DOWNLOADED || tour.getTourStatus() == TourStatus.UPDATE_AVAILABLE) {
				String buttonText = (String) context.getResources().getText(Utils.getTextResourceForState(tour.getTourStatus()));
				viewHolder.rightButton.setText(buttonText);
				viewHolder.rightButton.setTextColor(context.getResources().getColor(R.color.tour_action_normal));
		}

	}


	private void setImageFile(final ImageView imageView, final Tour tour) {
		// The cache key is the tour id as a string, while the disk paths use getHmsTourId.
		final Bitmap bitmap = getTourImageFromMemCache(String.valueOf(tour.getId()));

		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			Log.v(TAG, "loaded bitmap from disk");

			String jpgFileName =  AttractionApplication.getHmsDataDir() + File.separator + tour.getHmsTourId() + File.separator + "list_image.jpg";
			File jpgFile = new File(jpgFileName);

			String pngFileName =  AttractionApplication.getHmsDataDir() + File.separator + tour.getHmsTourId() + File.separator + "list_image.png";
			File pngFile = new File(pngFileName);

			// The jpg wins when both files exist. If decodeFile returns null,
			// addTourImageToMemoryCache skips caching it and the view gets no bitmap.
			if (jpgFile.exists() || pngFile.exists()) {
				final Bitmap tourBitmap = BitmapFactory.decodeFile(jpgFile.exists() ? jpgFile.getAbsolutePath() : pngFile.getAbsolutePath());
				addTourImageToMemoryCache(String.valueOf(tour.getId()), tourBitmap);
				imageView.setImageBitmap(tourBitmap);
			} else {
				// The fallback drawable is not cached, so the disk check runs again on every bind
				// of this tour.
				imageView.setImageDrawable(AttractionApplication.getContext().getResources().getDrawable(R.drawable.white_background));
			}
		}
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		switch (resultCode) {
			case DownloadTourResultReceiver.RESULT_CODE_PROGRESS: {
				int progress = resultData.getInt("Progress");
				long tourId = resultData.getLong("TourId");
				resultData.getString("Language");

				Log.v(TAG, "resultCode progress received " + progress);
				int tourPosition = findPositionForId(tourId);
				// Stored before notifyItemChanged, so the rebind reads the new value through
				// getProgress.
				tourDownloadStatus.storeProgress(tourId, progress);

				//since we have a header in the Adapter we have to +1 on the position;
				tourPosition++;
				notifyItemChanged(tourPosition);
				break;
			}
			// Failure and completion only log; no row is refreshed from this method.
			case DownloadTourResultReceiver.RESULT_CODE_FAILED: {
				Log.d(TAG, "resultCode failed received");
				break;
			}
			case DownloadTourResultReceiver.RESULT_CODE_COMPLETE: {
				Log.d(TAG, "resultCode complete received");
				break;
			}
			case DownloadTourResultReceiver.RESULT_CODE_USER_REQUEST_RECEIVER: {
				Log.d(TAG, "received request receiver");
				// Kept so abortDownload can send its cancel signal through it.
				userRequestResultReceiver = (UserRequestResultReceiver) resultData.getParcelable("Receiver");
				break;
			}

		}
	}


	public DownloadTourResultReceiver getDownloadTourResultReceiver() {
		return downloadTourResultReceiver;
	}

	public UserRequestResultReceiver getUserRequestResultReceiver() {
		return userRequestResultReceiver;
	}

	@SuppressWarnings("UnusedDeclaration")
	private void abortDownload(TourViewHolder viewHolder, int position) {
		Log.d(TAG, "abort download");
		if (userRequestResultReceiver != null) {
			Bundle stopSignal = new Bundle();
			Tour tour = getItem(position);
			userRequestResultReceiver.send(UserRequestResultReceiver.RESULT_CODE_CANCEL, stopSignal);
			tourDownloadStatus.storeProgress(tour.getId(), -1);
		} else {
			Utils.updateTourStatus(getItem(position).getId(), TourStatus.NOT_DOWNLOADED);
			mTours = DatabaseHandler.getInstance().getTours();
		}
		this.notifyDataSetChanged();
	}
}
