// Stand-in for the data-transport library's Encoding (not served here): minimal type written so that the first commit's library-internal file unnamed/TransportFactory.java compiles.
package unnamed;

public final class v80 {
}
