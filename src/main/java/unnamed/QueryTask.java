/*
 * A Callable that runs one query on the owner's backend: it makes the backend ready, then looks
 * the query up in its store, and any exception reaches the caller or Future.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryTask implements Callable
{
  public final String query;
  public final QueryService owner;

  public QueryTask(QueryService owner, String query)
  {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public final Object call()
    throws Exception
  {
    QueryService.backendOf(this.owner).ensureReady();
    return QueryService.backendOf(this.owner).getStore().lookup(this.query);
  }
}
