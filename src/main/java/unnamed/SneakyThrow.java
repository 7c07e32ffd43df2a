package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SneakyThrow {
    private SneakyThrow() {
    }

    /**
     * Throws e unwrapped and never returns normally. A null e throws NullPointerException.
     */
    public static void rethrow(@NonNull Exception e) {
        SneakyThrow.throwUnchecked(e);
    }

    // The generic cast is erased, so checked exceptions pass through undeclared.
    private static <E extends Throwable> void throwUnchecked(@NonNull Throwable e) throws E {
        throw (E) e;
    }
}
