// Stand-in for the positioning SDK's filter interface: minimal type written so that the first commit's library-internal file(s) unnamed/StateToggle.java compile.
package unnamed;

public interface PositionFilter {
}
