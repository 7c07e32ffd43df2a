/*
 * Key-value settings interface in which a key can yield a list of values; add and set return
 * Settings, so calls can be chained.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public interface Settings {

  Settings add(String key, Object value);

  Set<String> keys();

  List<Object> getAll(String key);

  List<KeyValuePair<String, Object>> entries();

  String getString(String key);

  Object get(String key);

  Settings set(String key, Object value);

}
