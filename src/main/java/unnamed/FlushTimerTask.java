/*
 * Timer task that, on each firing, builds a MonitorRequest from the owner's current settings and
 * context and hands it to the owner.
 */
package unnamed;

import java.util.TimerTask;

public final class FlushTimerTask extends TimerTask
{
	private LocationMonitor owner;
	
	public FlushTimerTask(LocationMonitor owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		// Fields are read at run time, so changes between firings apply to the next request.
		owner.handleRequest(MonitorRequest.from(owner.requestSettings, owner.requestContext));
	}
}
