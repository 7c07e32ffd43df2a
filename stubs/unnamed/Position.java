// Stand-in for the positioning SDK's position: minimal type written so that the first commit's library-internal file unnamed/Link.java compiles.
package unnamed;

public interface Position {
    double getX();

    double getY();
}
