package unnamed;

/**
 * This class is used to fuse data from the gravity sensor and the gyroscope with the
 * magnetometer to robustly locate the user heading.
 */

public final class CompassHeadingFilter implements SensorDataListener {
    /**
     * Sliding window of normalized magnetometer-versus-gyroscope errors. It is written directly by
     * onMagneticField.
     */
    private final ResidualWindow filter;
    private final MagneticModel solar;
    private double heading, lastEmitted, declination;
    private long timestampNs, lastEmitNs;
    private NavigationSettings settings;
    private boolean firstRun, hasFix, fusionEnabled, isStationary;

    // Flag indicating if gravity is available
    private boolean hasGravity;

    // Timestamp of the last gyroscope sample
    private double lastTimestamp;

    // Low-pass filtered gravity value
    private double gravityX, gravityY, gravityZ;

    // Last computed magnetic field
    private double magX, magY, magZ;

    // Kalman filter variables
    private double estimate, variance;

    // Gyroscope cross-check variables
    private double reference, residual, accumulatedDelta, dtSeconds;
    private int sampleCount;

    // Number of gravity samples left before the perturbed state is cleared
    private int stationaryCount;

    private double firstTimeNs;
    private int sampleCountdown;
    private boolean initializing;

    public CompassHeadingFilter(boolean fusionEnabled) {
        super();
        heading = lastEmitted = timestampNs = lastEmitNs = 0;
        isStationary = false;
        stationaryCount = 0;
        hasFix = false;
        settings = NavigationSettings.getInstance();
        this.fusionEnabled = fusionEnabled;
        // -100 means no value yet. The first accepted magnetometer heading overwrites estimate and
        // reference.
        estimate = -100;
        variance = 1000;
        reference = -100;
        lastTimestamp = -1;
        accumulatedDelta = 0;
        // Used as the gyroscope step until two gyroscope samples give a measured interval.
        dtSeconds = 0.01;
        sampleCount = 0;
        // The first ten gravity samples count this up to 0. Each one records its timestamp, so the
        // rate is taken from the last two.
        sampleCountdown = -10;
        // gravityX == -100 tells onGravity to seed the low-pass filter from the next raw sample.
        gravityX = gravityY = gravityZ = -100;
        firstTimeNs = 0;
        initializing = true;
        residual = 0;
        declination = 0;
        hasGravity = false;
        firstRun = true;
        filter = new ResidualWindow();
        solar = new MagneticModel();
    }


    // Aligns the filter output with the correct circum-navigation angle
    private double wrapAngle(double h) {
        // Shifts h by 2π when it sits across the ±π/4 band from the current heading, so
        // differences stay small. Example: heading -3.0 and h 3.0 give h -3.283, a gap of 0.283
        // rather than 6.0.
        if (h > Math.PI / 4 && heading < -Math.PI / 4)
            h -= 2 * Math.PI;
        if (h < -Math.PI / 4 && heading > Math.PI / 4)
            h += 2 * Math.PI;
        return h;
    }

    // Kalman filter prediction.
    private void predict() {

        // Align heading estimate for circumnavigation
        estimate = wrapAngle(estimate);

        // Increase the variance estimate if we don't have fused gyroscope data
        if (!hasFix || !settings.isUseGyro())
            variance += 10;

        // Update the kalman filter
        double temp = variance / (variance + 250);
        // Fixed measurement noise of 250. With variance 1000 the gain is 0.8, so the estimate
        // moves 80% of the way to the magnetometer heading.
        estimate += temp * (heading - estimate);
        // Variance shrinks by the gain factor, for example 1000 becomes 200.
        variance -= temp * variance;
    }

    // Resets the filter state to its initializing values
    private void resetState() {
        // Only gravityX is set back to the sentinel. That is enough for onGravity to reseed all
        // three components.
        variance = 1000;
        reference = -100;
        accumulatedDelta = 0;
        sampleCount = 0;
        gravityX = -100;
        residual = 0;
        hasGravity = false;
        firstRun = true;
    }

