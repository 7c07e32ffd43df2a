/*
 * Runnable that calls onFinished on the given listener when run; the host argument is not kept.
 */
package unnamed;

public final class CallbackRunnable implements Runnable
{
	private MapHostListener target;

	public CallbackRunnable(MapHost host, MapHostListener listener)
	{
		this.target = listener;
	}

	@Override
	public final void run()
	{
		target.onFinished();
	}
}
