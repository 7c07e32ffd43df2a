// Stand-in for the measurement library's result callback (not served here): minimal type written so that the first commit's library-internal file unnamed/AppInstanceIdTask.java compiles.
package unnamed;

public interface IdCallback {
}
