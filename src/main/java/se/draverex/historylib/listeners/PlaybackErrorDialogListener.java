/*
 * Callback carrying the integer result of a playback-error dialog.
 */
package se.draverex.historylib.listeners;

public interface PlaybackErrorDialogListener {
	public void onPlaybackErrorDialogResult(int result);
	
}
