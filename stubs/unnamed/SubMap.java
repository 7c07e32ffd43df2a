// Stand-in for the positioning SDK's sub-map: minimal type written so that the first commit's library-internal file(s) unnamed/DeviceInfo.java compile.
package unnamed;

public interface SubMap {
    String getId();
}
