// Stand-in for the positioning SDK's map point: minimal type written so that the first commit's library-internal file(s) unnamed/Link.java compile.
package unnamed;

public interface MapPoint {
    double distanceTo(MapPoint other);

    Position toPosition();
}
