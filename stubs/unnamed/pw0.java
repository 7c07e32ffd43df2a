// Stand-in for an annotation of the measurement library (not served here): minimal type written so that the first commit's library-internal file(s) unnamed/CollectionConfig.java compile.
package unnamed;

public @interface pw0 {
}