    // This method is called whenever the heading is updated and notifies the
    // listener if the time or angle since the last report is above the preset
    // thresholds
    private void notifyIfChanged() {

        // Fetch the new heading
        double h = (settings.isUseSLHeading() ? estimate : heading) % (2 * Math.PI);
        
        // Calculate the time and angle deviations from the last report
        double timeDiff = (timestampNs - lastEmitNs) * 1e-9;
        // The difference is not wrapped. h keeps the sign of the dividend, so it lies in (-2π,
        // 2π), and a jump across 0/2π counts as a large change and forces a report.
        double angleDiff = Math.abs(h - lastEmitted);
        
        // Notify our listener if the thresholds are exceeded
        if (timeDiff >= settings
                .getMinTimeDiffForHeadingReport() || angleDiff >= settings.getMinHeadingDiffForHeadingReport()) {
            if (listener != null)
                listener.onHeadingChanged(h, HeadingStatus.CONFIRMED);
            // The last report time and angle advance even when no listener is attached.
            lastEmitNs = timestampNs;
            lastEmitted = h;
        }
    }

    // ---------------- Sensor listener methods -------------------//


    @Override
    public final void reset() {
        resetState();
    }

    @Override
    public final void onMagneticField(final MagneticFieldEvent magEvent) {
        // Stored before any early skip, so report timing follows the newest magnetometer sample.
        timestampNs = magEvent.timestamp;
        
        // With sensor fusion and the gyroscope in use, the magnetometer
        // data is not processed
        if (!(fusionEnabled && settings.isUseGyro())) {

            // Only use the magnetometer while the gravity reading is not perturbed
            if (!isStationary) {

                // calculate this by removing the force of gravity
                if (hasGravity) {

                    // First subtract out the gravity component
                    double k = (magEvent.x * gravityX + magEvent.y * gravityY
                            + magEvent.z * gravityZ)
                            / (gravityX * gravityX + gravityY * gravityY + gravityZ
                            * gravityZ);
                    // Removes the component of the field along gravity, using k = (m·g)/(g·g).
                    magX = magEvent.x - k * gravityX;
                    magY = magEvent.y - k * gravityY;
                    magZ = magEvent.z - k * gravityZ;

                    // Now, rotate the y and z components using the gravity vector
                    double rotatedY = gravityZ * magY - gravityY * magZ;
                    magZ = gravityY * magY + gravityZ * magZ;
                    magY = rotatedY;

                } else {
                    // Without gravity the raw x and y are used, and magZ keeps its previous value.
                    magX = magEvent.x;
                    magY = magEvent.y;
                }
                // Heading in radians. Declination stays 0 until setPosition is called.
                heading = -Math.atan2(magX, magY) + declination;
                
                // Kalman filter (with cross check algorithm)
                if (firstRun) {
                    // The first heading seeds the estimate and the gyroscope reference directly,
                    // with high variance.
                    estimate = heading;
                    variance = 1000;
                    reference = heading;
                    firstRun = false;
                } else if (hasFix && settings.isUseGyro()) {

                    // Fetch reference magnetometer timestamp and align the angle estimate
                    double t = magEvent.timestamp;
                    // The reference is aligned to heading first. The error below compares the
                    // magnetometer change with the gyroscope rotation (accumulated rate times the
                    // latest dt), scaled by sampleCount*(0.0025*dt)^2 + 0.02. With no gyroscope
                    // samples, a 0.1 rad mismatch gives 0.01/0.02 = 0.5.
                    reference = wrapAngle(reference);

                    // Calculate the normalized error between the magnetometer and the gyroscope
                    double error = Math.pow(heading - reference - accumulatedDelta * dtSeconds, 2.0)
                            / (sampleCount * Math.pow(0.0025, 2.0) * Math.pow(dtSeconds, 2.0)
                            + Math.pow(0.1, 2.0) * 2.0);

                    // Store the error and drop the samples older than the buffer time
                    ResidualWindow buffer = filter;
                    // Pre-increment writes to the next slot. The compaction below keeps end below
                    // capacity-1 on entry.
                    int end = ++buffer.end;
                    buffer.values[end] = error;
                    buffer.times[end] = t * 1e-9;
                    double span = buffer.times[end] - buffer.times[buffer.start];
                    while (span > buffer.settings.getMaxBufferTime()) {
                        // Dropped values are collected in expired so the running total can be
                        // updated without re-summing.
                        buffer.expired += buffer.values[buffer.start];
                        buffer.start++;
                        span = buffer.times[buffer.end] - buffer.times[buffer.start];
                    }

                    // Move the stored samples to the front when the buffer is full
                    if (buffer.end == buffer.capacity - 1) {
                        // A full buffer with nothing expired drops its oldest sample, so
                        // compaction always frees at least one slot.
                        if (buffer.start == 0) {
                            buffer.expired += buffer.values[0];
                            buffer.start = 1;
                        }
                        for (int index = buffer.start; index < buffer.capacity; index++) {
                            buffer.values[index - buffer.start] = buffer.values[index];
                            buffer.times[index - buffer.start] = buffer.times[index];
                        }
                        buffer.end -= buffer.start;
                        buffer.start = 0;
                    }

                    // Sum of the errors inside the buffer time
                    buffer.total = buffer.total + error - buffer.expired;
                    buffer.expired = 0.0;
                    residual = buffer.total;
                    // The gyroscope accumulators restart at each magnetometer sample, so the next
                    // comparison covers only the new interval.
                    sampleCount = 0;
                    accumulatedDelta = 0;
                    reference = heading;

                    // Only use the magnetometer when it agrees with the gyroscope
                    // or the estimate is too uncertain
                    if (residual < settings.getThresholdFactor()
                            * settings.getMaxBufferTime() || variance > 100) {
                        predict();
                    }
                } else {
                    predict();
                }
                
            } else {
                // While gravity is perturbed, the window is cleared and the variance raised, so
                // the next accepted heading dominates.
                filter.reset();
                variance = 1000;
                accumulatedDelta = 0;
                sampleCount = 0;
                residual = 0;
            }
        }

        // Send off an update (if the threshold is reached)
        if (!fusionEnabled)
            notifyIfChanged();

        // If sensor fusion is enabled (and we still don't have gyroscope
        // data)
        else if (fusionEnabled && !settings.isUseGyro())
            notifyIfChanged();
    }

