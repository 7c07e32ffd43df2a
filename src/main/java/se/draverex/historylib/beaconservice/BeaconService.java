package se.draverex.historylib.beaconservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.RunningAverageRssiFilter;

/**
 * Consumes beacons and distributes them out to receivers when
 * found in range.
 *
 * The BeaconService has three states:
 *  STATE_IDLE
 *  STATE_MONITOR
 *  STATE_RANGE
 *
 *  The Service is in Monitoring mode the in major region to check if any
 *  beacons at all are in it.
 *
 *  The Service switches to Range mode when any beacon is found in the major
 *  region. When Range mode, we can detect the distance to the different beacons.
 *
 *  The complication lies when:
 *  - Service changes mode staying in Range, but not detecting
 *  - Service changes mode to Monitor and back to Range again
 *  - Service changes mode to Monitor stopping range monitoring and never finding a beacon again
 */
public class BeaconService extends Service implements BeaconConsumer {
    private final String      TAG             = "IBeaconService";

    public final static String START_ACTION     = "BEACON_SERVICE_START_ACTION";
    public final static String FOUND_ACTION     = "BEACON_SERVICE_FOUND_ACTION";

    public static final String PLACE_IDENTIFIER = "BEACON_SERVICE_PLACE_IDENTIFIER";
    public static final String PLACES_FOUND     = "BEACON_SERVICE_PLACES_FOUND";
    public static final String PLACES_DISTANCE  = "BEACON_SERVICE_PLACES_DISTANCE";

    public static final String PLACE_FOUND      = "BEACON_SERVICE_PLACE_FOUND";
    public static final String PLACE_DISTANCE   = "BEACON_SERVICE_PLACE_DISTANCE";

    public static final String EXTRA_UUID       = "UUID";
    public static final String EXTRA_MAJOR      = "Major";
    public static final String EXTRA_MINOR      = "Minor";
    public static final String EXTRA_DISTANCE   = "Distance";

  /** Holds the beacon manager which is used to get the beacon reference **/
    private BeaconManager beaconManager;

    private double detectionDistance;

    private List<BeaconIdentifier> identifiers;

    private Identifier uuid;

    private MonitorNotifier logMonitorNotifier;
    private RangeNotifier logRangeNotifier;

  public enum State {
    STATE_IDLE,
    STATE_MONITOR,
    STATE_RANGE
  }

    // ==============================================================================================
    // Region handling
    // ==============================================================================================

    /** Region whose state changes switch the service between monitoring and ranging. */
    private Region allRegion;

    /** We are using two different states. One is {@link MonitorState} which
     * is used to see if any detectable beacon is in range. The other one is
     * {@link RangeState} which is used when any beacon is found in the range.
     * the {@link RangeState} gets all the beacons in the region and choses which
     * beacon is the most relevant or none at all.
     */
    private RangeState rangeState;
    private MonitorState monitorState;
    private State currentState;

    /**
     * Synchronized because beacon library callbacks can arrive from other threads. Asking for the
     * current state changes nothing, and true is returned in every case.
     */
    private synchronized boolean changeState(State newState) {
      if(currentState != newState) {
        Log.d(TAG, "Switching state. From " +  currentState + " to " + newState);
        currentState = newState;

        switch (newState) {
          case STATE_IDLE:
            Log.i(TAG, "State Idle");
            break;
          case STATE_MONITOR:
            Log.i(TAG, "State Monitor");
            break;
          case STATE_RANGE:
            Log.i(TAG, "State Range");
            break;
        }
      }
      return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate");

        beaconManager = BeaconManager.getInstanceForApplication(this);
        Log.i(TAG, beaconManager.checkAvailability() ? "Available" : "Not available");

        // Configure the beacon manager to average the rssi over multiple frames
        BeaconManager.setRssiFilterImplClass(RunningAverageRssiFilter.class);
        // The running average keeps only samples from the last 1000 ms, so distances follow
        // movement within about a second.
        RunningAverageRssiFilter.setSampleExpirationMilliseconds(1000);
    }

