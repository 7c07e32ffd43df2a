// Stand-in for the key that DefaultFactory's constructor takes: minimal type written so that the first commit's library-internal file(s) unnamed/DefaultFactory.java compile.
package unnamed;

public class FactoryKey {
}
