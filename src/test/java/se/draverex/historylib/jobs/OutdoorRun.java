package se.draverex.historylib.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.host.AndroidHost;
import se.draverex.historylib.services.HMSFirebaseMessagingService;
import se.draverex.historylib.services.HmsForegroundService;

/**
 * The user's way into the sample outdoor tour (101, "Gamla stan") for the job tests, and the host parts that
 * AndroidHost leaves out: the process is in the foreground while an activity is shown (on Android the
 * lifecycle-process start-up provider reports it) and location may be granted before the tour asks.
 */
final class OutdoorRun {

    private OutdoorRun() {
    }

    static AndroidHost launch(boolean locationGranted) throws Exception {
        AndroidHost host = new AndroidHost();
        ((AttractionApplication) host.app).onAppForegrounded();
        if (locationGranted) {
            shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        host.launch();
        return host;
    }

    /** Downloads the first tour of the list, opens it and goes from its intro to the map. */
    static HmsForegroundService openTourMap(AndroidHost host) {
        tap(host, "tour_list_right_button");
        host.settle(3000);
        tap(host, "tour_list_right_button");
        host.settle(2000);
        host.click(host.viewWithText("Anslut inte")); // the tour's Wi-Fi: not now
        tap(host, "start_tour_button");
        return host.service(HmsForegroundService.class);
    }

    static void tap(AndroidHost host, String id) {
        View view = host.view(id, 0);
        if (view == null) {
            throw new AssertionError("no " + id + " on " + host.describe());
        }
        host.click(view);
    }

    /** A push message arrives as Firebase delivers it: the messaging service is started with its data. */
    static void push(AndroidHost host, String tourId, String actionId) {
        host.deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .setClassName(host.app, HMSFirebaseMessagingService.class.getName())
                .putExtra("tourId", tourId).putExtra("actionId", actionId));
    }

}
