package unnamed;

@j4(j4.a.LIBRARY_GROUP)
public class SneakyThrow {
    private SneakyThrow() {
    }

    /**
     * Throws e unwrapped and never returns normally. A null e throws NullPointerException.
     */
    public static void rethrow(@z3 Exception e) {
        SneakyThrow.throwUnchecked(e);
    }

    // The generic cast is erased, so checked exceptions pass through undeclared.
    private static <E extends Throwable> void throwUnchecked(@z3 Throwable e) throws E {
        throw (E) e;
    }
}
