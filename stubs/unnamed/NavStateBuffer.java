// Stand-in for the positioning SDK's navigation-state upload buffer: minimal type written so that the first commit's library-internal file unnamed/UploadManager.java compiles.
package unnamed;

import java.util.ArrayList;

public class NavStateBuffer {
    public final ArrayList<Object> vectors = new ArrayList<>();

    public void record(long time, PositionNode node, double offset, double heading, PrecisionContext context, PrecisionParameters parameters) {
    }

    public void applyConfig(Object config) {
    }
}
