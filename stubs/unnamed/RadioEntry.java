// Stand-in for the positioning SDK's radio map entry: minimal type written so that the first commit's library-internal file unnamed/WifiRadioMap.java compiles.
package unnamed;

import java.io.IOException;
import java.util.Set;

public abstract class RadioEntry {
    public static RadioEntry fromJson(JsonReader reader) throws IOException {
        throw new IOException("not available");
    }

    public abstract RadioId getRadioId();

    public abstract int getPositionCount();

    public abstract double getInterval();

    public abstract boolean hasMac(MacAddress mac);

    public abstract Set<MacAddress> getMacs();

    public abstract double expectedLevel(double offset, MacAddress mac);
}
