// Stand-in for the positioning SDK's map host (a role NavigationController plays): minimal type written so that the first commit's library-internal file(s) unnamed/CallbackRunnable.java compile.
package unnamed;

public abstract class MapHost {
}
