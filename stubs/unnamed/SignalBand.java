// Stand-in for the positioning SDK's radio band enum: minimal type written so that the first commit's library-internal file unnamed/WifiRadioMap.java compiles.
package unnamed;

public enum SignalBand {
    WIFI_2_4GHz, WIFI_5GHz, BLE_IBEACON, BLE_GENERIC
}
