/*
 * Session task that, when executed, passes the stored timeout to setSessionTimeoutDuration on the
 * host's delegate.
 */
package unnamed;

import android.os.RemoteException;

public final class SetSessionTimeoutTask extends SessionClientTask
{
	public final SessionClient sessionHost;
	
	/**
	 * Milliseconds, as given to the constructor, and forwarded unchanged.
	 */
	public final long timeout;

	public SetSessionTimeoutTask(SessionClient host, long timeoutMillis)
	{
		super(host, true);
		this.sessionHost = host;
		this.timeout = timeoutMillis;
	}

	@Override
	public final void execute() throws RemoteException
	{
		SessionClient.getDelegate(sessionHost).setSessionTimeoutDuration(timeout);
	}
}
