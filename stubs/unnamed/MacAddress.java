// Stand-in for the positioning SDK's MAC address: minimal type written so that the first commit's library-internal files unnamed/WifiRadioMap.java, unnamed/WifiScanResult.java compile.
package unnamed;

public class MacAddress {
    public MacAddress(String address) {
    }
}
