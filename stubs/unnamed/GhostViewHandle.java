// Stand-in for androidx.transition's package-private GhostView: minimal type written so that the first commit's library-internal file unnamed/GhostViewUtils.java compiles.
package unnamed;

public interface GhostViewHandle {
}
