/*
 * Runs one query against the route engine's session database as a Callable. Each call connects the
 * session first, then queries with the three stored strings in order and returns the result
 * untyped.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RouteQueryTask implements Callable {
    public final RouteEngine engine;
    public final String first;
    public final String second;
    public final String third;

    public RouteQueryTask(RouteEngine routeEngine, String first, String second, String third) {
        this.engine = routeEngine;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() throws Exception {
        RouteEngine.getSession(this.engine).connect();
        return RouteEngine.getSession(this.engine).getDatabase().query(this.first, this.second, this.third);
    }
}
