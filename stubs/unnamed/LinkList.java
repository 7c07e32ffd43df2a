// Stand-in for the positioning SDK's candidate list: minimal type written so that the first commit's library-internal file unnamed/BearingCalculator.java compiles.
package unnamed;

import java.util.List;

public abstract class LinkList {
    public List<LocationCandidate> candidates;

    public abstract LocationCandidate get(int index);

    public abstract void setScore(int index, double score);
}
