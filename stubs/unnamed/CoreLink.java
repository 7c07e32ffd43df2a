// Stand-in for the positioning SDK's graph link core: minimal type written so that the first commit's library-internal file unnamed/Link.java compiles.
package unnamed;

public class CoreLink {
    private final NodeId startNodeId;
    private final NodeId endNodeId;

    public CoreLink(CoreLink other) {
        startNodeId = other.startNodeId;
        endNodeId = other.endNodeId;
    }

    public NodeId getStartNodeId() {
        return startNodeId;
    }

    public NodeId getEndNodeId() {
        return endNodeId;
    }
}
