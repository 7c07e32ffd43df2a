/*
 * Loads font files from the app's assets and applies them to TextViews. Each asset path is loaded
 * at most once and then reused from a static cache. The set methods route through setTypeFace,
 * which takes the assets from the view's application context.
 */
package se.draverex.historylib;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Hashtable;

/**
 * Helper class for updating widget fonts
 */
public class Decorator {
    public static final String FONT_ROBOTO_REGULAR = "fonts/Roboto-Regular.ttf";
    public static final String FONT_ROBOTO_BOLD="fonts/Roboto-Bold.ttf";
    public static final String FONT_ROBOTO_BOLD_ITALIC="fonts/Roboto-BoldItalic.ttf";
    public static final String FONT_ROBOTO_ITALIC = "fonts/Roboto-Italic.ttf";
    public static final String FONT_DEFAULT = FONT_ROBOTO_REGULAR;
    public static final String FONT_TITLE = FONT_ROBOTO_BOLD;
    /**
     * Holds the same path as FONT_ROBOTO_ITALIC.
     */
    public static final String FONT_HI_LOGO=FONT_ROBOTO_ITALIC;

    public static final String FONT_ARIAL="fonts/arial.ttf";
    public static final String FONT_SCRIPT_MT_BOLD="fonts/ScriptMTBold.ttf";
    public static final String FONT_SHOWCARD_GOTHIC="fonts/Showcard_Gothic.ttf";

    /** Hashtable with mapping font path/name and typeface instance */
    private static final Hashtable<String, Typeface> cCache = new Hashtable<>();

    /**
     * Returns a loaded custom font based on it's identifier.
     * 
     * @param context - the current context
     * @param name - the name of the requested custom font
     * @return Typeface
     */
    public static Typeface getTypeface(Context context, String name) {
        // Locking the whole block makes the lookup, load and store one step, so two threads asking
        // for the same new font create only one Typeface.
        synchronized (cCache) {
            Typeface tf = cCache.get(name);
            if (tf == null) {
                AssetManager am = context.getAssets();
                // If loading the asset fails, the put below is skipped and nothing is cached for
                // that name.
                tf = Typeface.createFromAsset(am, name);
                cCache.put(name, tf);
            }
            return tf;
        }
    }

    public static void setDefaultTypeFace(TextView textView) {
        setTypeFace(textView, FONT_DEFAULT);
    }

    public static void setTitleTypeFace(TextView textView) {
        setTypeFace(textView, FONT_TITLE);
    }

    public static void setLogoTypeFace(TextView textView) {
        // Uses the same italic font that FONT_HI_LOGO names.
        setTypeFace(textView, FONT_ROBOTO_ITALIC);

    }

    public static void setTypeFace(TextView textView, String font) {
        // The application context is used, so the cache works the same whatever activity owns the
        // view.
        textView.setTypeface(getTypeface(textView.getContext().getApplicationContext(),font));
    }
}
