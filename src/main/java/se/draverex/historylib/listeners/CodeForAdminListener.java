/*
 * Callback through which one code string is handed to providedCode.
 */
package se.draverex.historylib.listeners;

public interface CodeForAdminListener {
	public void providedCode(String code);
}
