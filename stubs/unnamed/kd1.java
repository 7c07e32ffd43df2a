// Stand-in for protobuf-lite's ProtobufList under an obfuscated name (not served here): minimal type written so that the first commit's library-internal file unnamed/WifiMapProto.java compiles.
package unnamed;

import java.util.List;

public interface kd1<E> extends List<E> {
    boolean a();
}
