/*
 * Captures a generic type at runtime, in canonical form, together with its raw class and a cached
 * hash. Two tokens are equal when TypeUtils.equals matches their types.
 */
package reflect.typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import types.TypeUtils;

public class TypeToken<T> {
	public final Type type;

	public final Class<? super T> rawType;

	public final int hash;

	public final boolean equals(Object other) {
		return (other instanceof TypeToken)
				&& TypeUtils.equals(type, ((TypeToken<?>) other).type);
	}

	public final int hashCode() {
		return hash;
	}

	public final String toString() {
		return TypeUtils.typeToString(type);
	}

	/**
	 * Meant for anonymous subclasses such as new TypeToken<List<String>>() {}, whose first generic
	 * superclass argument becomes the type. If the subclass gives no type argument, its generic
	 * superclass is a plain Class and construction fails.
	 */
	public TypeToken() {
		Type superclass = getClass().getGenericSuperclass();
		if (superclass instanceof Class<?>) {
			throw new RuntimeException("Missing type parameter.");
		} else {
			Type[] typeArgs = ((ParameterizedType) superclass).getActualTypeArguments();
			type = TypeUtils.canonicalize(typeArgs[0]);
			rawType = (Class<? super T>) TypeUtils.getRawType(type);
			// The hash is computed once from the canonical type, so it agrees with equals on
			// canonical types.
			hash = type.hashCode();
		}
	}

	public TypeToken(Type type) {
		// A null type fails with NullPointerException before canonicalization.
		this.type = TypeUtils.canonicalize(Objects.requireNonNull(type));
		this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
		this.hash = this.type.hashCode();
	}
}
