// Stand-in for the positioning SDK's map-load listener: minimal type written so that the first commit's library-internal file unnamed/CallbackRunnable.java compiles.
package unnamed;

public interface MapHostListener {
    void onFinished();
}
