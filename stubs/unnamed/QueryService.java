// Stand-in for the store service that QueryTask queries: minimal type written so that the first commit's library-internal file unnamed/QueryTask.java compiles.
package unnamed;

public abstract class QueryService {
    public Backend backend;

    public static Backend backendOf(QueryService service) {
        return service.backend;
    }

    public interface Backend {
        void ensureReady();

        Store getStore();
    }

    public interface Store {
        Object lookup(String query) throws Exception;
    }
}
