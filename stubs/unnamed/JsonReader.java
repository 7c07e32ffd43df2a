// Stand-in for a streaming JSON parser (Jackson-like; not served here): minimal type written so that the first commit's library-internal file unnamed/WifiRadioMap.java compiles.
package unnamed;

import java.io.IOException;

public interface JsonReader {
    JsonToken nextToken() throws IOException;

    JsonToken getCurrentToken();

    String getCurrentName() throws IOException;
}
