package unnamed;

import java.io.IOException;

/**
 * Holds the navigation settings.
 */
public final class NavigationSettings {

    /** Singleton instance. */
    private static NavigationSettings instance;

    /**
     * If enabled, WiFi will be used in the navigation.
     * */
    private boolean enableWifi;

    /**
     * If enabled, Bluetooth will be used in the navigation.
     * */
    private boolean enableBluetooth;

    /**
     * Method to be used for step updates.
     * */
    private StepUpdaterMethod stepUpdaterMethod;

    /**
     * Method to be used for step simulation.
     * */
    private StepSimulatorMethod stepSimulatorMethod;

    /**
     * Radio enable state.
     * */
    private RadioEnableState radioEnableState;

    /**
     * Interval between Bluetooth scans.
     * */
    private int bluetoothScanInterval;

    /**
     * If true, heading is used in the navigation.
     * */
    private boolean useHeading;

    /**
     * Method used for heading updates.
     * */
    private HeadingMethod headingMethod;

    /**
     * If true, step detection is used in the navigation.
     * */
    private boolean useStepDetect;

    /**
     * If true, relative WiFi is used.
     * */
    private boolean useRelativeWifi;

    /**
     * Relative WiFi dead parameter.
     * */
    private double relWifiDead;

    /**
     * Relative WiFi variance.
     * */
    private double relWifiVariance;

    /**
     * Lower bound used for RSSI.
     * */
    private double wifiLowerBound;

    /**
     * If enabled, log data is written into the DB.
     * */
    private boolean logToDB;

    /**
     * If enabled, WiFi is used in scan-only mode.
     * */
    private boolean useWifiModeScanOnly;

    /**
     * Server URL.
     * */
    private String serverUrl;

    /**
     * Version of the library.
     * */
    private Version version;

    /**
     * If enabled, subpath initialization is used.
     * */
    private boolean useSubpathInit;

    /**
     * If enabled, a floor prior is used.
     * */
    private boolean useFloorPrior;

    /**
     * Heading difference factor.
     * */
    private double headingDiffFactor;

    /**
     * Heading difference term.
     * */
    private double headingDiffTerm;

    /**
     * Resampling interval.
     * */
    private int resInterval;

    /**
     * Standard deviation of the step length.
     * */
    private double stepLengthStdDev;

    /**
     * Standard deviation of the heading.
     * */
    private double headingStdDev;

    /**
     * Initial position standard deviation for subpath initialization.
     * */
    private double initPositionStdDevForSubpath;

    /**
     * Minimum initial position standard deviation.
     * */
    private double minInitPositionStdDev;

    /**
     * Minimum effective number, between 0 and 1.
     * */
    private double minEffectiveNumber;

    /**
     * Scaling factor from standard deviation to uncertainty radius.
     * */
    private double stdToUncertaintyRadiusFactor;

    /**
     * Threshold for WiFi reinitialization.
     * */
    private double wifiReinitThresh;

    /**
     * Floor level reinitialization threshold in case it is triggered by WiFi.
     * */
    private double wifiReinitFloorThresh;

    /**
     * Global reinitialization threshold in case it is triggered by WiFi.
     * */
    private double wifiReinitGlobalThresh;

    /**
     * Minimum WiFi likelihood.
     * */
    private double minWifiLikelihood;

    /**
     * Minimum WiFi expected level.
     * */
    private double minWifiExpectedLevel;

    /**
     * Variance of the WiFi measurements.
     * */
    private double wifiMeasurementVariance;

    /**
     * Variance of the Bluetooth measurements.
     * */
    private double bluetoothMeasurementVariance;

    /**
     * Minimum number of WiFi networks.
     * */
    private int minNrWifi;

    /**
     * If enabled, partial WiFi is used.
     * */
    private boolean usePartialWifi;

    /**
     * If enabled, reduced WiFi reinitialization is used.
     * */
    private boolean useReducedWifiReinit;

    /**
     * Minimum standard deviation.
     * */
    private double stdDevMin;

    /**
     * Maximum standard deviation.
     * */
    private double stdDevMax;

    /**
     * Number of steps until the position becomes unconfirmed.
     * */
    private int stepsToUnconfirmed;

    /**
     * Offset applied to WiFi levels.
     * */
    private int wifiLevelOffset;

    /**
     * Minimum number of radio measurements (like for example WiFi and
     * Bluetooth devices) needed for reinitialization.
     * */
    private int minNrRadioForReinit;

    /**
     * Counter threshold for WiFi reinitialization.
     * */
    private int wifiReinitCounterThreshold;

    /**
     * Time threshold for WiFi reinitialization.
     * */
    private double wifiReinitTimeThreshold;

    /**
     * Extra counter threshold for WiFi reinitialization when pressure is used.
     * */
    private int wifiReinitCounterThresholdExtraIfPressure;

    /**
     * Extra time threshold for WiFi reinitialization when pressure is used.
     * */
    private double wifiReinitTimeThresholdExtraIfPressure;

    /**
     * If enabled, global reinitialization is always done.
     * */
    private boolean alwaysDoGlobalReinit;

    /**
     * If enabled, quick reinitialization is used.
     * */
    private boolean useQuickReinit;

    /**
     * If enabled, local reinitialization is allowed.
     * */
    private boolean localReinitEnabled;

    /**
     * If enabled, floor level reinitialization is allowed.
     * */
    private boolean floorReinitEnabled;

    /**
     * If enabled, global reinitialization is allowed.
     * */
    private boolean globalReinitEnabled;

    /**
     * Whether to use pressure sensor.
     * */
    private boolean usePressure;

    /**
     * Whether to allow floor level transitions using map information.
     * */
    private boolean allowNetworkMapBasedFloorTransitions;

    /**
     * Method for initialization of the filter.
     * */
    private InitAlgorithmMode initAlgorithmMode;

    /**
     * Outlier rejection maximum threshold.
     * */
    private double outlierRejectionMaxThreshold;

    /**
     * Outlier rejection threshold for positive differences.
     * */
    private double outlierRejectionMaxPosDiffThreshold;

    /**
     * Outlier rejection threshold for negative differences.
     * */
    private double outlierRejectionMaxNegDiffThreshold;

    /**
     * Maximum number of unfiltered updates of the position smoother.
     * */
    private int posSmootherMaxUnfilterUpdates;

    /**
     * Lambda parameter for low-pass filter output while the user is standing.
     * */
    private double posSmootherLambdaStanding;

    /**
     * Lambda parameter for low-pass filter output while the user is walking.
     * */
    private double posSmootherLambdaWalking;

    /**
     * Distance threshold of the position smoother.
     * */
    private double posSmootherDistanceThreshold;

    /**
     * Low-pass filter method for position smoothing.
     * */
    private PosSmootherMethod posSmootherMethod;

    /**
     * Step frequency threshold to transition from standing to walking.
     * */
    private double standingToWalkingStepFreqThreshold;

    /**
     * Step frequency threshold to transition from walking to standing.
     * */
    private double walkingToStandingStepFreqThreshold;

    /**
     * Step frequency threshold to transition from walking to running.
     * */
    private double walkingToRunningStepFreqThreshold;

    /**
     * Step frequency threshold to transition from running to walking.
     * */
    private double runningToWalkingStepFreqThreshold;

    /**
     * Lambda used when a step is detected.
     * */
    private double lambdaStepDetected;

    /**
     * Lambda used when no step is detected.
     * */
    private double lambdaNoStep;

    /**
     * unused.
     * */
    private int unusedCounterS;

    /**
     * unused.
     * */
    private int unusedCounterT;

    /**
     * unused.
     * */
    private int unusedCounterU;

    /**
     * unused.
     * */
    private int unusedCounterV;

    /**
     * Minimum node distance threshold.
     * */
    private double minNodeDistThreshold;

    /**
     * Step length.
     * */
    private double stepLength;

    /**
     * Step threshold.
     * */
    private double stepThreshold;

    /**
     * Minimum time difference for a heading report.
     * */
    private double minTimeDiffForHeadingReport;

    /**
     * Minimum heading difference for a heading report.
     * */
    private double minHeadingDiffForHeadingReport;

    /**
     * Minimum interval between steps in seconds.
     * */
    private double minStepIntervalInSec;

    /**
     * If enabled, gyroscope heading is used.
     * */
    private boolean useGyro;

