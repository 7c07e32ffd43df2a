// Stand-in for the positioning SDK's scan filter: minimal type written so that the first commit's library-internal file(s) unnamed/WifiRadioMap.java compile.
package unnamed;

public class ScanFilter {
}
