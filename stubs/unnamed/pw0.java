// Stand-in for an annotation of the measurement library (not served here): minimal type written so that the first commit's library-internal file unnamed/CollectionConfig.java compiles.
package unnamed;

public @interface pw0 {
}
