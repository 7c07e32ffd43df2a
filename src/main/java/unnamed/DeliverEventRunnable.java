/*
 * Captures a measurement service and a callback; when run, it passes the callback and the result
 * of the service's e.j() to e.G().V.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class DeliverEventRunnable implements Runnable
{
	public final AppMeasurementDynamiteService service;
	public final MeasurementCallback listener;

	public DeliverEventRunnable(AppMeasurementDynamiteService service, MeasurementCallback listener)
	{
		this.service = service;
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		service.e.G().V(listener, service.e.j());
	}
}
