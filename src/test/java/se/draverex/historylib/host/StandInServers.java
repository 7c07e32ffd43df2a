package se.draverex.historylib.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.PlayBillingStandIn;

import java.nio.file.Paths;

import hms.GuideServer;

/**
 * Starts the stand-in guide server (REST API, content store and show control) once per JVM on a free loopback port,
 * and points the app's settings at it (system properties read by HmsApiGenerator and HmsCdnApiGenerator).
 */
public final class StandInServers {

    private static GuideServer server;

    private StandInServers() {
    }

    public static synchronized GuideServer start() {
        if (server == null) {
            try {
                server = GuideServer.start(Paths.get("stubs/hms-data"), 0);
            } catch (Exception e) {
                throw new IllegalStateException("the stand-in guide server did not start", e);
            }
            server.setSystemProperties("telnera-demo");
            AndroidUrlHandler.install();
        }
        return server;
    }

    public static GuideServer server() {
        return start();
    }

    /** Makes the Play Store's billing service (its stand-in) reachable by bindService, as an installed Play Store is. */
    static void registerBilling(Application app) {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"),
                new PlayBillingStandIn());
    }
}
