package ub;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter, not app code: the decompiled files call Kotlin's {@link Intrinsics} under its shrunk
 * name {@code ub.k_2} on some 260 lines. Each member hands on to the real one.
 */
public final class k_2 {
    private k_2() {}

    /** checkNotNullParameter */
    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** checkNotNullExpressionValue */
    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNull */
    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** throwUninitializedPropertyAccessException */
    public static void n(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** the outlined {@code new StringBuilder(prefix)} of string templates */
    public static StringBuilder q(String prefix) {
        return new StringBuilder(prefix);
    }
}
