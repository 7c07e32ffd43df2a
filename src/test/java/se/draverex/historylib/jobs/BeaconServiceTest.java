package se.draverex.historylib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;


import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.simulator.StaticBeaconSimulator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import se.draverex.historylib.beaconservice.BeaconIdentifier;
import se.draverex.historylib.beaconservice.BeaconService;

/** The beacon service, started by its intent, broadcasts the places of the beacons in reach. */
@RunWith(RobolectricTestRunner.class)
public class BeaconServiceTest {

    private static final String UUID = "F3AB1491-D8E8-437F-AAB2-E0F87628A4AD";

    /** Place 42's beacon is about 1 m away, place 43's beyond the 3 m asked for: only 42 is found. */
    @Test
    public void broadcastsThePlaceOfTheBeaconInReach() {
        Application app = RuntimeEnvironment.getApplication();
        // The host has no Bluetooth: AltBeacon's own simulator puts the beacons in the air (for a debug build) ...
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        StaticBeaconSimulator air = new StaticBeaconSimulator();
        air.setBeacons(Arrays.asList(beacon(7, -60), beacon(8, -80)));
        BeaconManager.setBeaconSimulator(air);
        // ... and, as the host runs no scheduled jobs, AltBeacon's scanning service answers the bind.
        BeaconManager.getInstanceForApplication(app).setEnableScheduledScanJobs(false);
        Intent scan = new Intent(app, org.altbeacon.beacon.service.BeaconService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(scan.getComponent(),
                Robolectric.buildService(org.altbeacon.beacon.service.BeaconService.class, scan).create().get().onBind(scan));

        Intent start = new Intent(app, BeaconService.class)
                .putParcelableArrayListExtra(BeaconService.PLACE_IDENTIFIER,
                        new ArrayList<>(Arrays.asList(place(7, 42), place(8, 43))))
                .putExtra(BeaconService.EXTRA_UUID, UUID)
                .putExtra(BeaconService.EXTRA_DISTANCE, 3.0);
        Robolectric.buildService(BeaconService.class, start).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // one scan cycle

        Intent found = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (BeaconService.FOUND_ACTION.equals(sent.getAction())) {
                found = sent;
            }
        }
        assertEquals(Arrays.asList(42), found.getIntegerArrayListExtra(BeaconService.PLACES_FOUND));
        assertEquals(42, found.getIntExtra(BeaconService.PLACE_FOUND, -1));
        assertTrue(found.getDoubleExtra(BeaconService.PLACE_DISTANCE, 9) < 3.0);
    }

    private static Beacon beacon(int minor, int rssi) {
        return new Beacon.Builder().setId1(UUID).setId2("1").setId3(String.valueOf(minor))
                .setRssi(rssi).setTxPower(-59).build();
    }

    private static BeaconIdentifier place(int minor, int placeId) {
        BeaconIdentifier id = new BeaconIdentifier();
        id.uuid = UUID;
        id.major = 1;
        id.minor = minor;
        id.placeId = placeId;
        return id;
    }
}
