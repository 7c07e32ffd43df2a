/*
 * Exception type for navigation errors, carrying a message and optionally a wrapped cause.
 */
package unnamed;

public class NavigationException extends BaseException {
    public NavigationException(String message) {
        super(message);
    }

    public NavigationException(String message, Exception innerException) {
        super(message, innerException);
    }
}
