// Stand-in for the positioning SDK's radio measurement: minimal type written so that the first commit's library-internal file(s) unnamed/WifiRadioMap.java compile.
package unnamed;

public interface SignalMeasurement {
    SignalBand getBand();

    MacAddress getMac();

    int getLevel();
}
