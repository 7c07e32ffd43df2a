// Stand-in for the generated builder of WifiMapProto: minimal type written so that the first commit's library-internal file unnamed/WifiMapProto.java compiles.
package unnamed;

public class WifiMapProtoBuilder {
    public WifiMapProtoBuilder(Object unused) {
    }
}