    // Integrates the gyroscope rotation about the gravity axis
    @Override
    public final void onUserAcceleration(final UserAccelerationEvent e) {

        // Remove the configured gyroscope bias
        UserAccelerationEvent ptr = e;
        // The bias is removed in a new event, and e itself is left unchanged.
        if (settings.isUseGyroBias() && settings.getGyroBias() != null) {
            GyroBias biasPtr = settings.getGyroBias();
            ptr = new UserAccelerationEvent(e.timestamp,
                    e.x - biasPtr.getX(),
                    e.y - biasPtr.getY(),
                    e.z - biasPtr.getZ()
            );
        }

        // Returns before hasFix is set, so gyroscope data is ignored entirely in this mode.
        if (!(settings.isUseSLHeading() || fusionEnabled)) return;
        if (!settings.isUseGyro()) return;
        // Once set, hasFix is never cleared in this class, and it switches the magnetometer to the
        // cross-check path.
        hasFix = true;
        
        // Only integrate while the gravity reading is not perturbed
        if (!isStationary) {
            
            // Project the rotation rate onto the direction of gravity
            double accel = -(ptr.x * gravityX
                    + ptr.y * gravityY + ptr.z * gravityZ)
                    / Math.sqrt(gravityX * gravityX + gravityY * gravityY + gravityZ
                    * gravityZ);
            
            // Calculate time elapsed since the last sample
            if (lastTimestamp != -1)
                dtSeconds = (ptr.timestamp - lastTimestamp) * 1e-9;

            // Reset the filter if more than 2 seconds passed between samples
            if (dtSeconds > 2)
                resetState();
            
            else {

                // Integrates the rate about gravity. The variance grows by 0.02 per sample, or
                // 0.04 when fusing.
                estimate += accel * dtSeconds;
                variance += 0.02;

                // If we're fusing data then update the estimate toward the device heading
                if (fusionEnabled && listener != null) {

                    // Compute the estimate error using the device heading
                    double deviceHeading = listener.getDeviceHeading();
                    // When the device heading is 90° or more from the estimate (cos ≤ 0), it is
                    // flipped by π.
                    if (!(Math.cos(estimate - deviceHeading) > 0))
                        deviceHeading += Math.PI;
                    deviceHeading += Math.PI;
                    // Maps values in [-π, 3π) into [-π, π).
                    deviceHeading = deviceHeading % (2 * Math.PI) - Math.PI;

                    // Same ±π/4 alignment as wrapAngle, but against the device heading.
                    if (estimate > Math.PI / 4 && deviceHeading < -Math.PI / 4)
                        estimate -= Math.PI * 2;
                    if (estimate < -Math.PI / 4 && deviceHeading > Math.PI / 4)
                        estimate += Math.PI * 2;
                    // Only the sign of this error is used, for example 0.0436 rad/s × 0.01 s gives
                    // 0.00044 rad per sample.
                    double error = (deviceHeading - estimate + Math.PI) % (2 * Math.PI) - Math.PI;

                    // Drift at 2.5 degrees/second toward the device heading
                    estimate += (error < 0 ? -0.04363323129985824 : 0.04363323129985824) * dtSeconds;

                    variance += 0.02;
                }

                // Accumulate the rotation for the magnetometer cross check
                accumulatedDelta += accel;
                // sampleCount enlarges the tolerance of the next magnetometer cross-check.
                sampleCount++;
            }
            // Updated even after a reset, so the next dt is measured from this sample.
            lastTimestamp = ptr.timestamp;
            
        } else {
            // Unlike the magnetometer path, this also clears the reference.
            filter.reset();
            reference = -100;
            firstRun = true;
            variance = 1000;
            accumulatedDelta = 0;
            sampleCount = 0;
            residual = 0;
        }

        // Send off an update (if the threshold is reached)
        if (settings.isUseGyro())
            notifyIfChanged();
    }

