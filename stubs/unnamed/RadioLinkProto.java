// Stand-in for a generated protobuf message: minimal type written so that the first commit's library-internal file unnamed/WifiMapProto.java compiles.
package unnamed;

public class RadioLinkProto {
}