    public class MonitorState implements MonitorNotifier {

      private MonitorState() {
      }

      @Override
      public void didEnterRegion(Region region) {
        Log.i(TAG, "Enter region: " + region.toString());
      }

      @Override
      public void didExitRegion(Region region) {
        Log.i(TAG, "Exit region: " + region.toString());
      }

      @Override
      public void didDetermineStateForRegion(int i, Region region) {
        Log.i(TAG, "Region State changed " + i + " region " + region.toString());

        // Only allRegion drives transitions: INSIDE switches to ranging and OUTSIDE back to
        // monitoring. Other state values are ignored.
        if(region.hasSameIdentifiers(allRegion)) {
          switch (i) {
            case MonitorNotifier.INSIDE:
              changeState(State.STATE_RANGE);
              break;
            case MonitorNotifier.OUTSIDE:
              changeState(State.STATE_MONITOR);
              break;
            default:
          }
        }
      }
    }

    public class RangeState implements RangeNotifier {

      private RangeState() {
      }

      /** Pick a beacon within the detection distance from the range collection.
       *
       * @param beacons is a collection of all beacons in the major region.
       *
       * @return null if no beacon is within the detection distance,
       *         otherwise the nearest beacon of the collection that is within it.
       */
      private Beacon findClosest(Collection<Beacon> beacons) {
        Beacon resultBeacon = null;

        for(Beacon b : beacons) {
          double d = b.getDistance();

          Log.i(TAG, "Beacon detected: minor("+ b.getId3() +") at distance " + b.getDistance());

          // The comparison is strict, so a beacon exactly at detectionDistance is not picked.
          if(d < detectionDistance && (resultBeacon == null || d < resultBeacon.getDistance())) {
            resultBeacon = b;
          }
        }

        return resultBeacon;
      }

      /**
       * Returns a new collection and leaves the input untouched. It is empty when nothing is
       * closer than detectionDistance.
       */
      private Collection<Beacon> findInReach(Collection<Beacon> in) {
        Collection<Beacon> result = new ArrayList<>();
        for(Beacon bI : in) {
          if(bI.getDistance() < detectionDistance)
            result.add(bI);
        }
        return result;
      }

      @Override
      public void didRangeBeaconsInRegion(Collection<Beacon> beaconCollection, Region region) {
        Log.i(TAG, "Beacon detected: Number of beacons detected: " + beaconCollection.size());

        // Nothing is broadcast for an empty range result. If beacons are seen but none is within
        // the detection distance, the broadcast still goes out with empty lists and no
        // PLACE_FOUND.
        if(beaconCollection.size() > 0) {
          Intent intent = new Intent();
          intent.setAction(FOUND_ACTION);

          // Both lists grow together, so index n of the distances belongs to index n of the
          // places.
          ArrayList<Integer> placesFound = new ArrayList<>();
          ArrayList<Double> placesDistance = new ArrayList<>();

          for(Beacon bI : findInReach(beaconCollection)) {
            int placeId = parseBeacon(bI);

            // Beacons that match no configured identifier are left out of both lists.
            if(placeId != -1) {
              placesFound.add(placeId);
              placesDistance.add(bI.getDistance());
            }
          }

          intent.putExtra(PLACES_FOUND, placesFound);
          intent.putExtra(PLACES_DISTANCE, placesDistance);

          // The beacon chosen here may be absent from the identifiers. PLACE_FOUND is then
          // omitted, even if another in-reach beacon is known.
          Beacon closest = findClosest(beaconCollection);

          if(closest != null) {
            int placeId = parseBeacon(closest);

            if(placeId != -1) {
              Log.i(TAG, "Beacon found: id1(" + closest.getId1() + ") id2(" + closest.getId2() + ") id3(" + closest.getId3() + ") distance " + closest.getDistance());
              intent.putExtra(PLACE_FOUND, placeId);
              intent.putExtra(PLACE_DISTANCE, closest.getDistance());
            }
          }

          getApplicationContext().sendBroadcast(intent);
        }
      }
    }

