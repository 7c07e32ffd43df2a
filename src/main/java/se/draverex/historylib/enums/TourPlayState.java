package se.draverex.historylib.enums;

public enum TourPlayState {
	PLAYING,
	PAUSED,
	READY,
	STOPPED,
	COMPLETED,
	PREPARING,
	ERROR,
	NOT_INITIALIZED,
	SYNCING,
	HI_SYNC_ERROR,
	INTRO;

	private String message;

	/**
	 * Every constant uses this constructor, so getMessage() is null until a message is set.
	 */
	TourPlayState() {}

	TourPlayState(String message) {
		this.message = message;
	}

	/*
	 * Use this to return a error in just one step. ex.
	 * return TourPlayState.errorWithMessage("my message");
	 */
	public static TourPlayState errorWithMessage(
		String message) {
		ERROR.setMessage(message);
		return TourPlayState.ERROR;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
