// Stand-in for the positioning SDK's parse exception: minimal type written so that the first commit's library-internal file unnamed/NavigationSettings.java compiles.
package unnamed;

public class IterationLimitException extends ParsingFailedException {
    public IterationLimitException(String message) {
        super(message);
    }
}
