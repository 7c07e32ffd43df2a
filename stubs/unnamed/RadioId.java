// Stand-in for the positioning SDK's radio link id: minimal type written so that the first commit's library-internal file(s) unnamed/WifiRadioMap.java, unnamed/Link.java compile.
package unnamed;

public class RadioId {
}
