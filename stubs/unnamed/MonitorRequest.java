// Stand-in for the positioning SDK's monitor request: minimal type written so that the first commit's library-internal file unnamed/FlushTimerTask.java compiles.
package unnamed;

public class MonitorRequest {
    public static MonitorRequest from(Object settings, Object context) {
        return new MonitorRequest();
    }
}
