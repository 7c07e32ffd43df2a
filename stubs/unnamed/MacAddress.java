// Stand-in for the positioning SDK's MAC address: minimal type written so that the first commit's library-internal file(s) unnamed/WifiScanResult.java compile.
package unnamed;

public class MacAddress {
    public MacAddress(String address) {
    }
}
