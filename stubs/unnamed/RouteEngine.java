// Stand-in for the route engine that RouteQueryTask queries: minimal type written so that the first commit's library-internal file unnamed/RouteQueryTask.java compiles.
package unnamed;

public abstract class RouteEngine {
    public Session session;

    public static Session getSession(RouteEngine engine) {
        return engine.session;
    }

    public interface Session {
        void connect();

        Database getDatabase();
    }

    public interface Database {
        Object query(String first, String second, String third) throws Exception;
    }
}
