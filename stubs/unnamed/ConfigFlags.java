// Stand-in for the measurement library's config flags (not served here): minimal type written so that the first commit's library-internal file unnamed/AppInstanceIdTask.java compiles.
package unnamed;

public final class ConfigFlags {
    public static final Object CONSENT_CHECK = new Object();
}
