// Stand-in for the key that DefaultFactory's constructor takes: minimal type written so that the first commit's library-internal file unnamed/DefaultFactory.java compiles.
package unnamed;

public class FactoryKey {
}
