// Stand-in for the positioning SDK's sub-map: minimal type written so that the first commit's library-internal file unnamed/DeviceInfo.java compiles.
package unnamed;

public interface SubMap {
    String getId();
}
