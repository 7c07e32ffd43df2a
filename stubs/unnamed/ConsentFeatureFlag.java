// Stand-in for a measurement-library feature flag (not served here): minimal type written so that the first commit's library-internal file unnamed/AppInstanceIdTask.java compiles.
package unnamed;

public final class ConsentFeatureFlag {
    public static void ensureLoaded() {
    }
}
