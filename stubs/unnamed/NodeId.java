// Stand-in for the positioning SDK's node id: minimal type written so that the first commit's library-internal file unnamed/Link.java compiles.
package unnamed;

public class NodeId {
}
