/*
 * Supplies the lazy initializer for an accessor's setter: each invoke builds a new Setter bound to
 * the stored accessor, and super(0) declares a zero-argument function.
 */
package reflect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetterInitializer extends Lambda implements Function0 {
    public final PropertyAccessor<Object, Object, Object> property;

    public SetterInitializer(PropertyAccessor<Object, Object, Object> propertyAccessor) {
        super(0);
        this.property = propertyAccessor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final PropertyAccessor.Setter<Object, Object, Object> invoke() {
        return new PropertyAccessor.Setter<>(this.property);
    }
}
