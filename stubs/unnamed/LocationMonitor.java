// Stand-in for the positioning SDK's location monitor: minimal type written so that the first commit's library-internal file unnamed/FlushTimerTask.java compiles.
package unnamed;

public abstract class LocationMonitor {
    public Object requestSettings;
    public Object requestContext;

    public abstract void handleRequest(MonitorRequest request);
}
