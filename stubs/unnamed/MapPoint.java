// Stand-in for the positioning SDK's map point: minimal type written so that the first commit's library-internal file unnamed/Link.java compiles.
package unnamed;

public interface MapPoint {
    double distanceTo(MapPoint other);

    Position toPosition();
}
