/*
 * Carries the page's storage prompts to LocalStorage: the message is matched by command word, and
 * the string returned becomes the value JavaScript's prompt() call receives. Commands are tested
 * as substrings of the whole message, in the order setItem, getItem, clear, removeItem.
 */
package se.draverex.historylib.quiz;

import android.util.Log;

public class JavaScriptBridge {
    private static String TAG = JavaScriptBridge.class.getSimpleName();
    /**
     * Splits the prompt text on ':'. Field 2 is the key and field 3 the value, so
     * "local_storage:setItem:score:3" gives key "score" and value "3". Missing fields stay "", and
     * anything after a fourth ':' is dropped.
     */
    public static String handleMessage(String message, LocalStorage localStorage) {
        final String[] split = message.split(":");
        String var = "";
        String param = "";
        if (split.length > 2) {
            var = split[2];
        }
        if (split.length > 3) {
            param = split[3];
        }
        // The first matching word wins, so "local_storage:getItem:clear" reads the key "clear"
        // instead of clearing.
        if (message.contains("setItem")) {
            Log.d(TAG, "Bridge command is setItem");
            logParams(split);
            localStorage.setItem(var,param);
        } else if (message.contains("getItem")) {
            Log.d(TAG, "Bridge command is get");
            logParams(split);
            String item = localStorage.getItem(var);
            if (item != null) {
                return item;
            }
        } else if (message.contains("clear")) {
            Log.d(TAG, "Bridge command is clear");
            logParams(split);
            localStorage.clear();
        } else  if (message.contains("removeItem")) {
            Log.d(TAG, "Bridge command is remove");
            logParams(split);
            localStorage.removeItem(var);
        }
        // Reached by every command except a getItem that found a value, and by messages that name
        // no command.
        return "??null??";
    }

    private static void logParams(String[] split) {
        for (String element : split) {
            Log.d(TAG, "One parameter is " + element);
        }
    }
}
