/*
 * Carries only an enum's Class through serialization and, when read back, rebuilds the entries
 * from that class's current constants.
 */
package app.enums;

import java.io.Serializable;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class EnumEntriesSerialized<E extends Enum<E>> implements Serializable {
    private static final long serialVersionUID = 0L;
    public final Class<E> enumClass;

    public EnumEntriesSerialized(E[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        // The array's component type is the enum class itself; for example, a Color[] yields
        // Color.
        Class componentType = entries.getClass().getComponentType();
        Intrinsics.checkNotNull(componentType);
        this.enumClass = componentType;
    }

    /**
     * Java serialization calls this after reading and swaps this object for freshly built entries.
     */
    private final Object readResolve() {
        Object[] enumConstants = this.enumClass.getEnumConstants();
        Intrinsics.checkNotNullExpressionValue(enumConstants, "c.enumConstants");
        return EnumEntriesKt.enumEntries((Enum[]) enumConstants);
    }
}
