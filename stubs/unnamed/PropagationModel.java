// Stand-in for the positioning SDK's propagation model: minimal type written so that the first commit's library-internal files unnamed/BearingCalculator.java, unnamed/WifiRadioMap.java compile.
package unnamed;

import java.util.List;
import java.util.Set;

public abstract class PropagationModel {
    public static boolean isIndoor(Link link) {
        return false;
    }

    public abstract boolean matches(RadioId radioId, ScanFilter filter);

    public abstract List<ScanFilter> getStrongestPair(RadioId radioId);

    public abstract Set<RadioId> getNeighbors(RadioId radioId);

    public abstract boolean isReady();

    public abstract boolean allowsIndoor();
}
