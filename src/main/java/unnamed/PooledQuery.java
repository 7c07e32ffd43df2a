package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds SQL text plus up to capacity bind arguments. Instances are reused through POOL, keyed by
 * capacity, instead of being allocated again.
 */
@j4(j4.a.LIBRARY_GROUP_PREFIX)
public class PooledQuery implements w00, v00 {
    private static final int BINDING_NULL = 1;
    private static final int BINDING_LONG = 2;
    private static final int BINDING_DOUBLE = 3;
    private static final int BINDING_STRING = 4;
    private static final int BINDING_BLOB = 5;

    @r4
    public static final int MAX_POOL_SIZE = 15;
    @r4
    public static final int TRIM_POOL_SIZE = 10;
    @r4
    public static final TreeMap<Integer, PooledQuery> POOL = new TreeMap<>();
    @r4
    public final int capacity;
    @r4
    public int argCount;
    @r4
    public final double[] bindDoubles;
    @r4
    public final long[] bindLongs;
    @r4
    public final String[] bindStrings;
    @r4
    public final byte[][] bindBlobs;
    private final int[] bindingTypes;
    private volatile String sql;

    private PooledQuery(int capacity) {
        this.capacity = capacity;
        // bind indices start at 1, so one extra slot is needed
        final int range = capacity + 1;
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
        // ceilingEntry takes the smallest pooled query whose capacity is at least bindCount. For
        // example, with capacities 4 and 12 pooled, a request for 5 gets 12.
        synchronized (POOL) {
            Map.Entry<Integer, PooledQuery> entry = POOL.ceilingEntry(bindCount);
            if (entry != null) {
                // Removed before use so that no two callers hold the same instance.
                POOL.remove(entry.getKey());
                PooledQuery query = entry.getValue();
                query.init(sql, bindCount);
                return query;
            }
        }
        // Nothing large enough is pooled, so this allocates one sized exactly to bindCount. It
        // enters the pool only on release.
        PooledQuery query = new PooledQuery(bindCount);
        query.init(sql, bindCount);
        return query;
    }

    public static PooledQuery copyOf(w00 sq) {
        final PooledQuery copy = acquire(sq.a(), sq.b());
        // Replays the source's bindings into the copy. Closing this forwarding writer does
        // nothing, so the copy is left untouched.
        sq.c(new v00() {
            @Override
            public void l0(int position) {
                copy.l0(position);
            }

            @Override
            public void h1(int position, long value) {
                copy.h1(position, value);
            }

            @Override
            public void p0(int position, double value) {
                copy.p0(position, value);
            }

            @Override
            public void P(int position, String value) {
                copy.P(position, value);
            }

            @Override
            public void z1(int position, byte[] value) {
                copy.z1(position, value);
            }

            @Override
            public void o1() {
                copy.o1();
            }

            @Override
            public void close() {
            }
        });
        return copy;
    }

    private static void trimPool() {
        // Runs only while the POOL lock is held. Above 15 entries it drops the largest capacities
        // until 10 remain; for example, 16 entries lose 6.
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
    public String a() {
        return sql;
    }

    @Override
    public int b() {
        return argCount;
    }

    @Override
    public void c(v00 writer) {
        // Bind positions run from 1 to argCount. A slot never bound since construction has type 0,
        // matches no case and emits nothing.
        for (int i_argCount = 1; i_argCount <= argCount; i_argCount++) {
            switch (bindingTypes[i_argCount]) {
                case BINDING_NULL:
                    writer.l0(i_argCount);
                    break;
                case BINDING_LONG:
                    writer.h1(i_argCount, bindLongs[i_argCount]);
                    break;
                case BINDING_DOUBLE:
                    writer.p0(i_argCount, bindDoubles[i_argCount]);
                    break;
                case BINDING_STRING:
                    writer.P(i_argCount, bindStrings[i_argCount]);
                    break;
                case BINDING_BLOB:
                    writer.z1(i_argCount, bindBlobs[i_argCount]);
                    break;
            }
        }
    }

    @Override
    public void close() {
    }

    /**
     * Hands this instance back for reuse. The caller must stop using it, since the next acquire
     * may give it out again.
     */
    public void release() {
        synchronized (POOL) {
            POOL.put(capacity, this);
            trimPool();
        }
    }

    /**
     * Copies slots 0 to argCount of other, so this query's capacity must be at least other's
     * argument count.
     */
    public void copyFrom(PooledQuery other) {
        final int bCount = other.b() + 1;
        System.arraycopy(other.bindingTypes, 0, this.bindingTypes, 0, bCount);
        System.arraycopy(other.bindLongs, 0, this.bindLongs, 0, bCount);
        System.arraycopy(other.bindStrings, 0, this.bindStrings, 0, bCount);
        System.arraycopy(other.bindBlobs, 0, this.bindBlobs, 0, bCount);
        System.arraycopy(other.bindDoubles, 0, this.bindDoubles, 0, bCount);
    }

    @Override
    public void l0(int position) {
        bindingTypes[position] = BINDING_NULL;
    }

    @Override
    public void h1(int position, long value) {
        bindingTypes[position] = BINDING_LONG;
        bindLongs[position] = value;
    }

    @Override
    public void p0(int position, double value) {
        bindingTypes[position] = BINDING_DOUBLE;
        bindDoubles[position] = value;
    }

    public void init(String sql, int bindArgCount) {
        this.sql = sql;
        argCount = bindArgCount;
    }

    @Override
    public void P(int position, String value) {
        bindingTypes[position] = BINDING_STRING;
        bindStrings[position] = value;
    }

    @Override
    public void z1(int position, byte[] value) {
        bindingTypes[position] = BINDING_BLOB;
        bindBlobs[position] = value;
    }

    /**
     * Nulls strings and blobs to drop their references. Longs and doubles are left in place, since
     * the binding type marks them unused. argCount is kept until the next init.
     */
    @Override
    public void o1() {
        Arrays.fill(bindingTypes, BINDING_NULL);
        Arrays.fill(bindStrings, null);
        Arrays.fill(bindBlobs, null);
        sql = null;
    }
}
