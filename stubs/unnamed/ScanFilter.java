// Stand-in for the positioning SDK's scan filter: minimal type written so that the first commit's library-internal file unnamed/WifiRadioMap.java compiles.
package unnamed;

public class ScanFilter {
}
