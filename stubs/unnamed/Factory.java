// Stand-in for the factory interface that DefaultFactory implements: minimal type written so that the first commit's library-internal file unnamed/DefaultFactory.java compiles.
package unnamed;

public interface Factory {
}
