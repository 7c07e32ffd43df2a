// Stand-in for protobuf-lite's MessageLiteOrBuilder under an obfuscated name (not served here): minimal type written so that the first commit's library-internal file(s) unnamed/WifiMapProto.java compile.
package unnamed;

public interface ke1 {
}
