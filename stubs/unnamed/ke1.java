// Stand-in for protobuf-lite's MessageLiteOrBuilder under an obfuscated name (not served here): minimal type written so that the first commit's library-internal file unnamed/WifiMapProto.java compiles.
package unnamed;

public interface ke1 {
}
