// Stand-in for the factory interface that DefaultFactory implements: minimal type written so that the first commit's library-internal file(s) unnamed/DefaultFactory.java compile.
package unnamed;

public interface Factory {
}
