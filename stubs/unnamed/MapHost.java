// Stand-in for the positioning SDK's map host (a role NavigationController plays): minimal type written so that the first commit's library-internal file unnamed/CallbackRunnable.java compiles.
package unnamed;

public abstract class MapHost {
}