    /**
     * If enabled, SL heading is used.
     * */
    private boolean useSLHeading;

    /**
     * Threshold factor.
     * */
    private double thresholdFactor;

    /**
     * If enabled, initial gyroscope bias is used.
     * */
    private boolean useGyroBias;

    /**
     * Initial gyroscope bias.
     * */
    private GyroBias gyroBias;

    /**
     * Maximum buffer time.
     * */
    private double maxBufferTime;

    /**
     * Time between background checks in seconds.
     * */
    private double timeBetweenBackgroundChecksInSec;

    /**
     * Scanning interval used during high activity for WiFi.
     * */
    private double scanIntervalInBackgroundHighForWifiInSec;

    /**
     * Number of WiFi scan repetitions during high activity.
     * */
    private int repetitionsInBackgroundHighForWifi;

    /**
     * Scanning interval used during high activity for BT.
     * */
    private double scanIntervalInBackgroundHighForBTInSec;

    /**
     * Number of BT scan repetitions during high activity.
     * */
    private int repetitionsInBackgroundHighForBT;

    /**
     * Scanning interval used during low activity for WiFi.
     * */
    private double scanIntervalInBackgroundLowForWifiInSec;

    /**
     * Number of WiFi scan repetitions during low activity.
     * */
    private int repetitionsInBackgroundLowForWifi;

    /**
     * Scanning interval used during low activity for BT.
     * */
    private double scanIntervalInBackgroundLowForBTInSec;

    /**
     * Number of BT scan repetitions during low activity.
     * */
    private int repetitionsInBackgroundLowForBT;

    /**
     * Scanning interval used during no activity for WiFi.
     * */
    private double scanIntervalInBackgroundSleepForWifiInSec;

    /**
     * Number of WiFi scan repetitions during no activity.
     * */
    private int repetitionsInBackgroundSleepForWifi;

    /**
     * Scanning interval used during no activity for BT.
     * */
    private double scanIntervalInBackgroundSleepForBTInSec;

    /**
     * Number of BT scan repetitions during no activity.
     * */
    private int repetitionsInBackgroundSleepForBT;

    /**
     * Network limit in seconds for high activity.
     * */
    private double highMaxNetworkLimitInSec;

    /**
     * Background limit in seconds for high activity.
     * */
    private double highMaxBackgroundLimitInSec;

    /**
     * Network limit in seconds for low activity.
     * */
    private double lowMaxNetworkLimitInSec;

    /**
     * Background limit in seconds for low activity.
     * */
    private double lowMaxBackgroundLimitInSec;

    /**
     * Initialize default settings.
     */
    private NavigationSettings() {
        // The constructor applies the defaults, so the instance from getInstance starts from
        // default values before any JSON is read into it.
        setDefaults();
    }

    /**
     * Method used to get the instance of the object that holds all the settings.
     * @return singleton instance.
     */
    public static synchronized NavigationSettings getInstance() {
        // The check and the creation both run inside the synchronized method, so concurrent first
        // calls still produce a single instance.
        if (null == instance) {
            instance = new NavigationSettings();
        }
        return instance;
    }

    /**
     * Method that sets the HeadingMethod specified by its String representation.
     * @param headingMethodToSet HeadingMethod represented as String object.
     */
    private void setHeadingMethod(final String headingMethodToSet) {
        // Unlike the two step method setters, nothing is caught here. Whatever
        // HeadingMethod.fromString throws reaches the caller and ends readFromJson. Settings read
        // before this key remain applied, and headingMethod keeps its previous value.
        headingMethod = HeadingMethod.fromString(headingMethodToSet);
    }

