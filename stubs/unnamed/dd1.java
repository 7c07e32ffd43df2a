// Stand-in for protobuf-lite's GeneratedMessageLite under an obfuscated name (not served here): minimal type written so that the first commit's library-internal file unnamed/WifiMapProto.java compiles.
package unnamed;

public abstract class dd1<M, B> {
    protected static <T> void t(Class<T> type, T defaultInstance) {
    }

    protected static Object u(Object defaultInstance, String info, Object[] objects) {
        return null;
    }

    protected static <E> kd1<E> o() {
        return null;
    }

    protected static <E> kd1<E> p(kd1<E> list) {
        return list;
    }

    protected final Object q() {
        return v(5, null, null);
    }

    protected abstract Object v(int method, Object arg0, Object arg1);
}