    /** Decode the beacon information and return the placeId
     * as defined in the hms database.
     *
     * @param beacon The beacon that you got from scanning.
     *
     * @return The placeId that this beacon represents or -1 if
     *          the beacon was not found.
     */
    private int parseBeacon(Beacon beacon){
      // Matching uses only major and minor, never the UUID. If several identifiers share a pair,
      // the first in the list wins.
      int major = beacon.getId2().toInt();
      int minor = beacon.getId3().toInt();

      for(BeaconIdentifier bi : identifiers) {
        if(bi.major == major && bi.minor == minor) {
          return bi.placeId;
        }
      }
      return -1;
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");


        identifiers = intent.getParcelableArrayListExtra(PLACE_IDENTIFIER);
        String beaconUUID = intent.getStringExtra(EXTRA_UUID);

        int beaconMajor = intent.getIntExtra(EXTRA_MAJOR, -1);
        int beaconMinor = intent.getIntExtra(EXTRA_MINOR, -1);

        // Distances come from the beacon library in metres, so the default is 5 m.
        detectionDistance = intent.getDoubleExtra(EXTRA_DISTANCE, 5);

        uuid = beaconUUID != null ? Identifier.parse(beaconUUID) : null;

        // -1 is the default used when the extra is missing, and it maps to a null identifier.
        Identifier major = beaconMajor != -1 ? Identifier.fromInt(beaconMajor) : null;
        Identifier minor = beaconMinor != -1 ? Identifier.fromInt(beaconMinor) : null;

        Log.d(TAG, "UUID: " + beaconUUID);

        // Every start command resets the state to idle, whatever it was before.
        currentState = State.STATE_IDLE;

        // Binding leads the library to call onBeaconServiceConnect once its scanning service is
        // ready (at once when it scans with scheduled jobs), so it follows the extras.
        beaconManager.bind(this);

        // If the process is killed, the system restarts the service with the last intent again,
        // restoring identifiers and detection distance.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onBeaconServiceConnect() {
        Log.i(TAG, "Connected beacon service");

        beaconManager.addMonitorNotifier(logMonitorNotifier = new MonitorNotifier() {
            @Override
            public void didEnterRegion(Region region) {
                Log.i(TAG, "I just saw an beacon for the first time!");
            }

            @Override
            public void didExitRegion(Region region) {
                Log.i(TAG, "I no longer see an beacon");
            }

            @Override
            public void didDetermineStateForRegion(int state, Region region) {
                Log.i(TAG, "I have just switched from seeing/not seeing beacons: " + state);
            }
        });

        Log.d(TAG, "UUID: " + (uuid != null ? uuid.toHexString() : null));
        try {
            // Null identifiers match any beacon. The first argument only names the region
            // uniquely.
            beaconManager.startMonitoringBeaconsInRegion(new Region("F3AB1491-D8E8-437F-AAB2-E0F87628A4AD", null, null, null));
            beaconManager.startRangingBeaconsInRegion(new Region("F3AB1491-D8E8-437F-AAB2-E0F87628A4AD", null, null, null));
        } catch (RemoteException e) {
            Log.w(TAG, "remote exception " + e.getMessage());
        }

        rangeState = new RangeState();
        beaconManager.addRangeNotifier(rangeState);
        beaconManager.addRangeNotifier(logRangeNotifier = new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                if (beacons.size() > 0) {
                    Log.i(TAG, "The first beacon I see is about " + beacons.iterator().next().getDistance() + " meters away.");
                }
            }
        });
    }

    @Override public void onDestroy() {
        Log.i(TAG, "onDestroy");

        // Releases the connection made by bind in onStartCommand.
        beaconManager.removeMonitorNotifier(logMonitorNotifier);
        beaconManager.removeRangeNotifier(rangeState);
        beaconManager.removeRangeNotifier(logRangeNotifier);
        beaconManager.unbind(this);
    }
}
