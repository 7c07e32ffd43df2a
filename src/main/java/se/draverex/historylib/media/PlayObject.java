/*
 * Mutable holder describing one audio item: the place and tour it belongs to, its sound file path,
 * title, autoplay flag, playback count, and the sync and watchout values. Every member except
 * getSoundFile is a plain field accessor. Numeric fields start at 0 and strings at null until they
 * are set.
 */
package se.draverex.historylib.media;

import android.text.TextUtils;

import java.io.File;

public class PlayObject {

	private boolean autoPlay;
	private long placeId;
	private String soundPath;
	private int playbacks = 0;
	private String title;
	private long tourId;

	private int syncId;
	private String syncBaseURL;

	private int mWatchoutId;
	private int mWatchoutLatency;

	public boolean isAutoPlay() {
		return autoPlay;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public long getPlaceId() {
		return placeId;
	}

	public void setPlaceId(long placeId) {
		this.placeId = placeId;
	}

	public int getPlaybacks() {
		return playbacks;
	}

	public void setPlaybacks(int playbacks) {
		this.playbacks = playbacks;
	}

	/**
	 * Returns null for a null or empty path, and also for a path where no file exists. Callers
	 * therefore get either an existing File or null, never a File for a missing path.
	 */
	public File getSoundFile() {
		if (TextUtils.isEmpty(soundPath)) {
			return null;
		}
		File file = new File(soundPath);
		return file.exists() ? file : null;
	}

	public String getSoundPath() {
		return soundPath;
	}

	public void setSoundPath(String soundPath) {
		this.soundPath = soundPath;
	}

	public String getSyncBaseURL() {
		return syncBaseURL;
	}

	public void setSyncBaseURL(String syncBaseURL) {
		this.syncBaseURL = syncBaseURL;
	}

	public int getSyncId() {
		return syncId;
	}

	public void setSyncId(int syncId) {
		this.syncId = syncId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getTourId() {
		return tourId;
	}

	public void setTourId(long tourId) {
		this.tourId = tourId;
	}

	public int getmWatchoutId() {
		return mWatchoutId;
	}

	public void setmWatchoutId(int mWatchoutId) {
		this.mWatchoutId = mWatchoutId;
	}

	public int getmWatchoutLatency() {
		return mWatchoutLatency;
	}

	public void setmWatchoutLatency(int mWatchoutLatency) {
		this.mWatchoutLatency = mWatchoutLatency;
	}
}
