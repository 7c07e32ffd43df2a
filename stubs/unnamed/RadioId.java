// Stand-in for the positioning SDK's radio link id: minimal type written so that the first commit's library-internal files unnamed/Link.java, unnamed/WifiRadioMap.java compile.
package unnamed;

public class RadioId {
}
