/*
 * A Runnable that holds one MeasurementReceiver and, when run, passes it through the owning
 * AppMeasurementDynamiteService's call chain on whatever thread runs it.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTask implements Runnable
{
    public final AppMeasurementDynamiteService service;
    public final MeasurementReceiver task;

    public ServiceTask(final AppMeasurementDynamiteService owner, final MeasurementReceiver task) {
        this.service = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        this.service.e.R().V(this.task);
    }
}
