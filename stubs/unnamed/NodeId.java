// Stand-in for the positioning SDK's node id: minimal type written so that the first commit's library-internal file(s) unnamed/Link.java compile.
package unnamed;

public class NodeId {
}
