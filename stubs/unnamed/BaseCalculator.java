// Stand-in for the positioning SDK's candidate scorer base: minimal type written so that the first commit's library-internal file unnamed/BearingCalculator.java compiles.
package unnamed;

public abstract class BaseCalculator {
    protected Graph graph;
    protected double[] scores;
    protected PropagationModel model;

    public BaseCalculator(PropagationModel model) {
        this.model = model;
    }

    protected double computeScore(double error) {
        return 0.0;
    }

    public abstract void updateBearings(LinkList llist, PositionFix queryPoint);

    public interface Graph {
        Orientation getOrientation();

        Link getLink(Object linkId);

        boolean isServedByNode(LocationCandidate candidate);
    }

    public interface Orientation {
        double toMapHeading(double heading);
    }
}
