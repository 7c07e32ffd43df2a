/*
 * Tracks a device's position as a set of weighted location candidates. WiFi and BLE scans both
 * enter updateWifi, which drops outlying readings, spreads the candidates by the time since the
 * last scan, reweights them through the Updater with any pending floor change and sets the
 * location state. Steps move the candidates along the current heading and can demote a confirmed
 * location. Both paths end in publish, which takes the weighted mean and spread of the candidates,
 * optionally smooths it and reports it to the listener. start and stop switch the sensors and scan
 * subscriptions on and off together.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** responsible for estimating the position of the device based on WiFi and BLE measurements and steps
 *
 *  main input: WiFi and BLE measurements, steps
 *  main output: position of device
 *
 */
public abstract class NavFilter implements PositionProvider, Lifecycle, BleScanListener, WifiScanListener,
        StepListener, HeadingListener {

    /**
     * Projects candidates to points, answers floor queries and owns the engine that converts
     * between points and positions.
     */
    public final PropagationModel environment;
    private WifiRadioMap sensorConfig;
    private ParticleSet particleSet;
    private Updater updater;
    private MotionModel motionModel;
    private HeadingModel headingModel;
    /**
     * Latest heading; steps move along it and estimatePosition reports it in degrees.
     */
    private double heading;
    /**
     * Previous scan time in seconds; -1 means none yet, so the first processed scan gets zero
     * elapsed time.
     */
    private double lastUpdateTime;
    /**
     * Pending floor shift from setFloorChange; it persists across scans until updateWifi clears
     * it.
     */
    public int floorChange;
    /**
     * Levels from the previous scan by address, including readings that were rejected.
     */
    private Map<MacAddress, Double> lastSignals;
    private final StepDetector state;
    private final CompassHeadingFilter sensorManager;
    private PositionSmoother smoother;
    private FilterListener listener;
    private ElevationTracker modeHandler;
    /**
     * Steps since the last STANDARD_UPDATE, compared against the steps-to-unconfirmed threshold in
     * onStep.
     */
    private int stepCount;
    private LocationState locationState;
    /**
     * Filter of the last published position, the base that a pending floor change is shifted from.
     */
    private ScanFilter currentFilter;
    /**
     * Latest update result; publish withholds reports while it is a global or local reinit.
     */
    private UpdateResult lastReason;
    private boolean started;
    private static final NavigationSettings settings = NavigationSettings.getInstance();

    public NavFilter(PropagationModel env, WifiRadioMap config) {
        this(env, config, 200);
    }

    public NavFilter(PropagationModel env, WifiRadioMap config, int numParticles) {
        this.lastUpdateTime = -1.0D;
        this.stepCount = settings.getStepsToUnconfirmed();
        this.locationState = LocationState.NO_LOCATION_AVAILABLE;
        // Starting from NO_USED_WIFI rather than a reinit lets the first publish reach the
        // listener.
        this.lastReason = UpdateResult.NO_USED_WIFI;
        this.started = false;
        this.environment = env;
        this.sensorConfig = config;
        // Candidates start at the radio map's locations when it has data, otherwise at all of the
        // model's locations.
        this.particleSet = config.hasRadioMap() ?
                new ParticleSet(numParticles, config.allLocations()) :
                new ParticleSet(numParticles, env.getAllLocations());
        this.updater = new Updater(config);
        this.motionModel = new MotionModel(env);
        this.headingModel = new HeadingModel(env);
        new StepInfo(0.0D, 0.0D);
        this.heading = 0.0D;
        this.floorChange = 0;
        this.lastSignals = new HashMap();
        Solar solar = env.getEngine().solarModel;
        this.state = new StepDetector();
        this.state.owner = this;
        this.sensorManager = new CompassHeadingFilter(env.isFusionEnabled());
        this.sensorManager.updateSolarModel(solar);
        this.sensorManager.listener = this;
        this.modeHandler = new ElevationTracker(this);
        this.smoother = new PositionSmoother();
    }

    /**
     * Reduces the candidates to one estimate with three parts: the normalized-weight mean of their
     * projected points, a spread equal to the square root of the weighted mean squared distance to
     * that mean, and the filter carrying the most total weight. Example: x values 0, 0, 4 with
     * weights 1, 1, 2 on filters A, A, B give a sum of 4 and a mean x of 2. Filter weights are A
     * 0.5 and B 0.5, the variance is 4 and the spread is 2, and the tie keeps A. Expects at least
     * one candidate.
     */
    private PositionEstimate estimatePosition() {
        PropagationModel model = this.environment;
        ParticleSet particles = this.particleSet;
        List candidates = particles.candidates;
        double[] weights = particles.weights;
        int count = weights.length;
        double[] xs = new double[count];
        double[] ys = new double[count];
        List filters = new ArrayList<>();
        List filterWeights = new ArrayList<>();
        double weightSum = MathUtil.sum(weights);
        // A zero or negative total becomes 1e-6, so the divisions below stay finite.
        if (weightSum <= 0.0D) {
            weightSum = 1e-06;
        }

        double meanX = 0.0D;
        double meanY = 0.0D;

        // weighted mean position and accumulated weight per filter
        for (int i = 0; i < count; ++i) {
            Point point = model.project((LocationCandidate) candidates.get(i));
            meanX += weights[i] / weightSum * point.getX();
            meanY += weights[i] / weightSum * point.getY();
            if (filters.contains(point.getScanFilter())) {
                int index = filters.indexOf(point.getScanFilter());
                filterWeights.set(index, (Double) filterWeights.get(index) + weights[i] / weightSum);
            } else {
                filters.add(point.getScanFilter());
                filterWeights.add(Double.valueOf(Double.valueOf(weights[i]).doubleValue() / weightSum));
            }

            xs[i] = point.getX();
            ys[i] = point.getY();
        }

        double variance = 0.0D;

        for (int i = 0; i < count; ++i) {
            double dx = xs[i] - meanX;
            double dy = ys[i] - meanY;
            variance += weights[i] / weightSum * (dx * dx + dy * dy);
        }

        double spread = Math.sqrt(variance);
        int filterCount = filters.size();
        Double bestWeight = 0.0D;
        int bestIndex = 0;

        for (int i = 0; i < filterCount; ++i) {
            Double filterWeight = (Double) filterWeights.get(i);
            ScanFilter filter = (ScanFilter) filters.get(i);
            // The strict comparison keeps the earliest filter in first-seen order on a tie.
            if (filterWeight > bestWeight && !filter.equals(-100)) {
                bestWeight = filterWeight;
                bestIndex = i;
            }
        }

        ScanFilter bestFilter = (ScanFilter) filters.get(bestIndex);
        PositionEstimate estimate = new PositionEstimate(new Sample(new Point(meanX, meanY, bestFilter), 0.0D), spread);
        // The engine's heading is treated as radians and converted to degrees before being
        // attached.
        double headingDegrees = this.environment.getEngine().headingAt(this.heading) * 180.0 / 3.141592653589793;
        return new PositionEstimate(estimate.getX(), estimate.getY(), estimate.getScanFilter(), headingDegrees, estimate.getSpread());
    }

    private MovementMode currentMode() {
        MotionState motion = this.state.classifier.classify();
        SpeedMode speed = this.modeHandler.speedMode;
        return resolveMode(motion, speed);
    }

    /**
     * Combines the step classifier's motion with the elevation tracker's speed. STANDING and
     * UNKNOWN motion turn escalator speed into ESCALATOR and elevator speed into ELEVATOR;
     * otherwise they give STANDING and UNKNOWN. WALKING maps escalator speed to STAIR, elevator
     * speed to ELEVATOR and anything else to WALKING. RUNNING stays RUNNING only at speed NONE,
     * becomes STAIR at escalator or elevator speed, and becomes WALKING otherwise. Any other
     * motion gives UNKNOWN.
     */
    public static MovementMode resolveMode(MotionState motion, SpeedMode speed) {
        MovementMode mode = MovementMode.UNKNOWN;
        if (!motion.equals(MotionState.STANDING)) {
            if (motion.equals(MotionState.WALKING)) {
                switch (speed) {
                    case ESCALATOR_SPEED:
                        return MovementMode.STAIR;
                    case ELEVATOR_SPEED:
                        return MovementMode.ELEVATOR;
                    default:
                        return MovementMode.WALKING;
                }
            }

            if (motion.equals(MotionState.RUNNING)) {
                switch (speed) {
                    case NONE:
                        return MovementMode.RUNNING;
                    case ESCALATOR_SPEED:
                    case ELEVATOR_SPEED:
                        return MovementMode.STAIR;
                    default:
                        return MovementMode.WALKING;
                }
            }

            if (!motion.equals(MotionState.UNKNOWN)) {
                return mode;
            }

            switch (speed) {
                case ESCALATOR_SPEED:
                    return MovementMode.ESCALATOR;
                case ELEVATOR_SPEED:
                    return MovementMode.ELEVATOR;
                default:
                    return mode;
            }
        } else {
            switch (speed) {
                case ESCALATOR_SPEED:
                    return MovementMode.ESCALATOR;
                case ELEVATOR_SPEED:
                    return MovementMode.ELEVATOR;
                default:
                    return MovementMode.STANDING;
            }
        }
    }

    /**
     * Smooths the estimate only when fusion is off and the LAMBDA_FILTER method is selected. It
     * converts the estimate to a Position and records its filter for later floor shifts. The
     * listener gets the location and mode unless the last update was a reinit, which the
     * always-report setting overrides. The smoother state advances even when nothing is reported.
     */
    private void publish(LocationSource source) {
        PositionEstimate estimate;
        if (!this.environment.isFusionEnabled()) {
            switch (settings.getPosSmootherMethod()) {
                case LAMBDA_FILTER: {
                    PositionSmoother positionSmoother = this.smoother;
                    PositionEstimate current = this.estimatePosition();
                    MovementMode mode = this.currentMode();
                    // The first estimate is stored unsmoothed. After that, a positive countdown
                    // passes raw estimates through while counting down. With a maximum of 3
                    // unfiltered updates, the three publishes after a jump are raw and the fourth
                    // is smoothed, unless it jumps again.
                    PositionEstimate last = positionSmoother.lastPoint;
                    if (last != null) {
                        int countdown = positionSmoother.countdown;
                        if (countdown <= 0) {
                            // a jump to another filter or too far away restarts the unfiltered phase
                            if (!last.getScanFilter().equals(current.getScanFilter())
                                    || positionSmoother.lastPoint.distanceTo(current) > positionSmoother.settings.getPosSmootherDistanceThreshold()) {
                                positionSmoother.lastPoint = current;
                                positionSmoother.countdown = positionSmoother.settings.getPosSmootherMaxUnfilterUpdates();
                            } else {
                                // Standing and walking-like modes use their configured lambda; any
                                // other mode, such as ELEVATOR or RUNNING, passes 1.0 to smooth.
                                double lambda;
                                switch (mode) {
                                    case STANDING:
                                        lambda = positionSmoother.settings.getPosSmootherLambdaStanding();
                                        break;
                                    case WALKING:
                                    case STAIR:
                                    case ESCALATOR:
                                        lambda = positionSmoother.settings.getPosSmootherLambdaWalking();
                                        break;
                                    default:
                                        lambda = 1.0D;
                                        break;
                                }

                                positionSmoother.lastPoint = positionSmoother.smooth(current, lambda);
                            }
                        } else {
                            positionSmoother.countdown = countdown - 1;
                            positionSmoother.lastPoint = current;
                        }
                    } else {
                        positionSmoother.lastPoint = current;
                    }

                    estimate = positionSmoother.lastPoint;
                    break;
                }
                default:
                    estimate = this.estimatePosition();
                    break;
            }
        } else {
            estimate = this.estimatePosition();
        }

        Position position = this.environment.getEngine().toPosition(estimate);
        this.currentFilter = position.getFilter();
        boolean reinit;
        if (!this.lastReason.equals(UpdateResult.GLOBAL_REINIT) && !this.lastReason.equals(UpdateResult.LOCAL_REINIT)) {
            reinit = false;
        } else {
            reinit = true;
        }

        if (this.listener != null && (settings.isAlwaysReportNavFilterPosition() || !reinit)) {
            this.listener.onLocation(position, estimate.getSpread(), this.locationState, source);
            this.listener.onModeChanged(this.currentMode());
        }

    }

    /**
     * Shared by WiFi and BLE scans. Outlying readings are removed from the caller's own list. If a
     * radio is enabled and readings remain, the candidates are spread by the elapsed time and one
     * Updater path runs, chosen by the pressure setting and any pending floor change. The result
     * sets the location state and is published. When no readings remain, the scan time and state
     * stay unchanged.
     */
    private void updateWifi(List<? extends SignalMeasurement> measurements) {
        List<SignalMeasurement> rejected = new ArrayList<>();
        Map<MacAddress, Double> signals = new HashMap<>();

        // reject readings that are too strong or jump too far from the previous reading
        for (SignalMeasurement measurement : measurements) {
            // Example: a previous level of -70 and a new one of -50 differ by 20, which is
            // rejected if it exceeds the positive jump threshold. A first sighting is checked only
            // against the absolute maximum.
            Double previous = this.lastSignals.get(measurement.getAddress());
            double level = measurement.getLevel();
            if (level > settings.getOutlierRejectionMaxThreshold()
                    || previous != null && measurement.getLevel() - previous > settings.getOutlierRejectionMaxPosDiffThreshold()
                    || previous != null && measurement.getLevel() - previous < settings.getOutlierRejectionMaxNegDiffThreshold()) {
                rejected.add(measurement);
            }

            // Every reading, kept or rejected, becomes the next scan's reference, and addresses
            // missing from this scan lose their history because the map is replaced.
            signals.put(measurement.getAddress(), measurement.getLevel());
        }

        measurements.removeAll(rejected);
        this.lastSignals = signals;
        RadioEnableState radios = settings.getRadioEnableState();
        if ((radios.isBleEnabled() || radios.isWifiEnabled()) && !measurements.isEmpty()) {
            // The first reading's timestamp is divided by 1e9 into seconds. Example: scans at 10.0
            // s and then 12.5 s give an elapsed time of 2.5 and a diffusion amount of 7.5.
            long timestamp = measurements.get(0).getTimestamp();
            if (this.lastUpdateTime <= 0.0D) {
                this.lastUpdateTime = timestamp / 1E09;
            }

            double now = timestamp / 1E09;
            double elapsed = now - this.lastUpdateTime;
            this.lastUpdateTime = now;
            HeadingModel model = this.headingModel;
            ParticleSet particles = this.particleSet;
            model.reset();
            model.driftModel.diffuse(particles, 3.0 * elapsed);
            UpdateResult result;
            if (settings.isUsePressure()) {
                // A pending floor change is acted on only while the elevation tracker and model
                // floors are enabled. The target is the current filter shifted by that many
                // floors.
                if (settings.isUsePressure() && this.modeHandler.enabled && this.floorChange != 0 && this.environment.isFloorEnabled()) {
                    ScanFilter target = this.environment.shiftFilter(this.currentFilter, this.floorChange);
                    // Shifts of more than three floors fall back to a global update without the
                    // floor step, and the change is cleared only if that update reinitializes
                    // globally.
                    if (Math.abs(this.floorChange) > 3) {
                        result = this.updater.update(this.particleSet, measurements, true, false, elapsed);
                        if (result.equals(UpdateResult.GLOBAL_REINIT)) {
                            this.floorChange = 0;
                        }
                    } else if (this.environment.isFloorKnown(target)) {
                        // Readings known to the radio map are tested against the target floor's
                        // entries. A detected change resets the updater history and reports
                        // FLOOR_CHANGE_DETECTION_REINIT; otherwise a floor-aware update runs. Too
                        // few known readings give NO_USED_WIFI and keep the change pending.
                        Updater floorUpdater = this.updater;
                        List known = floorUpdater.radioMap.filterKnown(measurements);
                        floorUpdater.usable = floorUpdater.hasEnoughSignals(known);
                        if (floorUpdater.hasEnoughSignals(known) && !known.isEmpty()) {
                            if (floorUpdater.detectFloorChange(this.particleSet, known, floorUpdater.radioMap.entriesFor(target), floorUpdater.settings.getFloorChangeThreshold())) {
                                floorUpdater.history.reset();
                                result = UpdateResult.FLOOR_CHANGE_DETECTION_REINIT;
                            } else {
                                result = floorUpdater.update(this.particleSet, measurements, true, true, elapsed);
                            }
                        } else {
                            result = UpdateResult.NO_USED_WIFI;
                        }

                        if (result.equals(UpdateResult.FLOOR_CHANGE_DETECTION_REINIT) || result.equals(UpdateResult.STANDARD_UPDATE)) {
                            this.floorChange = 0;
                        }
                    } else {
                        // An unknown target floor drops the pending change after a plain update.
                        result = this.updater.update(this.particleSet, measurements, true, false, elapsed);
                        this.floorChange = 0;
                    }
                } else {
                    boolean globalReinit;
                    boolean floorUpdate;
                    // Without a pending change, global reinit is blocked while the tracker reports
                    // an up or down change in progress. With the tracker or floors disabled,
                    // global reinit is allowed and the floor step follows the tracker's enabled
                    // flag.
                    if (settings.isUsePressure() && this.modeHandler.enabled && this.environment.isFloorEnabled()) {
                        globalReinit = !this.modeHandler.progress.equals(ChangeProgress.DOWN_CHANGE_IN_PROGRESS)
                                && !this.modeHandler.progress.equals(ChangeProgress.UP_CHANGE_IN_PROGRESS);
                        floorUpdate = true;
                    } else {
                        globalReinit = true;
                        floorUpdate = this.modeHandler.enabled;
                    }

                    result = this.updater.update(this.particleSet, measurements, globalReinit, floorUpdate, elapsed);
                }
            } else {
                result = this.updater.update(this.particleSet, measurements, true, false, elapsed);
            }

            this.lastReason = result;
            LocationState newState;
            // Only STANDARD_UPDATE confirms the location and restarts the step count; NO_USED_WIFI
            // means no location, and any other result, such as a reinit, means unconfirmed.
            switch (result) {
                case STANDARD_UPDATE:
                    this.stepCount = 0;
                    newState = LocationState.CONFIRMED;
                    break;
                case NO_USED_WIFI:
                    newState = LocationState.NO_LOCATION_AVAILABLE;
                    break;
                default:
                    newState = LocationState.UNCONFIRMED;
                    break;
            }

            this.locationState = newState;
            this.publish(LocationSource.WIFI);
        }

    }

    /**
     * Counts candidates per radio id and returns the model's signal level for the most common id.
     * Because the comparison is strict, ties go to the id seen first: ids A, B, A, B count 2 and 2
     * and choose A. Expects at least one candidate, since bestIndex otherwise stays -1.
     */
    @Override
    public final double getDominantSignalLevel() {
        ParticleSet particles = this.particleSet;
        ArrayList radioIds = new ArrayList();
        ArrayList counts = new ArrayList();
        int size = particles.candidates.size();

        for (int i = 0; i < size; ++i) {
            RadioId radioId = ((LocationCandidate) particles.candidates.get(i)).radioId;
            int index = radioIds.indexOf(radioId);
            if (index != -1) {
                counts.set(index, ((Integer) counts.get(index)).intValue() + 1);
            } else {
                radioIds.add(radioId);
                counts.add(Integer.valueOf(1));
            }
        }

        Integer bestCount = Integer.valueOf(-1);
        int bestIndex = -1;
        int countSize = counts.size();

        for (int i = 0; i < countSize; ++i) {
            Integer candidateCount = (Integer) counts.get(i);
            if (candidateCount.compareTo(bestCount) > 0) {
                bestCount = candidateCount;
                bestIndex = i;
            }
        }

        RadioId dominant = (RadioId) radioIds.get(bestIndex);
        return this.environment.getSignalLevel(dominant);
    }

    /**
     * Computes a fresh estimate on each call, without the smoother that publish applies.
     */
    @Override
    public final Position getPosition() {
        return this.environment.getEngine().toPosition(this.estimatePosition());
    }

    @Override
    public final void removeListener() {
        this.listener = null;
    }

    @Override
    public final void start() {
        SensorControl.start(this.sensorManager);
        this.state.start();
        SensorControl.start(this.modeHandler);
        // Scan subscriptions are made only when the radio map has data, while stop unregisters
        // both regardless.
        if (this.sensorConfig.hasRadioMap()) {
            WifiScanRegistry.register(this);
            BleScanRegistry.register(this);
        }

        this.started = true;
    }

    @Override
    public final void stop() {
        this.started = false;
        this.state.stop();
        SensorControl.stop(this.sensorManager);
        SensorControl.stop(this.modeHandler);
        WifiScanRegistry.unregister(this);
        BleScanRegistry.unregister(this);
    }

    /**
     * Reflects the updater's usable flag, which the floor-change path in updateWifi sets from
     * whether enough known readings were seen.
     */
    @Override
    public final boolean isUsable() {
        return this.updater.usable;
    }

    @Override
    public final double getAccuracy() {
        return this.estimatePosition().getSpread();
    }

    @Override
    public final boolean isStarted() {
        return this.started;
    }

    /**
     * Each scan type is gated by its own radio flag before reaching the shared updateWifi.
     */
    public final void onWifiScan(ArrayList<WifiMeasurement> measurements) {
        if (settings.getRadioEnableState().isWifiEnabled()) {
            this.updateWifi(measurements);
        }

    }

    public final void onBleScan(List<SignalMeasurement> measurements) {
        if (settings.getRadioEnableState().isBleEnabled()) {
            this.updateWifi(measurements);
        }

    }

    /**
     * The stored heading takes effect on the next step and estimate, while the listener hears of
     * the change at once.
     */
    public final void onHeadingChanged(double newHeading, HeadingChange change) {
        this.heading = newHeading;
        FilterListener current = this.listener;
        if (current != null) {
            current.onHeadingChange(newHeading, change);
        }

    }

    public final void setFloorChange(int floorChange) {
        this.floorChange = floorChange;
    }

    @Override
    public final void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Counts every step, but moves candidates and publishes only when step detection is on. The
     * step uses the configured length and the current heading. The heading model is applied on
     * every such step, and the motion model's step update only when heading use and the heading
     * method are enabled.
     */
    public final void onStep() {
        NavigationSettings navSettings = settings;
        StepInfo step = new StepInfo(navSettings.getStepLength(), this.heading);
        ++this.stepCount;
        if (navSettings.isUseStepDetect()) {
            this.particleSet.advance();
            this.headingModel.applyHeading(this.particleSet, step);
            if (navSettings.isUseHeading() && navSettings.getHeadingMethod().isEnabled()) {
                MotionModel model = this.motionModel;
                ParticleSet particles = this.particleSet;
                model.reset();
                model.stepUpdater.applyStep(particles, step);
            }

            // Example: with a threshold of 5 and the count reset to 0 by a confirming scan, the
            // fifth step demotes CONFIRMED to UNCONFIRMED; other states are left as they are.
            if (this.stepCount >= navSettings.getStepsToUnconfirmed() && this.locationState.equals(LocationState.CONFIRMED)) {
                this.locationState = LocationState.UNCONFIRMED;
            }

            this.publish(LocationSource.STEP);
        }
    }

    public final void onElevationChanged(double value) {
        FilterListener current = this.listener;
        if (current != null) {
            current.onModeChanged(this.currentMode());
        }

    }

    public final void notifyMode() {
        FilterListener current = this.listener;
        if (current != null) {
            current.onModeChanged(this.currentMode());
        }

    }

    /**
     * Rebuilds every candidate on the origin's radio id, at the origin's offset plus noise from
     * RandomUtil.gaussian(0, spread). The state becomes UNCONFIRMED and the result is published as
     * MANUAL. publish still withholds it if the last scan ended in a reinit.
     */
    public final void resetPosition(Position position, double spread) throws BaseException {
        Point point = this.environment.getEngine().toPoint(position);
        LocationCandidate origin = this.environment.toCandidate(point);

        for (int i = 0; i < this.particleSet.candidates.size(); ++i) {
            LocationCandidate candidate = new LocationCandidate(origin.radioId, origin.offset + RandomUtil.gaussian(0.0D, spread));
            PropagationModel model = this.environment;

            // a candidate lying on a node is moved along a randomly chosen link
            while (true) {
                // A candidate that falls on a node is advanced by a randomly chosen link's
                // distance and checked again, until findNode returns null.
                Node node = model.findNode(candidate);
                if (node == null) {
                    break;
                }

                List links = new ArrayList<>(model.getLinks(node));
                candidate = model.advance(candidate, ((Link) links.get(RandomUtil.nextIndex(links.size()))).getDistance());
            }

            this.particleSet.set(i, candidate);
        }

        this.locationState = LocationState.UNCONFIRMED;
        this.publish(LocationSource.MANUAL);
    }

    @Override
    public String toString() {
        String info = "NavFilter information:\n" + this.particleSet.toString();
        String withEnvironment = info + this.environment.toString();
        return withEnvironment + this.sensorConfig.toString();
    }
}
