// Stand-in for the positioning SDK's position: minimal type written so that the first commit's library-internal file(s) unnamed/Link.java compile.
package unnamed;

public interface Position {
    double getX();

    double getY();
}
