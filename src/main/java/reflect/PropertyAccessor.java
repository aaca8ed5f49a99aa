/*
 * Extends the shared property base with a setter that is built on first request and then reused.
 * The setter keeps a back-reference to its accessor, and calling it as a three-argument function
 * forwards both receivers and the value to the accessor's cached setter.
 */
package reflect;

import descriptors.PropertyDescriptor;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import properties.MutableProperty;
import properties.Property;

public final class PropertyAccessor<D, E, V> extends PropertyBase<D, E, V> implements MutableProperty {
    public final Lazy<Setter<D, E, V>> lazySetter;

    public PropertyAccessor(Container container, PropertyDescriptor descriptor) {
        super(container, descriptor);
        // PUBLICATION mode lets concurrent first calls each run the initializer, but only the
        // first stored Setter is kept and returned from then on.
        this.lazySetter = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                new SetterInitializer((PropertyAccessor<Object, Object, Object>) this));
    }

    @Override
    public final MutableProperty.Setter getSetter() {
        return this.lazySetter.getValue();
    }

    public static final class Setter<D, E, V> extends PropertyImpl.SetterBase<V> implements Function3 {
        public final PropertyAccessor<D, E, V> property;

        public Setter(PropertyAccessor<D, E, V> property) {
            this.property = property;
        }

        @Override // kotlin.jvm.functions.Function3
        public final Object invoke(Object receiver1, Object receiver2, Object value) {
            // Goes through the accessor's cached setter rather than this instance, and returns
            // Unit whatever call produces.
            this.property.lazySetter.getValue().call(receiver1, receiver2, value);
            return Unit.INSTANCE;
        }

        @Override
        public final Property getProperty() {
            return this.property;
        }

        @Override
        public final PropertyImpl getPropertyImpl() {
            return this.property;
        }
    }
}
