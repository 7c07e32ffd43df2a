// Stand-in for the positioning SDK's radio measurement: minimal type written so that the first commit's library-internal file unnamed/WifiRadioMap.java compiles.
package unnamed;

public interface SignalMeasurement {
    SignalBand getBand();

    MacAddress getMac();

    int getLevel();
}
