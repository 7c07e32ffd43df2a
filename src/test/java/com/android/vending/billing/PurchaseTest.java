package com.android.vending.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import se.draverex.historylib.host.AndroidHost;
import se.draverex.historylib.jobs.VoucherTest;

/**
 * Purchases: the tour list asks the Play Store (its stand-in, which only a test in this package can set
 * to paid) for the owned subscriptions; downloaded premium tours that are not owned lose their content.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private static final Intent PURCHASES_UPDATED = new Intent("com.android.vending.billing.PURCHASES_UPDATED");

    @After
    public void forgetProcess() throws Exception {
        AndroidHost.forgetProcessState();
    }

    /** Unpaid: the premium tour (SKU se.telnera.tour.palace) is removed, the free tour stays. */
    @Test
    public void unpaidPremiumTourIsRemoved() throws Exception {
        AndroidHost host = new AndroidHost();
        host.launch();
        VoucherTest.tapTour(host, "Gamla stan");
        VoucherTest.tapTour(host, "Slottet");
        assertEquals("[103/sv DOWNLOADED, 103/en NOT_DOWNLOADED]", VoucherTest.rows("103").toString());

        // The Play Store tells of changed purchases; the list queries the inventory again.
        host.app.sendBroadcast(PURCHASES_UPDATED);
        host.settle(2000);

        assertEquals("[]", VoucherTest.rows("103").toString());
        assertEquals("[101/sv DOWNLOADED, 101/en NOT_DOWNLOADED]", VoucherTest.rows("101").toString());
    }

    /**
     * Paid: the Play Store reports the subscription, but without a signing key (the app has none) the purchase
     * can't be verified, so the inventory query fails: the app shows the error and removes nothing.
     */
    @Test
    public void ownedSubscriptionKeepsTheTourButCannotBeVerified() throws Exception {
        AndroidHost host = new AndroidHost();
        playStore(host).ownedSkus.add("se.telnera.tour.palace");
        host.launch();
        VoucherTest.tapTour(host, "Slottet");

        host.app.sendBroadcast(PURCHASES_UPDATED);
        host.settle(2000);

        assertEquals("[103/sv DOWNLOADED, 103/en NOT_DOWNLOADED]", VoucherTest.rows("103").toString());
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.startsWith("Fel: Failed to query inventory")
                && message.contains("Purchase signature verification failed"));
    }

    /** The stand-in that the host registered for the Play Store's billing service. */
    private static PlayBillingStandIn playStore(AndroidHost host) {
        PlayBillingStandIn[] found = new PlayBillingStandIn[1];
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        host.app.bindService(bind, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                found[0] = (PlayBillingStandIn) binder;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        return found[0];
    }
}
