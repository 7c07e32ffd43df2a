// Stand-in for the generated builder of WifiMapProto: minimal type written so that the first commit's library-internal file(s) unnamed/WifiMapProto.java compile.
package unnamed;

public class WifiMapProtoBuilder {
    public WifiMapProtoBuilder(Object unused) {
    }
}
