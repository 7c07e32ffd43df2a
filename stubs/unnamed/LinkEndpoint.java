// Stand-in for the positioning SDK's graph node: minimal type written so that the first commit's library-internal file unnamed/Link.java compiles.
package unnamed;

import java.util.Collection;

public interface LinkEndpoint {
    NodeId getId();

    MapPoint getPoint();

    Collection<RadioId> getRadioIds();
}
