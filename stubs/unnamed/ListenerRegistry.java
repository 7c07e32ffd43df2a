// Stand-in for Play services' ListenerHolder (not served here): minimal type written so that the first commit's library-internal file unnamed/LocationAvailabilityNotifier.java compiles.
package unnamed;

public final class ListenerRegistry {
    public interface Notifier {
        void notifyListener(Object listener);

        void onFinished();
    }
}