    @Override
    public final void onSensorChanged(final SensorReading e) {
    }

    @Override
    public final void onGravity(final GravityEvent e) {

        // Estimate the sample rate from the first samples
        if (initializing) {
            // sampleCountdown goes up from -10 to 0, recording each timestamp as it does.
            if (sampleCountdown < 0) {
                sampleCountdown++;
                firstTimeNs = e.timestamp;
            } else if (sampleCountdown == 0) {
                // Rate from the last interval, for example 20 ms gives 50 Hz. Equal timestamps
                // give infinity, which triggers a two-sample retry.
                double rate = 1 / ((e.timestamp - firstTimeNs) * 1e-9);

                // Sanity check
                if (rate > 1000)
                    sampleCountdown = -2;
                else {
                    // The samples-per-second value then sets both the perturbation hold and the
                    // filter factor.
                    sampleCountdown = (int) rate;
                    initializing = false;
                }
            }
        }

        // Initialize gravity with the first sample
        if (gravityX == -100) {
            // The first sample seeds the filter and enables tilt compensation of the magnetometer.
            gravityX = e.x;
            gravityY = e.y;
            gravityZ = e.z;
            hasGravity = true;
        } else {

            // Remove the component along the filtered gravity from the new sample
            double i = (e.x * gravityX + e.y * gravityY + e.z * gravityZ)
                    / (gravityX * gravityX + gravityY * gravityY + gravityZ
                    * gravityZ);
            // Component of the new sample perpendicular to filtered gravity. Changes in magnitude
            // along gravity do not count.
            double x = e.x - i * gravityX;
            double y = e.y - i * gravityY;
            double z = e.z - i * gravityZ;

            // Magnitude of the deviation from the filtered gravity
            double delta = Math.sqrt(x * x + y * y + z * z);

            // A large deviation marks the gravity reading as perturbed
            // for a number of samples
            if (delta > 1.0) {
                // The perturbed state is held for 25 samples during initialization, and about one
                // second after it.
                stationaryCount = initializing ? 25 : sampleCountdown;
                isStationary = true;
            } else if (stationaryCount > 0) {
                stationaryCount--;
            } else {
                isStationary = false;
            }

            // Simple low-pass filter whose factor depends on the sample rate
            double k = initializing ? 0.98 : 1 - 1.5 / sampleCountdown;

            // Update the gravity fields in place
            gravityX = (k * gravityX + (1 - k) * e.x);
            gravityY = (k * gravityY + (1 - k) * e.y);
            gravityZ = (k * gravityZ + (1 - k) * e.z);
        }
    }

