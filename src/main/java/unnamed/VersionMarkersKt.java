/*
 * Fifteen public static methods with empty bodies, so calling any of them has no effect. What each
 * carries is its @SinceKotlin marker: two are marked 1.3 and thirteen are marked 1.1. The Kotlin
 * metadata annotation on the class describes them for the Kotlin compiler.
 */
package unnamed;

import kotlin.Metadata;
import kotlin.SinceKotlin;

/**
 * Kind 2 marks a Kotlin file facade class. The d2 string table names standard exception types and
 * Comparator, alongside the version strings 1.3 and 1.1 and the module name kotlin-stdlib.
 */
@Metadata(
        bv = {1, 0, 3},
        k = 2,
        d1 = "",
        d2 = {"Ljava/lang/ArithmeticException;", "Lr63;", "version", "1.3", "ArithmeticException", "Ljava/lang/AssertionError;", "1.1", "AssertionError", "Ljava/lang/ClassCastException;", "ClassCastException", "T", "Ljava/util/Comparator;", "Comparator", "Ljava/util/ConcurrentModificationException;", "ConcurrentModificationException", "Ljava/lang/Error;", "Error", "Ljava/lang/Exception;", "Exception", "Ljava/lang/IllegalArgumentException;", "IllegalArgumentException", "Ljava/lang/IllegalStateException;", "IllegalStateException", "Ljava/lang/IndexOutOfBoundsException;", "IndexOutOfBoundsException", "Ljava/util/NoSuchElementException;", "NoSuchElementException", "Ljava/lang/NullPointerException;", "NullPointerException", "Ljava/lang/NumberFormatException;", "NumberFormatException", "Ljava/lang/RuntimeException;", "RuntimeException", "Ljava/lang/UnsupportedOperationException;", "UnsupportedOperationException", "kotlin-stdlib"},
        mv = {1, 4, 0}
)
public final class VersionMarkersKt {
    // The Kotlin compiler reads this version and hides the declaration from code compiled against
    // an older API version.
    @SinceKotlin(
            version = "1.3"
    )
    public static void sinceVersion13First() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void sinceVersion11A() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void sinceVersion11B() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void sinceVersion11C() {
    }

    // Second of the two methods marked 1.3; every other method here is marked 1.1.
    @SinceKotlin(
            version = "1.3"
    )
    public static void sinceVersion13Second() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void sinceVersion11D() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void sinceVersion11E() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void sinceVersion11F() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void sinceVersion11G() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void sinceVersion11H() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void sinceVersion11I() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void sinceVersion11J() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void sinceVersion11K() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void sinceVersion11L() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void sinceVersion11M() {
    }
}
