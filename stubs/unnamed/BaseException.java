// Stand-in for the positioning SDK's checked exception: minimal type written so that the first commit's library-internal files unnamed/Link.java, unnamed/NavigationException.java, unnamed/NavigationSettings.java compile.
package unnamed;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Exception innerException) {
        super(message, innerException);
    }
}
