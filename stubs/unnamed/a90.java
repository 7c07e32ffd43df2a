// Stand-in for the data-transport library's Transport (not served here): minimal type written so that the first commit's library-internal file unnamed/TransportFactory.java compiles.
package unnamed;

public interface a90<T> {
}
