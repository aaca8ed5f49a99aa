/*
 * Presents a fixed array of enum constants as a read-only Kotlin list that also satisfies
 * EnumEntries. Lookups by element never scan the array: contains and indexOf go straight to the
 * slot at the constant's ordinal and compare by identity. For that to work, entries[i] must hold
 * the constant whose ordinal is i. When serialized, the list is replaced by EnumEntriesSerialized,
 * which rebuilds it from the enum class when read back.
 */
package app.enums;

import androidx.activity.result.OutlinedCode;

import java.io.Serializable;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public final class EnumEntriesList<T extends Enum<T>> extends AbstractList<T> implements EnumEntries<T>, Serializable {
    public final T[] entries;

    public EnumEntriesList(T[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final T get(int index) {
        T[] entries = this.entries;
        int length = entries.length;
        if (index < 0 || index >= length) {
            // Out-of-range indexes, negative ones included, fail here instead of in the array
            // access, with a message naming the index and the size.
            throw new IndexOutOfBoundsException(OutlinedCode.concat("index: ", index, ", size: ", length));
        }
        return entries[index];
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum element2 = (Enum) element;
        Intrinsics.checkNotNullParameter(element2, "element");
        // With three entries, a constant of ordinal 1 matches only if entries[1] is that same
        // object. A constant of ordinal 5 gets null from getOrNull, so the result is false and no
        // exception is thrown.
        return ArraysKt.getOrNull(this.entries, element2.ordinal()) == element2;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum element2 = (Enum) element;
        Intrinsics.checkNotNullParameter(element2, "element");
        int ordinal = element2.ordinal();
        return ArraysKt.getOrNull(this.entries, ordinal) == element2 ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum element2 = (Enum) element;
        Intrinsics.checkNotNullParameter(element2, "element");
        // Each constant occupies a single slot, so its last index is the same as its first.
        return indexOf(element2);
    }

    /**
     * Java serialization writes the returned object in place of this list, so only the enum's
     * class goes into the stream.
     */
    private final Object writeReplace() {
        return new EnumEntriesSerialized(this.entries);
    }
}
