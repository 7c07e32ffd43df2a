// Stand-in for the positioning SDK's radio settings: minimal type written so that the first commit's library-internal file unnamed/NavigationSettings.java compiles.
package unnamed;

public class RadioEnableState {
    public BluetoothEnableState bluetoothEnableState;
    public Wifi2p4GHzEnableState wifi2p4GHzEnableState;
    public Wifi5GHzEnableState wifi5GHzEnableState;

    public RadioEnableState(BluetoothEnableState bluetooth, Wifi2p4GHzEnableState wifi2p4GHz, Wifi5GHzEnableState wifi5GHz) {
        bluetoothEnableState = bluetooth;
        wifi2p4GHzEnableState = wifi2p4GHz;
        wifi5GHzEnableState = wifi5GHz;
    }
}