    // Computes the magnetic declination for the given position
    public final void setPosition(GeoPosition position) {
        MagneticModel model = solar;
        double latitude = position.getLatitude();
        double longitude = position.getLongitude();
        model.latitude = latitude;
        model.longitude = longitude;
        model.altitude = 0.0;
        // The model date is fixed at decimal year 2011.0, and elapsedYears is measured from the
        // model epoch.
        model.time = 2011.0;
        model.elapsedYears = 2011.0 - model.epoch;
        model.pi = 3.14159265359;
        double degToRad = 3.14159265359 / 180.0;
        model.degToRad = degToRad;
        model.lonRad = longitude * degToRad;
        model.latRad = latitude * degToRad;
        model.sinLon = Math.sin(model.lonRad);
        model.sinLat = Math.sin(model.latRad);
        model.cosLon = Math.cos(model.lonRad);
        model.cosLat = Math.cos(model.latRad);
        model.sinLatSquared = model.sinLat * model.sinLat;
        model.cosLatSquared = model.cosLat * model.cosLat;
        // Index 1 seeds the multiple-angle recursion used for higher orders.
        model.sinMultiLon[1] = model.sinLon;
        model.cosMultiLon[1] = model.cosLon;

        // Convert from geodetic to spherical coordinates when altitude or latitude changed
        if (model.altitude != model.lastAltitude || model.latitude != model.lastLatitude) {
            model.radiusTerm = Math.sqrt(model.semiMajorSquared - model.axisDifference * model.sinLatSquared);
            model.scaledAltitude = model.altitude * model.radiusTerm;
            model.flatteningRatio = (model.scaledAltitude + model.semiMajorSquared)
                    / (model.scaledAltitude + model.semiMinorSquared)
                    * ((model.semiMajorSquared + model.scaledAltitude)
                    / (model.scaledAltitude + model.semiMinorSquared));
            model.cosTheta = model.sinLat
                    / Math.sqrt(model.flatteningRatio * model.cosLatSquared + model.sinLatSquared);
            model.sinTheta = Math.sqrt(1.0 - model.cosTheta * model.cosTheta);
            model.radiusSquared = model.altitude * model.altitude + model.scaledAltitude * 2.0
                    + (model.semiMajorFourth - model.axisDifferenceFourth * model.sinLatSquared)
                    / (model.radiusTerm * model.radiusTerm);
            model.radius = Math.sqrt(model.radiusSquared);
            model.ellipsoidDistance = Math.sqrt(model.semiMajorSquared * model.cosLatSquared
                    + model.semiMinorSquared * model.sinLatSquared);
            model.cosDelta = (model.altitude + model.ellipsoidDistance) / model.radius;
            model.sinDelta = model.axisDifference * model.cosLat * model.sinLat
                    / (model.radius * model.ellipsoidDistance);
        }

        // Sines and cosines of multiples of the longitude
        if (model.longitude != model.lastLongitude) {
            for (model.order = 2; model.order <= model.maxOrder; model.order++) {
                int m = model.order;
                // Angle addition: sin(mλ) = sinλ·cos((m-1)λ) + cosλ·sin((m-1)λ).
                model.sinMultiLon[m] = model.sinMultiLon[1] * model.cosMultiLon[m - 1]
                        + model.cosMultiLon[1] * model.sinMultiLon[m - 1];
                model.cosMultiLon[m] = model.cosMultiLon[1] * model.cosMultiLon[m - 1]
                        - model.sinMultiLon[1] * model.sinMultiLon[m - 1];
            }
        }

        model.radiusRatio = model.earthRadius / model.radius;
        model.radiusPower = model.radiusRatio * model.radiusRatio;
        model.polarPhiField = 0.0;
        model.phiField = 0.0;
        model.thetaField = 0.0;
        model.radialField = 0.0;

        // Sum the spherical harmonic terms
        for (model.degree = 1; model.degree <= model.maxOrder; model.degree++) {
            // radiusPower starts at ratio² and degree n uses ratio^(n+2).
            model.radiusPower *= model.radiusRatio;
            model.order = 0;
            model.orderStep = 1;
            // Equals degree+1, so orders 0 through degree are summed.
            model.orderCount = (model.degree + model.order + model.orderStep) / model.orderStep;
            for (; model.orderCount > 0; model.orderCount--, model.order += model.orderStep) {
                int n = model.degree;
                int m = model.order;

                // Associated Legendre functions and their derivatives
                if (model.altitude != model.lastAltitude || model.latitude != model.lastLatitude) {
                    if (n == m) {
                        // legendre is a flat table with stride 13, indexed [m*13+n].
                        model.legendre[m * 13 + n] = model.legendre[n - 1 + (m - 1) * 13] * model.sinTheta;
                        model.legendreDerivative[m][n] = model.sinTheta * model.legendreDerivative[m - 1][n - 1]
                                + model.cosTheta * model.legendre[n - 1 + (m - 1) * 13];
                    }
                    if (n == 1 && m == 0) {
                        model.legendre[m * 13 + n] = model.legendre[n - 1 + m * 13] * model.cosTheta;
                        model.legendreDerivative[m][n] = model.cosTheta * model.legendreDerivative[m][n - 1]
                                - model.sinTheta * model.legendre[n - 1 + m * 13];
                    }
                    if (n > 1 && n != m) {
                        if (m > n - 2) {
                            model.legendre[n - 2 + m * 13] = 0.0;
                        }
                        if (m > n - 2) {
                            model.legendreDerivative[m][n - 2] = 0.0;
                        }
                        model.legendre[m * 13 + n] = model.legendre[n - 1 + m * 13] * model.cosTheta
                                - model.recursionFactors[m][n] * model.legendre[n - 2 + m * 13];
                        model.legendreDerivative[m][n] = model.cosTheta * model.legendreDerivative[m][n - 1]
                                - model.sinTheta * model.legendre[n - 1 + m * 13]
                                - model.recursionFactors[m][n] * model.legendreDerivative[m][n - 2];
                    }
                }

                // Time-adjusted coefficients
                if (model.time != model.lastTime) {
                    // Recomputed only when time differs from the previous call. For m != 0 the
                    // [n][m-1] slot holds the second coefficient.
                    model.timeCoefficients[m][n] = model.coefficients[m][n]
                            + model.secularCoefficients[m][n] * model.elapsedYears;
                    if (m != 0) {
                        model.timeCoefficients[n][m - 1] = model.coefficients[n][m - 1]
                                + model.elapsedYears * model.secularCoefficients[n][m - 1];
                    }
                }

                double radiusPower = model.radiusPower;
                double legendreTerm = model.legendre[m * 13 + n] * radiusPower;
                model.legendreTerm = legendreTerm;
                if (m == 0) {
                    model.cosTerm = model.timeCoefficients[m][n] * model.cosMultiLon[m];
                    model.sinTerm = model.timeCoefficients[m][n] * model.sinMultiLon[m];
                } else {
                    model.cosTerm = model.timeCoefficients[m][n] * model.cosMultiLon[m]
                            + model.timeCoefficients[n][m - 1] * model.sinMultiLon[m];
                    model.sinTerm = model.timeCoefficients[m][n] * model.sinMultiLon[m]
                            - model.timeCoefficients[n][m - 1] * model.cosMultiLon[m];
                }
                model.thetaField = model.thetaField
                        - radiusPower * model.cosTerm * model.legendreDerivative[m][n];
                model.phiField = model.phiField + model.orderFactors[m] * model.sinTerm * legendreTerm;
                model.radialField += model.degreeFactors[n] * model.cosTerm * legendreTerm;

                // Special case at the geographic poles
                if (model.sinTheta == 0.0 && m == 1) {
                    if (n == 1) {
                        model.polarLegendre[n] = model.polarLegendre[n - 1];
                    } else {
                        model.polarLegendre[n] = model.cosTheta * model.polarLegendre[n - 1]
                                - model.recursionFactors[m][n] * model.polarLegendre[n - 2];
                    }
                    model.polarLegendreTerm = model.polarLegendre[n] * radiusPower;
                    model.polarPhiField += model.orderFactors[m] * model.sinTerm * model.polarLegendreTerm;
                }
            }
        }

        if (model.sinTheta == 0.0) {
            model.phiField = model.polarPhiField;
        } else {
            model.phiField /= model.sinTheta;
        }

        // Rotate the field components back to geodetic coordinates
        model.northField = -model.thetaField * model.cosDelta - model.radialField * model.sinDelta;
        model.eastField = model.phiField;
        model.downField = model.thetaField * model.sinDelta - model.radialField * model.cosDelta;
        model.horizontalField = Math.sqrt(model.northField * model.northField
                + model.eastField * model.eastField);
        // Total intensity, result is not used
        Math.sqrt(model.horizontalField * model.horizontalField + model.downField * model.downField);
        // Declination in degrees.
        model.declination = Math.atan2(model.eastField, model.northField) / model.degToRad;
        // Inclination, result is not used
        Math.atan2(model.downField, model.horizontalField);
        model.lastTime = model.time;
        model.lastAltitude = model.altitude;
        model.lastLatitude = model.latitude;
        model.lastLongitude = model.longitude;
        // Converted to radians for the heading formula.
        declination = model.declination / 180.0 * Math.PI;
    }

    /**
     * Receives heading reports. notifyIfChanged skips it when null.
     */
    public HeadingListener listener;
}
