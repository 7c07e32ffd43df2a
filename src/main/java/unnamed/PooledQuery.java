/*
 * A reusable SQL query with positional bindings, kept in a shared pool keyed by capacity. acquire
 * takes the smallest pooled object that can hold the requested number of arguments, or creates a
 * new one, and sets its SQL and argument count. bind calls record a type code and a value for each
 * 1-based position, and bindTo replays them in order onto another program. release puts the object
 * back into the pool, which is trimmed to the smallest capacities once it grows too large.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class PooledQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    private static final int BINDING_NULL = 1;
    private static final int BINDING_LONG = 2;
    private static final int BINDING_DOUBLE = 3;
    private static final int BINDING_STRING = 4;
    private static final int BINDING_BLOB = 5;

    @VisibleForTesting
    public static final int MAX_POOL_SIZE = 15;
    @VisibleForTesting
    public static final int TRIM_POOL_SIZE = 10;
    /**
     * A TreeMap so that ceilingEntry can find the smallest capacity that is large enough. Access
     * is guarded by synchronizing on the map itself.
     */
    @VisibleForTesting
    public static final TreeMap<Integer, PooledQuery> POOL = new TreeMap<>();
    @VisibleForTesting
    public final int capacity;
    @VisibleForTesting
    public int argCount;
    @VisibleForTesting
    public final double[] bindDoubles;
    @VisibleForTesting
    public final long[] bindLongs;
    @VisibleForTesting
    public final String[] bindStrings;
    @VisibleForTesting
    public final byte[][] bindBlobs;
    private final int[] bindingTypes;
    /**
     * volatile so that a read of the SQL on another thread sees the latest init or clearBindings.
     */
    private volatile String sql;

    private PooledQuery(int capacity) {
        this.capacity = capacity;
        // bind indices start at 1, so one extra slot is needed
        final int range = capacity + 1;
        // A type slot left at 0 matches no BINDING constant, so bindTo skips that position.
        bindingTypes = new int[range];
        bindLongs = new long[range];
        bindDoubles = new double[range];
        bindStrings = new String[range];
        bindBlobs = new byte[range][];
    }

    /**
     * Acquires a pooled query object.
     *
     * @param sql         The query.
     * @param bindCount   The number of bind fields.
     * @return The pooled query.
     */
    public static PooledQuery acquire(String sql, int bindCount) {
        synchronized (POOL) {
            // ceilingEntry returns the smallest pooled capacity that is at least bindCount.
            // Example: with capacities 4 and 8 pooled and bindCount 5, the 8 entry is removed and
            // reused with argCount 5.
            Map.Entry<Integer, PooledQuery> entry = POOL.ceilingEntry(bindCount);
            if (entry != null) {
                POOL.remove(entry.getKey());
                PooledQuery query = entry.getValue();
                // init sets only the SQL and argCount. Values bound in an earlier use stay in the
                // arrays until they are bound again or cleared.
                query.init(sql, bindCount);
                return query;
            }
        }
        // Creation runs outside the lock; a new query's capacity equals bindCount exactly.
        PooledQuery query = new PooledQuery(bindCount);
        query.init(sql, bindCount);
        return query;
    }

    /**
     * Acquires a pooled query of the same size, then lets the source replay its bindings into it
     * through an adapter. The adapter's close does nothing, so the copy stays usable.
     */
    public static PooledQuery copyOf(SupportSQLiteQuery sq) {
        final PooledQuery copy = acquire(sq.getSql(), sq.getArgCount());
        sq.bindTo(new SupportSQLiteProgram() {
            @Override
            public void bindNull(int position) {
                copy.bindNull(position);
            }

            @Override
            public void bindLong(int position, long value) {
                copy.bindLong(position, value);
            }

            @Override
            public void bindDouble(int position, double value) {
                copy.bindDouble(position, value);
            }

            @Override
            public void bindString(int position, String value) {
                copy.bindString(position, value);
            }

            @Override
            public void bindBlob(int position, byte[] value) {
                copy.bindBlob(position, value);
            }

            @Override
            public void clearBindings() {
                copy.clearBindings();
            }

            @Override
            public void close() {
            }
        });
        return copy;
    }

    private static void trimPool() {
        // The caller holds the POOL lock. Once the pool has more than 15 entries, the largest keys
        // are removed until 10 remain. Example: 16 entries leads to 6 removals.
        if (POOL.size() > MAX_POOL_SIZE) {
            int removeCount = POOL.size() - TRIM_POOL_SIZE;
            Iterator<Integer> iterator = POOL.descendingKeySet().iterator();
            while (removeCount-- > 0) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public int getArgCount() {
        return argCount;
    }

    @Override
    public void bindTo(SupportSQLiteProgram writer) {
        // Positions run from 1 to argCount, matching SQLite's 1-based bind indices.
        for (int i_argCount = 1; i_argCount <= argCount; i_argCount++) {
            switch (bindingTypes[i_argCount]) {
                case BINDING_NULL:
                    writer.bindNull(i_argCount);
                    break;
                case BINDING_LONG:
                    writer.bindLong(i_argCount, bindLongs[i_argCount]);
                    break;
                case BINDING_DOUBLE:
                    writer.bindDouble(i_argCount, bindDoubles[i_argCount]);
                    break;
                case BINDING_STRING:
                    writer.bindString(i_argCount, bindStrings[i_argCount]);
                    break;
                case BINDING_BLOB:
                    writer.bindBlob(i_argCount, bindBlobs[i_argCount]);
                    break;
            }
        }
    }

    @Override
    public void close() {
    }

    public void release() {
        synchronized (POOL) {
            // put replaces any pooled query with the same capacity, so the pool keeps at most one
            // per capacity. The caller must stop using this object after release.
            POOL.put(capacity, this);
            trimPool();
        }
    }

    public void copyFrom(PooledQuery other) {
        // Copies argCount + 1 slots, including the unused slot 0. This query's capacity must be at
        // least the other's argCount, otherwise arraycopy throws. The SQL and argCount are not
        // copied.
        final int bCount = other.getArgCount() + 1;
        System.arraycopy(other.bindingTypes, 0, this.bindingTypes, 0, bCount);
        System.arraycopy(other.bindLongs, 0, this.bindLongs, 0, bCount);
        System.arraycopy(other.bindStrings, 0, this.bindStrings, 0, bCount);
        System.arraycopy(other.bindBlobs, 0, this.bindBlobs, 0, bCount);
        System.arraycopy(other.bindDoubles, 0, this.bindDoubles, 0, bCount);
    }

    @Override
    public void bindNull(int position) {
        // Positions above capacity throw ArrayIndexOutOfBoundsException.
        bindingTypes[position] = BINDING_NULL;
    }

    @Override
    public void bindLong(int position, long value) {
        bindingTypes[position] = BINDING_LONG;
        bindLongs[position] = value;
    }

    @Override
    public void bindDouble(int position, double value) {
        bindingTypes[position] = BINDING_DOUBLE;
        bindDoubles[position] = value;
    }

    public void init(String sql, int bindArgCount) {
        this.sql = sql;
        argCount = bindArgCount;
    }

    @Override
    public void bindString(int position, String value) {
        bindingTypes[position] = BINDING_STRING;
        bindStrings[position] = value;
    }

    @Override
    public void bindBlob(int position, byte[] value) {
        bindingTypes[position] = BINDING_BLOB;
        bindBlobs[position] = value;
    }

    @Override
    public void clearBindings() {
        // Resets every type to null and clears the strings and blobs. Longs and doubles keep their
        // old values, but the null type stops bindTo from reading them. The SQL is cleared too,
        // while argCount is left unchanged.
        Arrays.fill(bindingTypes, BINDING_NULL);
        Arrays.fill(bindStrings, null);
        Arrays.fill(bindBlobs, null);
        sql = null;
    }
}
