package unnamed;

import android.content.SharedPreferences;
import androidx.annotation.WorkerThread;

public final class PrefString {
    private final String key;
    public final pz1 prefsProvider;
    private String value;
    private boolean loaded;

    public PrefString(pz1 prefsProvider, String key, String defValue) {
        this.prefsProvider = prefsProvider;
        this.value = defValue;

        uq0.g(key);
        this.key = key;
    }

    /**
     * 获取值
     *
     * @return the value
     */
    @WorkerThread
    public final String getValue() {
        // Reads preferences only once. Later changes made elsewhere to this key are not seen, and
        // the default value is returned when the key is absent.
        if (!loaded) {
            loaded = true;
            value = prefsProvider.p().getString(key, value);
        }
        return value;
    }

    /**
     * 设置值
     *
     * @param value the value to set
     */
    @WorkerThread
    public final void setValue(String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // The cached value is updated too.
        final SharedPreferences.Editor editor = prefsProvider.p().edit();
        editor.putString(key, value);
        editor.apply();
        this.value = value;
    }

}
