// Stand-in for the data-transport library's Transformer (not served here): minimal type written so that the first commit's library-internal file unnamed/TransportFactory.java compiles.
package unnamed;

public interface z80<T, R> {
    R apply(T input);
}
