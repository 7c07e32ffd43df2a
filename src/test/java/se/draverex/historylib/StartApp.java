package se.draverex.historylib;

import android.app.Notification;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import se.draverex.historylib.host.AndroidHost;

/**
 * The program's start: `mvn -q test -Dtest=StartApp` (see README). Robolectric creates the manifest's application and
 * its launcher activity as Android would; the host runs the main looper until the screen settles, prints the activity
 * shown with its visible texts and saves a screenshot under target/screens/.
 *
 * A user's taps follow from -Dsteps="step;step;...":
 *   click:ID[#n]   tap the n-th shown view with that id       text:WORDS   tap the view showing those words
 *   taps:ID=N      tap a view N times quickly (200 ms apart)
 *   back           the Back key                                wait:MS      let the app run
 *   tap:X,Y        tap that point of the screen (pixels of the 360 x 720 screen; beside an open drawer closes it)
 *   pull:ID        pull that list down (a refresh)
 *   type:ID=TEXT   type into a field                           at:LAT,LNG   the device is here (GPS)
 *   push:TOUR,ACTION  a push message arrives                   notification-exit  tap the notification's exit action
 *   marker:TITLE   tap the map's marker with that title      scroll:ID=POS  scroll a list to that row
 *   screen         print the screen and save a screenshot
 * Permission requests are granted, or denied with -Dpermissions=deny.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    private int shots;

    @Test
    public void start() throws Exception {
        AndroidHost host = new AndroidHost();
        host.grantPermissions = !"deny".equals(System.getProperty("permissions"));
        host.launch();
        screen(host);
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            run(host, step);
            if (host.current() == null) {
                System.out.println("The app closed: no activity is left.");
                return;
            }
            host.frames();
        }
        if (!steps.trim().endsWith("screen")) {
            screen(host);
        }
    }

    private void run(AndroidHost host, String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "click": {
                String[] idAndIndex = arg.split("#");
                View v = host.view(idAndIndex[0], idAndIndex.length > 1 ? Integer.parseInt(idAndIndex[1]) : 0);
                if (v == null) {
                    System.out.println("no view " + arg + " shown");
                } else {
                    host.click(v);
                }
                break;
            }
            case "taps": {
                String[] idAndCount = arg.split("=");
                View v = host.view(idAndCount[0], 0);
                for (int i = 0; i < Integer.parseInt(idAndCount[1]); i++) {
                    v.performClick();
                    org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
                host.settle();
                break;
            }
            case "text": {
                View v = host.viewWithText(arg);
                if (v == null) {
                    System.out.println("no view shows \"" + arg + "\"");
                } else {
                    host.click(v);
                }
                break;
            }
            case "type": {
                String[] idAndText = arg.split("=", 2);
                ((android.widget.TextView) host.view(idAndText[0], 0)).setText(idAndText[1]);
                host.settle();
                break;
            }
            case "scroll": {
                String[] idAndPosition = arg.split("=");
                ((androidx.recyclerview.widget.RecyclerView) host.view(idAndPosition[0], 0))
                        .scrollToPosition(Integer.parseInt(idAndPosition[1]));
                host.settle();
                break;
            }
            case "marker":
                if (!host.tapMarker(arg)) {
                    System.out.println("no marker \"" + arg + "\" on a map shown");
                }
                break;
            case "tap": {
                String[] xy = arg.split(",");
                host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                break;
            }
            case "pull": {
                View list = host.view(arg, 0);
                if (list == null) {
                    System.out.println("no view " + arg + " shown");
                } else {
                    host.pull(list);
                }
                break;
            }
            case "back":
                host.back();
                break;
            case "wait":
                host.settle(Long.parseLong(arg));
                break;
            case "at": {
                String[] latLng = arg.split(",");
                host.moveTo(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
                break;
            }
            case "push": {
                String[] tourAndAction = arg.split(",");
                Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                        .setClassName(host.app, "se.draverex.historylib.services.HMSFirebaseMessagingService")
                        .putExtra("tourId", tourAndAction[0]).putExtra("actionId", tourAndAction[1]);
                host.deliver(push);
                break;
            }
            case "notification-exit": {
                Notification n = host.notification(321312);
                if (n == null || n.actions == null || n.actions.length == 0) {
                    System.out.println("no tour notification with an action");
                } else {
                    n.actions[n.actions.length - 1].actionIntent.send();
                    host.settle();
                }
                break;
            }
            case "screen":
                screen(host);
                break;
            default:
                System.out.println("unknown step " + step);
        }
    }

    private void screen(AndroidHost host) {
        System.out.println("SCREEN: " + host.describe());
        if (host.map() != null) {
            StringBuilder markers = new StringBuilder();
            for (com.google.android.gms.maps.model.Marker m : host.map().getMarkers()) {
                markers.append(markers.length() == 0 ? "" : ", ").append(m.getTitle());
            }
            System.out.println("MAP markers: [" + markers + "]");
        }
        File png = new File("target/screens/screen-" + (++shots) + ".png");
        if (host.screenshot(png)) {
            System.out.println("screenshot: " + png.getPath());
        }
    }
}
