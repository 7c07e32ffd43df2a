// Stand-in for the data-transport library's Transformer (not served here): minimal type written so that the first commit's library-internal file(s) unnamed/TransportFactory.java compile.
package unnamed;

public interface z80<T, R> {
    R apply(T input);
}
