// Stand-in for the fused-location client key (Play-services internal): minimal type written so that the first commit's library-internal file unnamed/LocationAvailabilityNotifier.java compiles.
package unnamed;

public class LocationCallbackSource {
}