    /**
     * Method that sets the StepUpdaterMethod included in the settings.
     * @param updaterMethodToSet StepUpdaterMethod represented as String object.
     * @return true if the specified StepUpdaterMethod was found and set, false otherwise.
     */
    private boolean setStepUpdaterMethod(final String updaterMethodToSet) {
        // success starts true and is cleared only when fromString throws. In that case the
        // assignment never completes, so stepUpdaterMethod keeps its previous value. Any Exception
        // counts as failure, checked or unchecked.
        boolean success = true;
        try {
            stepUpdaterMethod = StepUpdaterMethod.fromString(updaterMethodToSet);
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    /**
     * Method that sets the StepSimulatorMethod included in the settings.
     * @param simulatorMethodToSet StepSimulatorMethod represented as String object.
     * @return true if the specified StepSimulatorMethod was found and set, false otherwise.
     */
    private boolean setStepSimulatorMethod(final String simulatorMethodToSet) {
        // Same pattern as setStepUpdaterMethod. A throwing fromString leaves stepSimulatorMethod
        // unchanged and gives false.
        boolean success = true;
        try {
            stepSimulatorMethod = StepSimulatorMethod.fromString(simulatorMethodToSet);
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    /**
     * Returns the HeadingMethod object currently set in the settings.
     * @return HeadingMethod object currently set in the settings.
     */
    public HeadingMethod getHeadingMethod() {
        return headingMethod;
    }

    /**
     * Whether global reinitialization is allowed.
     * @return globalReinitEnabled
     */
    public boolean isGlobalReinitEnabled() {
        return globalReinitEnabled;
    }

    /**
     * Returns the PosSmootherMethod object currently set in the settings.
     * @return PosSmootherMethod object currently set in the settings.
     */
    public PosSmootherMethod getPosSmootherMethod() {
        return posSmootherMethod;
    }

    /**
     * Bluetooth measurement variance.
     * @return Bluetooth measurement variance.
     */
    public double getBluetoothMeasurementVariance() {
        return bluetoothMeasurementVariance;
    }

    /**
     * Radio enable status.
     * @return RadioEnableState object.
     */
    public RadioEnableState getRadioEnableState() {
        return radioEnableState;
    }

    /**
     * Number of WiFi scan repetitions during no activity.
     * @return repetitions in background sleep for wifi.
     */
    public int getRepetitionsInBackgroundSleepForWifi() {
        return repetitionsInBackgroundSleepForWifi;
    }

    /**
     * Initialization method of the filter.
     * @return InitAlgorithmMode object currently set in the settings.
     */
    public InitAlgorithmMode getInitAlgorithmMode() {
        return initAlgorithmMode;
    }

    /**
     * Whether quick reinitialization is used.
     * @return true if quick reinitialization is used, false otherwise.
     */
    public boolean isUseQuickReinit() {
        return useQuickReinit;
    }

    /**
     * Minimum standard deviation currently set in the settings.
     * @return minimum standard deviation currently set in the settings.
     */
    public double getStdDevMin() {
        return stdDevMin;
    }

    /**
     * Version of the library.
     * @return version of the library.
     */
    public Version getVersion() {
        return version;
    }

    /**
     * Number of BT scan repetitions during no activity.
     * @return repetitions in background sleep for BT.
     */
    public int getRepetitionsInBackgroundSleepForBT() {
        return repetitionsInBackgroundSleepForBT;
    }

    /**
     * Returns the gyroscope bias currently set in the settings.
     * @return gyroscope bias currently set in the settings.
     */
    public GyroBias getGyroBias() {
        return gyroBias;
    }

    /**
     * Whether the pressure sensor is used.
     * @return true if the pressure sensor is used, false otherwise.
     */
    public boolean isUsePressure() {
        return usePressure;
    }

    /**
     * Url used for server communication.
     * @return server URL string.
     */
    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * Maximum standard deviation currently set in the settings.
     * @return maximum standard deviation currently set in the settings.
     */
    public double getStdDevMax() {
        return stdDevMax;
    }

    /**
     * Resets all settings to their defaults.
     */
    @SuppressWarnings("ConstantConditions")
    public void setDefaults() {
        // This method is public and works on the shared singleton, resetting every setting in
        // place. Only getInstance is synchronized, so setDefaults, readFromJson and the setters
        // are not guarded against each other.
        enableWifi = true;
        enableBluetooth = true;

        stepUpdaterMethod = StepUpdaterMethod.HEADING_DEPENDENT_UPDATE;
        stepSimulatorMethod = StepSimulatorMethod.HEADING_AND_JUMP_DEPENDENT_SIM;

        // A new RadioEnableState is built on every reset. A reference from getRadioEnableState
        // taken before the reset keeps the states it had then, and later reads from JSON change
        // only the new object.
        radioEnableState = new RadioEnableState(
                BluetoothEnableState.ON,
                Wifi2p4GHzEnableState.ON,
                Wifi5GHzEnableState.ON);

        bluetoothScanInterval = 1300;

        useHeading = true;
        headingMethod = HeadingMethod.TIME_AND_MEASUREMENT_UPDATE;
        useStepDetect = true;
        useRelativeWifi = true;
        relWifiDead = 5;
        relWifiVariance = 125;
        wifiLowerBound = -130;
        LogLevel logLevel = LogLevel.QUIET;
        logToDB = true;
        useWifiModeScanOnly = false;
        serverUrl = "http://positioning.example";
        version = new Version("3.0.10");
        useSubpathInit = false;
        useFloorPrior = false;
        headingDiffFactor = 1.0;
        headingDiffTerm = 0.2;
        // The default of 5 meets the strictly positive rule readFromJson applies to
        // resampleInterval.
        resInterval = 5;
        stepLengthStdDev = 0.7;
        headingStdDev = 0.5;
        initPositionStdDevForSubpath = 0.1;
        minInitPositionStdDev = 1.0;
        // The default of 0.9 lies inside the [0, 1] range readFromJson enforces for this setting.
        minEffectiveNumber = 0.9;
        stdToUncertaintyRadiusFactor = 1.5;
        // The 20.0 forces floating-point division: -31 / 20.0 is -1.55, while -31 / 20 in integer
        // arithmetic would give -1.
        wifiReinitThresh = -31 / 20.0;
        // The floor and global thresholds share one default, a little below wifiReinitThresh:
        // -1.6275 compared with -1.55.
        wifiReinitFloorThresh = -1.6275000000000002;
        wifiReinitGlobalThresh = -1.6275000000000002;
        minWifiLikelihood = 0.0;
        minWifiExpectedLevel = -100.0;
        wifiMeasurementVariance = 125;
        bluetoothMeasurementVariance = 80;
        minNrWifi = 2;
        usePartialWifi = false;
        useReducedWifiReinit = false;
        // With these defaults stdDevMin stays below stdDevMax: 1.5 against 10.
        stdDevMin = 1.5;
        stdDevMax = 10;
        stepsToUnconfirmed = 20;
        wifiLevelOffset = 0;
        minNrRadioForReinit = 3;
        wifiReinitCounterThreshold = 2;
        wifiReinitTimeThreshold = 8.0;
        wifiReinitCounterThresholdExtraIfPressure = 5;
        wifiReinitTimeThresholdExtraIfPressure = 12.0;
        alwaysDoGlobalReinit = false;
        useQuickReinit = true;
        localReinitEnabled = true;
        floorReinitEnabled = true;
        globalReinitEnabled = true;
        usePressure = false;
        // !false evaluates to true, so map-based floor transitions are allowed by default.
        allowNetworkMapBasedFloorTransitions = !false;
        initAlgorithmMode = InitAlgorithmMode.DR_WIFI;
        outlierRejectionMaxThreshold = -10;
        outlierRejectionMaxPosDiffThreshold = 30;
        outlierRejectionMaxNegDiffThreshold = -30;
        posSmootherMaxUnfilterUpdates = 3;
        posSmootherLambdaStanding = 0.25;
        posSmootherLambdaWalking = 1.0;
        posSmootherDistanceThreshold = 10.0;
        posSmootherMethod = PosSmootherMethod.LAMBDA_FILTER;
        // Each upward step frequency threshold is set above its downward counterpart: standing to
        // walking at 1.0 against walking to standing at 0.5, and walking to running at 2.5 against
        // running to walking at 2.0.
        standingToWalkingStepFreqThreshold = 1.0;
        walkingToStandingStepFreqThreshold = 0.5;
        walkingToRunningStepFreqThreshold = 2.5;
        runningToWalkingStepFreqThreshold = 2.0;
        lambdaStepDetected = 0.75;
        lambdaNoStep = 0.99;
        unusedCounterS = 0;
        unusedCounterT = 0;
        unusedCounterU = 0;
        unusedCounterV = 0;
        minNodeDistThreshold = 1.0;
        stepLength = 0.7;
        stepThreshold = 0.12;
        minTimeDiffForHeadingReport = 0.1;
        minHeadingDiffForHeadingReport = 0.05;
        minStepIntervalInSec = 0.32;
        useGyro = true;
        useSLHeading = true;
        thresholdFactor = 2.5;
        useGyroBias = false;
        // Every reset builds a new GyroBias with all axes at 0.0, and useGyroBias is false at the
        // same time. Earlier references from getGyroBias keep whatever axes they had.
        gyroBias = new GyroBias(0.0, 0.0, 0.0);
        maxBufferTime = 1.0;
        // Background scanning eases off as activity falls. High activity uses 0 seconds with 3
        // repetitions, low uses 30 seconds with 2, and sleep uses 300 seconds with 1, with the
        // same pairs for WiFi and Bluetooth.
        timeBetweenBackgroundChecksInSec = 10;
        scanIntervalInBackgroundHighForWifiInSec = 0;
        repetitionsInBackgroundHighForWifi = 3;
        scanIntervalInBackgroundHighForBTInSec = 0;
        repetitionsInBackgroundHighForBT = 3;
        scanIntervalInBackgroundLowForWifiInSec = 30;
        repetitionsInBackgroundLowForWifi = 2;
        scanIntervalInBackgroundLowForBTInSec = 30;
        repetitionsInBackgroundLowForBT = 2;
        scanIntervalInBackgroundSleepForWifiInSec = 300;
        repetitionsInBackgroundSleepForWifi = 1;
        scanIntervalInBackgroundSleepForBTInSec = 300;
        repetitionsInBackgroundSleepForBT = 1;
        // Network and background limits grow from high to low activity: 60 and 3600 seconds for
        // high, 300 and 43,200 seconds for low.
        highMaxNetworkLimitInSec = 60;
        highMaxBackgroundLimitInSec = 3600;
        lowMaxNetworkLimitInSec = 300;
        // 12 * 3600 is 43,200 seconds, or twelve hours. The high-activity background limit above
        // is 3600 seconds, one hour.
        lowMaxBackgroundLimitInSec = 12 * 3600;
    }

    /**
     * Returns a boolean flag indicating whether the device should use
     * the gyroscope heading changes.
     *
     * @return use gyro value.
     */
    public boolean getIsUseGyro() {
        return useGyro;
    }

    /**
     * Read settings from JSON object.
     *
     * @param jsonReader the JSON reader
     * @throws java.io.IOException if something goes wrong with the reader
     */
    public void readFromJson(final q33 jsonReader)
            throws IOException, ParsingFailedException, BaseException {

        // iteration counter; parsing fails once the threshold is hit
        int iterationThreshold = 0;
        final int throwIterationThreshold = 10000000;

        // readFromJson only overwrites the settings whose keys appear in the input. It never calls
        // setDefaults, so every absent key keeps whatever the shared instance already holds,
        // including values from an earlier read. To get a result that depends on the JSON alone,
        // call setDefaults first. When a key repeats, the later occurrence overwrites the earlier
        // one.
        while (jsonReader.l() != u33.END_OBJECT) {
            // The count is checked before each key is read. With a limit of 10,000,000 the loop
            // handles at most that many keys and throws on the next one. Settings applied before
            // the throw stay applied, because nothing is rolled back.
            if (iterationThreshold++ >= throwIterationThreshold) {
                throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
            }
            String name = jsonReader.s();
            jsonReader.l();  // move to the value token

            // The flag is reset for every entry, so one unknown key does not mark the entries
            // after it.
            boolean nameIsUnknown = false;

            // read top level settings
            if ("enableWifi".equals(name)) {
                enableWifi = jsonReader.v();
            } else if ("enableBluetooth".equals(name)) {
                enableBluetooth = jsonReader.v();
            } else if ("stepUpdaterMethod".equals(name)) {
                // The boolean from setStepUpdaterMethod is not checked. An unrecognised name
                // leaves the previous stepUpdaterMethod in place, and parsing carries on with the
                // next key.
                setStepUpdaterMethod(jsonReader.Q());
            } else if ("stepSimulatorMethod".equals(name)) {
                // As with the updater method, a name that StepSimulatorMethod.fromString rejects
                // leaves the previous simulator method in place and does not stop the parse.
                setStepSimulatorMethod(jsonReader.Q());
            } else if ("radioEnableState".equals(name)) {
                // radioEnableState is a nested object, and readRadioEnableStates changes the
                // current RadioEnableState in place rather than building a new one.
                readRadioEnableStates(jsonReader);
            } else if ("bluetoothScanInterval".equals(name)) {
                bluetoothScanInterval = jsonReader.b();
            } else if ("useHeading".equals(name)) {
                useHeading = jsonReader.v();
            } else if ("headingMethod".equals(name)) {
                setHeadingMethod(jsonReader.Q());
            } else if ("useStepDetect".equals(name)) {
                useStepDetect = jsonReader.v();
            } else if ("useRelativeWifi".equals(name)) {
                useRelativeWifi = jsonReader.v();
            } else if ("resampleInterval".equals(name)) {
                int temp = jsonReader.b();
                if (temp > 0)
                    resInterval = temp;
            } else if ("stepLengthStdDev".equals(name)) {
                // A negative standard deviation is dropped and the old value kept. NaN also fails
                // the >= 0 test and is dropped, while zero is accepted.
                double temp = jsonReader.a();
                if (temp >= 0)
                    stepLengthStdDev = temp;
            } else if ("headingStdDev".equals(name)) {
                // Same guard as stepLengthStdDev: negative values and NaN leave headingStdDev
                // unchanged, and zero is allowed.
                double temp = jsonReader.a();
                if (temp >= 0)
                    headingStdDev = temp;
            } else if ("minInitPositionStdDev".equals(name)) {
                // Same guard again: minInitPositionStdDev only takes zero or a positive number.
                double temp = jsonReader.a();
                if (temp >= 0)
                    minInitPositionStdDev = temp;
            } else if ("posSmootherMaxUnfilterUpdates".equals(name)) {
                // The posSmoother values and most numeric settings below are stored exactly as
                // read, with no range check. Only resampleInterval, the standard deviations,
                // minEffectiveNumber, stdToUncertaintyRadiusFactor, minWifiLikelihood and
                // stepThreshold reject values.
                posSmootherMaxUnfilterUpdates = jsonReader.b();
            } else if ("posSmootherLambdaStanding".equals(name)) {
                posSmootherLambdaStanding = jsonReader.a();
            } else if ("posSmootherLambdaWalking".equals(name)) {
                posSmootherLambdaWalking = jsonReader.a();
            } else if ("posSmootherDistanceThreshold".equals(name)) {
                posSmootherDistanceThreshold = jsonReader.a();
            } else if ("posSmootherMethod".equals(name)) {
                // The result of PosSmootherMethod.fromString is stored directly, with no catch.
                // toString later calls getName on this field, so it must be non-null whenever the
                // settings are printed.
                posSmootherMethod = PosSmootherMethod.fromString(jsonReader.Q());
            } else if ("standingToWalkingStepFreqThreshold".equals(name)) {
                // The four step frequency thresholds are read independently. Nothing here keeps an
                // upward threshold above its downward counterpart, which the defaults do.
                standingToWalkingStepFreqThreshold = jsonReader.a();
            } else if ("walkingToStandingStepFreqThreshold".equals(name)) {
                walkingToStandingStepFreqThreshold = jsonReader.a();
            } else if ("walkingToRunningStepFreqThreshold".equals(name)) {
                walkingToRunningStepFreqThreshold = jsonReader.a();
            } else if ("runningToWalkingStepFreqThreshold".equals(name)) {
                runningToWalkingStepFreqThreshold = jsonReader.a();
            } else if ("lambdaStepDetected".equals(name)) {
                lambdaStepDetected = jsonReader.a();
            } else if ("lambdaNoStep".equals(name)) {
                lambdaNoStep = jsonReader.a();
            } else if ("minEffectiveNumber".equals(name)) {
                // Accepted only within [0, 1], both ends included. For example, 1.2, -0.1 or NaN
                // leave minEffectiveNumber at its current value, while 0 and 1 are stored.
                double temp = jsonReader.a();
                if (0.0 <= temp && temp <= 1)
                    minEffectiveNumber = temp;
            } else if ("stdToUncertaintyRadiusFactor".equals(name)) {
                // A negative scaling factor, or NaN, is ignored and the old factor kept.
                double temp = jsonReader.a();
                if (temp >= 0)
                    stdToUncertaintyRadiusFactor = temp;
            } else if ("wifiReinitThresh".equals(name)) {
                wifiReinitThresh = jsonReader.a();
            } else if ("wifiReinitFloorThresh".equals(name)) {
                wifiReinitFloorThresh = jsonReader.a();
            } else if ("wifiReinitGlobalThresh".equals(name)) {
                wifiReinitGlobalThresh = jsonReader.a();
            } else if ("minWifiLikelihood".equals(name)) {
                // minWifiLikelihood must be zero or more. A negative value or NaN leaves it
                // unchanged.
                double temp = jsonReader.a();
                if (temp >= 0)
                    minWifiLikelihood = temp;
            } else if ("minWifiExpectedLevel".equals(name)) {
                minWifiExpectedLevel = jsonReader.a();
            } else if ("wifiMeasurementVariance".equals(name)) {
                wifiMeasurementVariance = jsonReader.a();
            } else if ("bluetoothMeasurementVariance".equals(name)) {
                bluetoothMeasurementVariance = jsonReader.a();
            } else if ("allowNetworkMapBasedFloorTransitions".equals(name)) {
                allowNetworkMapBasedFloorTransitions = jsonReader.v();
            } else if ("usePartialWifi".equals(name)) {
                usePartialWifi = jsonReader.v();
            } else if ("useReducedWifiReinit".equals(name)) {
                useReducedWifiReinit = jsonReader.v();
            } else if ("stdDevMin".equals(name)) {
                // stdDevMin and stdDevMax are read separately. This method does not keep stdDevMin
                // at or below stdDevMax; the defaults 1.5 and 10 satisfy that order.
                stdDevMin = jsonReader.a();
            } else if ("stdDevMax".equals(name)) {
                stdDevMax = jsonReader.a();
            } else if ("stepsToUnconfirmed".equals(name)) {
                stepsToUnconfirmed = jsonReader.b();
            } else if ("wifiLevelOffset".equals(name)) {
                wifiLevelOffset = jsonReader.b();
            } else if ("minNrRadioForReinit".equals(name)) {
                minNrRadioForReinit = jsonReader.b();
            } else if ("wifiReinitCounterThreshold".equals(name)) {
                wifiReinitCounterThreshold = jsonReader.b();
            } else if ("wifiReinitTimeThreshold".equals(name)) {
                wifiReinitTimeThreshold = jsonReader.a();
            } else if ("wifiReinitCounterThresholdExtraIfPressure".equals(name)) {
                wifiReinitCounterThresholdExtraIfPressure = jsonReader.b();
            } else if ("wifiReinitTimeThresholdExtraIfPressure".equals(name)) {
                wifiReinitTimeThresholdExtraIfPressure = jsonReader.a();
            } else if ("alwaysDoGlobalReinit".equals(name)) {
                alwaysDoGlobalReinit = jsonReader.v();
            } else if ("useQuickReinit".equals(name)) {
                useQuickReinit = jsonReader.v();
            } else if ("usePressure".equals(name)) {
                usePressure = jsonReader.v();
            } else if ("stepThreshold".equals(name)) {
                // stepThreshold keeps its current value for negative input or NaN; zero is
                // accepted.
                double temp = jsonReader.a();
                if (temp >= 0)
                    stepThreshold = temp;
            } else if ("minStepIntervalInSec".equals(name)) {
                minStepIntervalInSec = jsonReader.a();
            } else if ("useGyro".equals(name)) {
                useGyro = jsonReader.v();
            } else if ("useSLHeading".equals(name)) {
                useSLHeading = jsonReader.v();
            } else if ("thresholdFactor".equals(name)) {
                thresholdFactor = jsonReader.a();
            } else if ("useGyroBias".equals(name)) {
                useGyroBias = jsonReader.v();
            } else if ("gyroBias".equals(name)) {
                Double x = null;
                Double y = null;
                Double z = null;
                int orientationIterationThreshold = 0;
                final int orientationThrowIterationThreshold = 10000;

                // The gyroBias object is walked by its own loop, with a separate counter capped at
                // 10,000 keys. If x, y or z repeats, the last occurrence wins, just as at the top
                // level.
                while (jsonReader.l() != u33.END_OBJECT) {
                    if (orientationIterationThreshold++ >= orientationThrowIterationThreshold) {
                        throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
                    }
                    // Reusing name for the inner keys does not change dispatch. The outer if-chain
                    // has already picked this branch before the inner loop starts, and
                    // nameIsUnknown stays false.
                    name = jsonReader.s();
                    jsonReader.l();  // move to the value token

                    if ("x".equals(name)) {
                        x = jsonReader.a();
                    } else if ("y".equals(name)) {
                        y = jsonReader.a();
                    } else if ("z".equals(name)) {
                        z = jsonReader.a();
                    } else {
                        if (jsonReader.I() != null) {
                            jsonReader.k();
                        }
                    }
                }

                // x, y and z are all required. If any is missing, the exception leaves gyroBias at
                // its previous value. Every setting read earlier in the same call keeps its new
                // value, and the rest of the input is not processed.
                if (x == null) {
                    throw new MissingDataException("x field is missing");
                }
                if (y == null) {
                    throw new MissingDataException("y field is missing");
                }
                if (z == null) {
                    throw new MissingDataException("z field is missing");
                }
                // A new GyroBias replaces the old reference rather than changing it. Code that got
                // the old object from getGyroBias keeps the old axes.
                gyroBias = new GyroBias(x, y, z);
            } else if ("localReinitEnabled".equals(name)) {
                localReinitEnabled = jsonReader.v();
            } else if ("floorReinitEnabled".equals(name)) {
                floorReinitEnabled = jsonReader.v();
            } else if ("globalReinitEnabled".equals(name)) {
                globalReinitEnabled = jsonReader.v();
            } else if ("headingMethod".equals(name)) {
                setHeadingMethod(jsonReader.Q());
            } else if ("highMaxNetworkLimitInSec".equals(name)) {
                highMaxNetworkLimitInSec = jsonReader.a();
            } else if ("highMaxBackgroundLimitInSec".equals(name)) {
                highMaxBackgroundLimitInSec = jsonReader.a();
            } else if ("lowMaxNetworkLimitInSec".equals(name)) {
                lowMaxNetworkLimitInSec = jsonReader.a();
            } else if ("lowMaxBackgroundLimitInSec".equals(name)) {
                lowMaxBackgroundLimitInSec = jsonReader.a();
            } else if ("timeBetweenBackgroundChecksInSec".equals(name)) {
                timeBetweenBackgroundChecksInSec = jsonReader.a();
            } else if ("scanIntervalInBackgroundHighForWifiInSec".equals(name)) {
                scanIntervalInBackgroundHighForWifiInSec = jsonReader.a();
            } else if ("repetitionsInBackgroundHighForWifi".equals(name)) {
                repetitionsInBackgroundHighForWifi = jsonReader.b();
            } else if ("scanIntervalInBackgroundHighForBTInSec".equals(name)) {
                scanIntervalInBackgroundHighForBTInSec = jsonReader.a();
            } else if ("repetitionsInBackgroundHighForBT".equals(name)) {
                repetitionsInBackgroundHighForBT = jsonReader.b();
            } else if ("scanIntervalInBackgroundLowForWifiInSec".equals(name)) {
                scanIntervalInBackgroundLowForWifiInSec = jsonReader.a();
            } else if ("repetitionsInBackgroundLowForWifi".equals(name)) {
                repetitionsInBackgroundLowForWifi = jsonReader.b();
            } else if ("scanIntervalInBackgroundLowForBTInSec".equals(name)) {
                scanIntervalInBackgroundLowForBTInSec = jsonReader.a();
            } else if ("repetitionsInBackgroundLowForBT".equals(name)) {
                repetitionsInBackgroundLowForBT = jsonReader.b();
            } else if ("scanIntervalInBackgroundSleepForWifiInSec".equals(name)) {
                scanIntervalInBackgroundSleepForWifiInSec = jsonReader.a();
            } else if ("repetitionsInBackgroundSleepForWifi".equals(name)) {
                repetitionsInBackgroundSleepForWifi = jsonReader.b();
            } else if ("scanIntervalInBackgroundSleepForBTInSec".equals(name)) {
                scanIntervalInBackgroundSleepForBTInSec = jsonReader.a();
            } else if ("repetitionsInBackgroundSleepForBT".equals(name)) {
                repetitionsInBackgroundSleepForBT = jsonReader.b();
            } else {
                // This flag is set only when no branch above matched. So the reader call after the
                // chain runs only for keys this method does not read itself. A new setting needs
                // its own branch above; without one its key falls through to this path and its
                // value is never stored.
                nameIsUnknown = true;
                // this is an unknown token, skip
            }

            if (nameIsUnknown) {
                jsonReader.k(); // skip if name is unknown
            }
        }
    }

    /**
     * Method that reads the RadioEnableState from the JSON reader.
     *
     * @param temp The JSON reader
     * @throws java.io.IOException if something goes wrong with the reader
     */
    private void readRadioEnableStates(final q33 temp)
            throws IOException, ParsingFailedException, BaseException {
        // The fields of the existing RadioEnableState are overwritten directly. Any reference
        // taken earlier from getRadioEnableState sees the new states, and radios not named in the
        // JSON keep their current state.
        RadioEnableState radioEnableStates = this.radioEnableState;

        // radioEnableState is an object, iterate through it
        while (temp.l() != u33.END_OBJECT) {
            String name = temp.s();
            temp.l(); // move to the value token

            // Only these three names assign anything; any other key leaves all three states as
            // they are.
            if ("bluetoothEnableState".equals(name)) {
                radioEnableStates.bluetoothEnableState = BluetoothEnableState.fromString(temp.Q());
            } else if ("wifi2p4GHzEnableState".equals(name)) {
                radioEnableStates.wifi2p4GHzEnableState = Wifi2p4GHzEnableState.fromString(temp.Q());
            } else if ("wifi5GHzEnableState".equals(name)) {
                radioEnableStates.wifi5GHzEnableState = Wifi5GHzEnableState.fromString(temp.Q());
            } else {
                temp.k(); // skip if name is unknown
            }
        }
    }

    /**
     * Time threshold for WiFi reinitialization.
     * @return wifiReinitTimeThreshold
     */
    public double getWifiReinitTimeThreshold() {
        return wifiReinitTimeThreshold;
    }

    /**
     * Whether SL heading is used.
     * @return useSLHeading
     */
    public boolean isUseSLHeading() {
        return useSLHeading;
    }

    /**
     * Sets whether heading is used in the navigation.
     * @param useHeading new value
     */
    public void setUseHeading(final boolean useHeading) {
        this.useHeading = useHeading;
    }

    /**
     * Extra time threshold for WiFi reinitialization when pressure is used.
     * @return wifiReinitTimeThresholdExtraIfPressure
     */
    public double getWifiReinitTimeThresholdExtraIfPressure() {
        return wifiReinitTimeThresholdExtraIfPressure;
    }

    /**
     * Whether WiFi is used in the navigation.
     * @return enableWifi
     */
    public boolean isEnableWifi() {
        return enableWifi;
    }

    /**
     * Whether the initial gyroscope bias is used.
     * @return useGyroBias
     */
    public boolean isUseGyroBias() {
        return useGyroBias;
    }

    /**
     * Outlier rejection maximum threshold.
     * @return outlierRejectionMaxThreshold
     */
    public double getOutlierRejectionMaxThreshold() {
        return outlierRejectionMaxThreshold;
    }

    /**
     * Heading difference term.
     * @return headingDiffTerm
     */
    public double getHeadingDiffTerm() {
        return headingDiffTerm;
    }

    /**
     * Outlier rejection threshold for positive differences.
     * @return outlierRejectionMaxPosDiffThreshold
     */
    public double getOutlierRejectionMaxPosDiffThreshold() {
        return outlierRejectionMaxPosDiffThreshold;
    }

    /**
     * Resampling interval.
     * @return resInterval
     */
    public int getResInterval() {
        return resInterval;
    }

    /**
     * Outlier rejection threshold for negative differences.
     * @return outlierRejectionMaxNegDiffThreshold
     */
    public double getOutlierRejectionMaxNegDiffThreshold() {
        return outlierRejectionMaxNegDiffThreshold;
    }

    /**
     * Sets whether step detection is used in the navigation.
     * @param useStepDetect new value
     */
    public void setUseStepDetect(final boolean useStepDetect) {
        this.useStepDetect = useStepDetect;
    }

    /**
     * Lambda parameter of the position smoother while standing.
     * @return posSmootherLambdaStanding
     */
    public double getPosSmootherLambdaStanding() {
        return posSmootherLambdaStanding;
    }

    /**
     * Whether Bluetooth is used in the navigation.
     * @return enableBluetooth
     */
    public boolean isEnableBluetooth() {
        return enableBluetooth;
    }

    /**
     * Lambda parameter of the position smoother while walking.
     * @return posSmootherLambdaWalking
     */
    public double getPosSmootherLambdaWalking() {
        return posSmootherLambdaWalking;
    }

    /**
     * Distance threshold of the position smoother.
     * @return posSmootherDistanceThreshold
     */
    public double getPosSmootherDistanceThreshold() {
        return posSmootherDistanceThreshold;
    }

    /**
     * Minimum effective number.
     * @return minEffectiveNumber
     */
    public double getMinEffectiveNumber() {
        return minEffectiveNumber;
    }

    /**
     * Step frequency threshold from standing to walking.
     * @return standingToWalkingStepFreqThreshold
     */
    public double getStandingToWalkingStepFreqThreshold() {
        return standingToWalkingStepFreqThreshold;
    }

    /**
     * Minimum number of WiFi networks.
     * @return minNrWifi
     */
    public int getMinNrWifi() {
        return minNrWifi;
    }

    /**
     * Step frequency threshold from walking to standing.
     * @return walkingToStandingStepFreqThreshold
     */
    public double getWalkingToStandingStepFreqThreshold() {
        return walkingToStandingStepFreqThreshold;
    }

    /**
     * Sets whether floor level transitions using map information are allowed.
     * @param allowNetworkMapBasedFloorTransitions new value
     */
    public void setAllowNetworkMapBasedFloorTransitions(final boolean allowNetworkMapBasedFloorTransitions) {
        this.allowNetworkMapBasedFloorTransitions = allowNetworkMapBasedFloorTransitions;
    }

    /**
     * Whether heading is used in the navigation.
     * @return useHeading
     */
    public boolean isUseHeading() {
        return useHeading;
    }

    /**
     * Standard deviation of the step length.
     * @return stepLengthStdDev
     */
    public double getStepLengthStdDev() {
        return stepLengthStdDev;
    }

    /**
     * Number of steps until the position becomes unconfirmed.
     * @return stepsToUnconfirmed
     */
    public int getStepsToUnconfirmed() {
        return stepsToUnconfirmed;
    }

    /**
     * Whether step detection is used in the navigation.
     * @return useStepDetect
     */
    public boolean isUseStepDetect() {
        return useStepDetect;
    }

    /**
     * Step frequency threshold from walking to running.
     * @return walkingToRunningStepFreqThreshold
     */
    public double getWalkingToRunningStepFreqThreshold() {
        return walkingToRunningStepFreqThreshold;
    }

    /**
     * Standard deviation of the heading.
     * @return headingStdDev
     */
    public double getHeadingStdDev() {
        return headingStdDev;
    }

    /**
     * Step frequency threshold from running to walking.
     * @return runningToWalkingStepFreqThreshold
     */
    public double getRunningToWalkingStepFreqThreshold() {
        return runningToWalkingStepFreqThreshold;
    }

    /**
     * Offset applied to WiFi levels.
     * @return wifiLevelOffset
     */
    public int getWifiLevelOffset() {
        return wifiLevelOffset;
    }

    /**
     * Lambda used when a step is detected.
     * @return lambdaStepDetected
     */
    public double getLambdaStepDetected() {
        return lambdaStepDetected;
    }

    /**
     * Whether relative WiFi is used.
     * @return useRelativeWifi
     */
    public boolean isUseRelativeWifi() {
        return useRelativeWifi;
    }

    /**
     * Lambda used when no step is detected.
     * @return lambdaNoStep
     */
    public double getLambdaNoStep() {
        return lambdaNoStep;
    }

    /**
     * Minimum node distance threshold.
     * @return minNodeDistThreshold
     */
    public double getMinNodeDistThreshold() {
        return minNodeDistThreshold;
    }

    /**
     * Step length.
     * @return stepLength
     */
    public double getStepLength() {
        return stepLength;
    }

    /**
     * Minimum number of radio measurements needed for reinitialization.
     * @return minNrRadioForReinit
     */
    public int getMinNrRadioForReinit() {
        return minNrRadioForReinit;
    }

    /**
     * Step threshold.
     * @return stepThreshold
     */
    public double getStepThreshold() {
        return stepThreshold;
    }

    /**
     * Whether log data is written into the DB.
     * @return logToDB
     */
    public boolean isLogToDB() {
        return logToDB;
    }

    /**
     * Minimum time difference for a heading report.
     * @return minTimeDiffForHeadingReport
     */
    public double getMinTimeDiffForHeadingReport() {
        return minTimeDiffForHeadingReport;
    }

    /**
     * Scaling factor from standard deviation to uncertainty radius.
     * @return stdToUncertaintyRadiusFactor
     */
    public double getStdToUncertaintyRadiusFactor() {
        return stdToUncertaintyRadiusFactor;
    }

    /**
     * Minimum heading difference for a heading report.
     * @return minHeadingDiffForHeadingReport
     */
    public double getMinHeadingDiffForHeadingReport() {
        return minHeadingDiffForHeadingReport;
    }

    /**
     * Counter threshold for WiFi reinitialization.
     * @return wifiReinitCounterThreshold
     */
    public int getWifiReinitCounterThreshold() {
        return wifiReinitCounterThreshold;
    }

    /**
     * Minimum interval between steps in seconds.
     * @return minStepIntervalInSec
     */
    public double getMinStepIntervalInSec() {
        return minStepIntervalInSec;
    }

    /**
     * Whether WiFi scan-only mode is used; always false.
     * @return false
     */
    public boolean isUseWifiModeScanOnly() {
        return false;
    }

    /**
     * Threshold factor.
     * @return thresholdFactor
     */
    public double getThresholdFactor() {
        return thresholdFactor;
    }

    /**
     * Threshold for WiFi reinitialization.
     * @return wifiReinitThresh
     */
    public double getWifiReinitThresh() {
        return wifiReinitThresh;
    }

    /**
     * Maximum buffer time.
     * @return maxBufferTime
     */
    public double getMaxBufferTime() {
        return maxBufferTime;
    }

    /**
     * Extra counter threshold for WiFi reinitialization when pressure is used.
     * @return wifiReinitCounterThresholdExtraIfPressure
     */
    public int getWifiReinitCounterThresholdExtraIfPressure() {
        return wifiReinitCounterThresholdExtraIfPressure;
    }

    /**
     * Network limit in seconds for high activity.
     * @return highMaxNetworkLimitInSec
     */
    public double getHighMaxNetworkLimitInSec() {
        return highMaxNetworkLimitInSec;
    }

    /**
     * Whether the nav filter position is always reported; always false.
     * @return false
     */
    public boolean isAlwaysReportNavFilterPosition() {
        return false;
    }

    /**
     * Background limit in seconds for high activity.
     *
     * @return highMaxBackgroundLimitInSec.
     */
    public double getHighMaxBackgroundLimitInSec() {
        return highMaxBackgroundLimitInSec;
    }

    /**
     * Returns floor level reinitialization threshold in case it is triggered by WiFi.
     * @return wifiReinitFloorThresh
     */
    public double getWifiReinitFloorThresh() {
        return wifiReinitFloorThresh;
    }

    /**
     * Network limit in seconds for low activity.
     *
     * @return lowMaxNetworkLimitInSec.
     */
    public double getLowMaxNetworkLimitInSec() {
        return lowMaxNetworkLimitInSec;
    }

    /**
     * Maximum number of unfiltered updates of the position smoother.
     * @return posSmootherMaxUnfilterUpdates
     */
    public int getPosSmootherMaxUnfilterUpdates() {
        return posSmootherMaxUnfilterUpdates;
    }

    /**
     * Background limit in seconds for low activity.
     *
     * @return lowMaxBackgroundLimitInSec.
     */
    public double getLowMaxBackgroundLimitInSec() {
        return lowMaxBackgroundLimitInSec;
    }

    /**
     * Whether to allow floor level transitions using map information.
     * @return allowNetworkMapBasedFloorTransitions
     */
    public boolean isAllowNetworkMapBasedFloorTransitions() {
        return allowNetworkMapBasedFloorTransitions;
    }

    /**
     * Time between background checks in seconds.
     *
     * @return timeBetweenBackgroundChecksInSec.
     */
    public double getTimeBetweenBackgroundChecksInSec() {
        return timeBetweenBackgroundChecksInSec;
    }

    /**
     * Global reinitialization threshold in case it is triggered by WiFi.
     * @return wifiReinitGlobalThresh
     */
    public double getWifiReinitGlobalThresh() {
        return wifiReinitGlobalThresh;
    }

    /**
     * Scanning interval used during high activity for WiFi.
     *
     * @return scanIntervalInBackgroundHighForWifiInSec
     */
    public double getScanIntervalInBackgroundHighForWifiInSec() {
        return scanIntervalInBackgroundHighForWifiInSec;
    }

    /**
     * Number of WiFi scan repetitions during high activity.
     *
     * @return repetitionsInBackgroundHighForWifi
     */
    public int getRepetitionsInBackgroundHighForWifi() {
        return repetitionsInBackgroundHighForWifi;
    }

    /**
     * Scanning interval used during high activity for BT.
     *
     * @return scanIntervalInBackgroundHighForBTInSec
     */
    public double getScanIntervalInBackgroundHighForBTInSec() {
        return scanIntervalInBackgroundHighForBTInSec;
    }

    /**
     * Whether global reinitialization is always done.
     * @return alwaysDoGlobalReinit
     */
    public boolean isAlwaysDoGlobalReinit() {
        return alwaysDoGlobalReinit;
    }

    /**
     * Scanning interval used during low activity for WiFi.
     *
     * @return scanIntervalInBackgroundLowForWifiInSec
     */
    public double getScanIntervalInBackgroundLowForWifiInSec() {
        return scanIntervalInBackgroundLowForWifiInSec;
    }

    /**
     * Minimum WiFi likelihood.
     * @return minWifiLikelihood
     */
    public double getMinWifiLikelihood() {
        return minWifiLikelihood;
    }

    /**
     * Scanning interval used during low activity for BT.
     *
     * @return scanIntervalInBackgroundLowForBTInSec
     */
    public double getScanIntervalInBackgroundLowForBTInSec() {
        return scanIntervalInBackgroundLowForBTInSec;
    }

    /**
     * Number of BT scan repetitions during high activity.
     *
     * @return repetitionsInBackgroundHighForBT
     */
    public int getRepetitionsInBackgroundHighForBT() {
        return repetitionsInBackgroundHighForBT;
    }

    /**
     * Scanning interval used during no activity for WiFi.
     *
     * @return scanIntervalInBackgroundSleepForWifiInSec
     */
    public double getScanIntervalInBackgroundSleepForWifiInSec() {
        return scanIntervalInBackgroundSleepForWifiInSec;
    }

    /**
     * If enabled, local reinitialization is allowed.
     * @return localReinitEnabled
     */
    public boolean isLocalReinitEnabled() {
        return localReinitEnabled;
    }

    /**
     * Scanning interval used during no activity for BT.
     *
     * @return scanIntervalInBackgroundSleepForBTInSec
     */
    public double getScanIntervalInBackgroundSleepForBTInSec() {
        return scanIntervalInBackgroundSleepForBTInSec;
    }

    /**
     * Minimum WiFi expected level.
     * @return minWifiExpectedLevel
     */
    public double getMinWifiExpectedLevel() {
        return minWifiExpectedLevel;
    }

    /**
     * Heading difference factor.
     * @return headingDiffFactor
     */
    public double getHeadingDiffFactor() {
        return headingDiffFactor;
    }

    /**
     * Number of WiFi scan repetitions during low activity.
     *
     * @return repetitionsInBackgroundLowForWifi
     */
    public int getRepetitionsInBackgroundLowForWifi() {
        return repetitionsInBackgroundLowForWifi;
    }

    /**
     * Interval between Bluetooth scans.
     *
     * @return bluetoothScanInterval
     */
    public int getBluetoothScanInterval() {
        return bluetoothScanInterval;
    }

    /**
     * If enabled, floor level reinitialization is allowed.
     * @return floorReinitEnabled
     */
    public boolean isFloorReinitEnabled() {
        return floorReinitEnabled;
    }

    /**
     * Method used as setting for step simulation.
     *
     * @return StepSimulatorMethod.
     */
    public StepSimulatorMethod getStepSimulatorMethod() {
        return stepSimulatorMethod;
    }

    /**
     * Variance of the WiFi measurements.
     * @return wifiMeasurementVariance
     */
    public double getWifiMeasurementVariance() {
        return wifiMeasurementVariance;
    }

    /**
     * Method used as setting for step updates.
     *
     * @return StepUpdaterMethod.
     */
    public StepUpdaterMethod getStepUpdaterMethod() {
        return stepUpdaterMethod;
    }

    /**
     * Number of BT scan repetitions during low activity.
     *
     * @return repetitionsInBackgroundLowForBT
     */
    public int getRepetitionsInBackgroundLowForBT() {
        return repetitionsInBackgroundLowForBT;
    }

    @Override
    public String toString() {
        // Each setting becomes one line of the form "$ASET name = value". The literal \n gives a
        // line feed on every platform, and %s prints null as "null". Other values are printed
        // through their own toString.
        StringBuilder res = new StringBuilder();
        res.append(String.format("$ASET enableWifi = %s\n", enableWifi));
        res.append(String.format("$ASET enableBluetooth = %s\n", enableBluetooth));
        res.append(String.format("$ASET useStepDetect = %s\n", useStepDetect));
        res.append(String.format("$ASET stepUpdaterMethod = %s\n", stepUpdaterMethod));
        res.append(String.format("$ASET stepSimulatorMethod = %s\n", stepSimulatorMethod));
        res.append(String.format("$ASET radioEnableState = %s\n", radioEnableState));
        res.append(String.format("$ASET bluetoothScanInterval = %s\n", bluetoothScanInterval));
        res.append(String.format("$ASET useHeading = %s\n", useHeading));
        res.append(String.format("$ASET headingMethod = %s\n", headingMethod));
        // This setting is printed as useRelative, not useRelativeWifi, so the printed names do not
        // all match the keys readFromJson accepts.
        res.append(String.format("$ASET useRelative = %s\n", useRelativeWifi));
        res.append(String.format("$ASET usePressure = %s\n", usePressure));
        res.append(String.format("$ASET relWifiDead = %s\n", relWifiDead));
        res.append(String.format("$ASET relWifiVariance = %s\n", relWifiVariance));
        res.append(String.format("$ASET allowNetworkMapBasedFloorTransitions = %s\n",
                allowNetworkMapBasedFloorTransitions));
        // toString is called on initAlgorithmMode directly, so a null mode throws here instead of
        // printing "null". Only setDefaults assigns this field; readFromJson never does.
        res.append(String.format("$ASET initAlgorithmMode = %s\n", initAlgorithmMode.toString()));
        res.append(String.format("$ASET wifiLowerBound = %s\n", wifiLowerBound));
        res.append(String.format("$ASET logToDB = %s\n", logToDB));
        // These two lines always print false, matching isUseWifiModeScanOnly and
        // isAlwaysReportNavFilterPosition, which also always return false.
        res.append(String.format("$ASET useWifiModeScanOnly = %s\n", false));
        res.append(String.format("$ASET alwaysReportNavFilterPosition = %s\n", false));
        res.append(String.format("$ASET headingDiffFactor = %s\n", headingDiffFactor));
        res.append(String.format("$ASET headingDiffTerm = %s\n", headingDiffTerm));
        res.append(String.format("$ASET minEffectiveNumber = %s\n", minEffectiveNumber));
        // Printed as resInterval, though readFromJson reads this setting from the key
        // resampleInterval.
        res.append(String.format("$ASET resInterval = %s\n", resInterval));
        res.append(String.format("$ASET stepLengthStdDev = %s\n", stepLengthStdDev));
        res.append(String.format("$ASET headingStdDev = %s\n", headingStdDev));
        res.append(String.format("$ASET initPositionStdDevForSubpath = %s\n",
                initPositionStdDevForSubpath));
        res.append(String.format("$ASET minInitPositionStdDev = %s\n", minInitPositionStdDev));
        res.append(String.format("$ASET minNodeDistThreshold = %s\n", minNodeDistThreshold));
        res.append(String.format("$ASET stdToUncertaintyRadiusFactor = %s\n",
                stdToUncertaintyRadiusFactor));
        // kalmanGain and the four method lines further down print fixed values; no field of this
        // class holds them.
        res.append(String.format("$ASET kalmanGain = %s\n", 3.1));
        res.append(String.format("$ASET posSmootherMaxUnfilterUpdates = %s\n",
                posSmootherMaxUnfilterUpdates));
        res.append(String.format("$ASET posSmootherLambdaStanding = %s\n",
                posSmootherLambdaStanding));
        res.append(String.format("$ASET posSmootherLambdaWalking = %s\n",
                posSmootherLambdaWalking));
        res.append(String.format("$ASET posSmootherDistanceThreshold = %s\n",
                posSmootherDistanceThreshold));
        // getName is called on posSmootherMethod, so this line throws if the method is null rather
        // than printing it.
        res.append(String.format("$ASET posSmootherMethod = %s\n", posSmootherMethod.getName()));
        res.append(String.format("$ASET standingToWalkingStepFreqThreshold = %s\n",
                standingToWalkingStepFreqThreshold));
        res.append(String.format("$ASET walkingToStandingStepFreqThreshold = %s\n",
                walkingToStandingStepFreqThreshold));
        res.append(String.format("$ASET walkingToRunningStepFreqThreshold = %s\n",
                walkingToRunningStepFreqThreshold));
        res.append(String.format("$ASET runningToWalkingStepFreqThreshold = %s\n",
               runningToWalkingStepFreqThreshold));
        res.append(String.format("$ASET lambdaStepDetected = %s\n", lambdaStepDetected));
        res.append(String.format("$ASET lambdaNoStep = %s\n", lambdaNoStep));
        res.append(String.format("$ASET wifiReinitThresh = %s\n", wifiReinitThresh));
        res.append(String.format("$ASET wifiReinitFloorThresh = %s\n", wifiReinitFloorThresh));
        res.append(String.format("$ASET wifiReinitGlobalThresh = %s\n", wifiReinitGlobalThresh));
        res.append(String.format("$ASET wifiMeasurementVariance = %s\n", wifiMeasurementVariance));
        res.append(String.format("$ASET bluetoothMeasurementVariance = %s\n",
                bluetoothMeasurementVariance));
        res.append(String.format("$ASET minNrWifi = %s\n", minNrWifi));
        res.append(String.format("$ASET minWifiLikelihood = %s\n", minWifiLikelihood));
        res.append(String.format("$ASET usePartialWifi = %s\n", usePartialWifi));
        res.append(String.format("$ASET useReducedWifiReinit = %s\n", useReducedWifiReinit));
        res.append(String.format("$ASET stepsToUnconfirmed = %s\n", stepsToUnconfirmed));
        res.append(String.format("$ASET wifiLevelOffset = %s\n", wifiLevelOffset));
        res.append(String.format("$ASET minNrRadioForReinit = %s\n", minNrRadioForReinit));
        res.append(String.format("$ASET wifiReinitCounterThreshold = %s\n",
                wifiReinitCounterThreshold));
        res.append(String.format("$ASET wifiReinitTimeThreshold = %s\n", wifiReinitTimeThreshold));
        res.append(String.format("$ASET wifiReinitCounterThresholdExtraIfPressure = %s\n",
                wifiReinitCounterThresholdExtraIfPressure));
        res.append(String.format("$ASET wifiReinitTimeThresholdExtraIfPressure = %s\n",
                wifiReinitTimeThresholdExtraIfPressure));
        res.append(String.format("$ASET outlierRejectionMaxThreshold = %s\n",
                outlierRejectionMaxThreshold));
        res.append(String.format("$ASET outlierRejectionMaxPosDiffThreshold = %s\n",
                outlierRejectionMaxPosDiffThreshold));
        res.append(String.format("$ASET outlierRejectionMaxNegDiffThreshold = %s\n",
                outlierRejectionMaxNegDiffThreshold));
        res.append(String.format("$ASET useQuickReinit = %s\n", useQuickReinit));
        res.append(String.format("$ASET localReinitEnabled = %s\n", localReinitEnabled));
        res.append(String.format("$ASET floorReinitEnabled = %s\n", floorReinitEnabled));
        res.append(String.format("$ASET globalReinitEnabled = %s\n", globalReinitEnabled));
        res.append(String.format("$ASET makeNetPosFeasibleMethod = %s\n", 0));
        res.append(String.format("$ASET headingDifferenceLikelihoodMethodInMap = %s\n", 0));
        res.append(String.format("$ASET updateWeightsMethod = %s\n", 0));
        res.append(String.format("$ASET headingDifferenceLikelihoodMethodInNavFilter = %s\n", 0));
        res.append(String.format("$ASET minNodeDistThreshold = %s\n", minNodeDistThreshold));
        res.append(String.format("$ASET stepLength = %s\n", stepLength));
        res.append(String.format("$ASET stepThreshold = %s\n", stepThreshold));
        res.append(String.format("$ASET minTimeDiffForHeadingReport = %s\n",
                minTimeDiffForHeadingReport));
        res.append(String.format("$ASET minHeadingDiffForHeadingReport = %s\n",
                minHeadingDiffForHeadingReport));
        res.append(String.format("$ASET minStepIntervalInSec = %s\n", minStepIntervalInSec));
        res.append(String.format("$ASET useGyro = %s\n", useGyro));
        res.append(String.format("$ASET useSLHeading = %s\n", useSLHeading));
        res.append(String.format("$ASET thresholdFactor = %s\n", thresholdFactor));
        res.append(String.format("$ASET useGyroBias = %s\n", useGyroBias));
        res.append(String.format("$ASET gyroBias = %s\n", gyroBias));
        res.append(String.format("$ASET maxBufferTime = %s\n", maxBufferTime));
        res.append(String.format("$ASET timeBetweenBackgroundChecksInSec = %s\n",
                timeBetweenBackgroundChecksInSec));
        res.append(String.format("$ASET scanIntervalInBackgroundHighForWifiInSec = %s\n",
                scanIntervalInBackgroundHighForWifiInSec));
        res.append(String.format("$ASET repetitionsInBackgroundHighForWifi = %s\n",
                repetitionsInBackgroundHighForWifi));
        res.append(String.format("$ASET scanIntervalInBackgroundHighForBTInSec = %s\n",
                scanIntervalInBackgroundHighForBTInSec));
        res.append(String.format("$ASET repetitionsInBackgroundHighForBT = %s\n",
                repetitionsInBackgroundHighForBT));
        res.append(String.format("$ASET scanIntervalInBackgroundLowForWifiInSec = %s\n",
                scanIntervalInBackgroundLowForWifiInSec));
        res.append(String.format("$ASET repetitionsInBackgroundLowForWifi = %s\n",
                repetitionsInBackgroundLowForWifi));
        res.append(String.format("$ASET scanIntervalInBackgroundLowForBTInSec = %s\n",
                scanIntervalInBackgroundLowForBTInSec));
        res.append(String.format("$ASET repetitionsInBackgroundLowForBT = %s\n",
                repetitionsInBackgroundLowForBT));
        res.append(String.format("$ASET scanIntervalInBackgroundSleepForWifiInSec = %s\n",
                scanIntervalInBackgroundSleepForWifiInSec));
        res.append(String.format("$ASET repetitionsInBackgroundSleepForWifi = %s\n",
                repetitionsInBackgroundSleepForWifi));
        res.append(String.format("$ASET scanIntervalInBackgroundSleepForBTInSec = %s\n",
                scanIntervalInBackgroundSleepForBTInSec));
        res.append(String.format("$ASET repetitionsInBackgroundSleepForBT = %s\n",
                repetitionsInBackgroundSleepForBT));
        res.append(String.format("$ASET highMaxNetworkLimitInSec = %s\n",
                highMaxNetworkLimitInSec));
        res.append(String.format("$ASET highMaxBackgroundLimitInSec = %s\n",
                highMaxBackgroundLimitInSec));
        res.append(String.format("$ASET lowMaxNetworkLimitInSec = %s\n",
                lowMaxNetworkLimitInSec));
        res.append(String.format("$ASET lowMaxBackgroundLimitInSec = %s\n",
                lowMaxBackgroundLimitInSec));

        return res.toString();
    }
}
