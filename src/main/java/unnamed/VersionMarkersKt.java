package unnamed;

@y53(
        bv = {1, 0, 3},
        k = 2,
        d1 = "",
        d2 = {"Ljava/lang/ArithmeticException;", "Lr63;", "version", "1.3", "ArithmeticException", "Ljava/lang/AssertionError;", "1.1", "AssertionError", "Ljava/lang/ClassCastException;", "ClassCastException", "T", "Ljava/util/Comparator;", "Comparator", "Ljava/util/ConcurrentModificationException;", "ConcurrentModificationException", "Ljava/lang/Error;", "Error", "Ljava/lang/Exception;", "Exception", "Ljava/lang/IllegalArgumentException;", "IllegalArgumentException", "Ljava/lang/IllegalStateException;", "IllegalStateException", "Ljava/lang/IndexOutOfBoundsException;", "IndexOutOfBoundsException", "Ljava/util/NoSuchElementException;", "NoSuchElementException", "Ljava/lang/NullPointerException;", "NullPointerException", "Ljava/lang/NumberFormatException;", "NumberFormatException", "Ljava/lang/RuntimeException;", "RuntimeException", "Ljava/lang/UnsupportedOperationException;", "UnsupportedOperationException", "kotlin-stdlib"},
        mv = {1, 4, 0}
)
public final class VersionMarkersKt {
    @r63(
            version = "1.3"
    )
    public static void sinceVersion13First() {
    }

    @r63(
            version = "1.1"
    )
    public static void sinceVersion11A() {
    }

    @r63(
            version = "1.1"
    )
    public static void sinceVersion11B() {
    }

    @r63(
            version = "1.1"
    )
    public static void sinceVersion11C() {
    }

    @r63(
            version = "1.3"
    )
    public static void sinceVersion13Second() {
    }

    @r63(
            version = "1.1"
    )
    public static void sinceVersion11D() {
    }

    @r63(
            version = "1.1"
    )
    public static void sinceVersion11E() {
    }

    @r63(
            version = "1.1"
    )
    public static void sinceVersion11F() {
    }

    @r63(
            version = "1.1"
    )
    public static void sinceVersion11G() {
    }

    @r63(
            version = "1.1"
    )
    public static void sinceVersion11H() {
    }

    @r63(
            version = "1.1"
    )
    public static void sinceVersion11I() {
    }

    @r63(
            version = "1.1"
    )
    public static void sinceVersion11J() {
    }

    @r63(
            version = "1.1"
    )
    public static void sinceVersion11K() {
    }

    @r63(
            version = "1.1"
    )
    public static void sinceVersion11L() {
    }

    @r63(
            version = "1.1"
    )
    public static void sinceVersion11M() {
    }
}
