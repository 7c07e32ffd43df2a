// Stand-in for the positioning SDK's parse exception: minimal type written so that the first commit's library-internal files unnamed/NavigationSettings.java, unnamed/PixelPoint2D.java, unnamed/WifiRadioMap.java compile.
package unnamed;

public class MissingDataException extends NavigationException {
    public MissingDataException(String message) {
        super(message);
    }
}
