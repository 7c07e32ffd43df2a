package se.telnera.app;

/**
 * Build settings of the app.
 */
public final class AppConfig {
    public static final boolean DEBUG = false;

    private AppConfig() {
    }
}
