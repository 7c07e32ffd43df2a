/*
 * Callbacks carrying integer results from four dialogs. The audio-change result also carries a
 * place ID.
 */
package se.draverex.historylib.listeners;

public interface HiDialogListener {
	public void onAudioChangeResult(int result, long placeID);
	
	public void onHiSyncDialogResult(int result);
	
	public void onPlayerDialogResult(int result);
	
	public void onWifiDialogDialogResult(int result);
}
