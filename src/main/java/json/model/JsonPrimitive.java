/*
 * Wraps a single JSON boolean, number or string, and each constructor rejects null. toNumber reads
 * a string value through LazilyParsedNumber, and getAsLong and getAsString use toNumber for
 * numbers. equals and hashCode compare numbers by value rather than by boxed type, so 5 and 5L are
 * equal and hash alike. A string equals only an equal string.
 */
package json.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

import internal.LazilyParsedNumber;

public final class JsonPrimitive extends JsonElement {

  public final Serializable value;

  public JsonPrimitive(Boolean value) {
    Objects.requireNonNull(value);
    this.value = value;
  }

  public JsonPrimitive(Number value) {
    Objects.requireNonNull(value);
    this.value = value;
  }

  public JsonPrimitive(String value) {
    Objects.requireNonNull(value);
    this.value = value;
  }

  /**
   * Checks the stored type only, so the string "5" and the Double 5.0 both count as non-integral.
   */
  public static boolean isIntegral(JsonPrimitive primitive) {
    Serializable toCheck = primitive.value;
    if (toCheck instanceof Number) {
      Number number = (Number) toCheck;
      return number instanceof BigInteger
          || number instanceof Long
          || number instanceof Integer
          || number instanceof Short
          || number instanceof Byte;
    }
    return false;
  }

  @Override
  public long getAsLong() {
    // Numbers truncate through longValue, so 2.9 gives 2. Strings and booleans go through
    // Long.parseLong, so "2.9" or true throw NumberFormatException.
    return this.value instanceof Number ? this.toNumber().longValue() : Long.parseLong(this.getAsString());
  }

  @Override
  public String getAsString() {
    if (this.value instanceof Number) {
      return this.toNumber().toString();
    } else if (this.value instanceof Boolean) {
      return ((Boolean) this.value).toString();
    } else {
      return (String) this.value;
    }
  }

  public boolean isBoolean() {
    // A Boolean is returned as is. Anything else is parsed from its string form and is true only
    // for "true" in any case, so the number 1 gives false.
    return this.value instanceof Boolean ? (boolean) (Boolean) this.value : Boolean.parseBoolean(this.getAsString());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    JsonPrimitive otherPrimitive = (JsonPrimitive) obj;
    if (this.value == null) {
      return otherPrimitive.value == null;
    }

    // Integral pairs compare as longs, so Integer 5 and Long 5 are equal. Mixed or floating pairs
    // compare as doubles, so 5 and 5.0 are equal too. Two NaN values count as equal, even though
    // NaN == NaN is false.
    if (isIntegral(this) && isIntegral(otherPrimitive)) {
      return this.toNumber().longValue() == otherPrimitive.toNumber().longValue();
    } else if (this.value instanceof Number && otherPrimitive.value instanceof Number) {
      double a = this.toNumber().doubleValue();
      double b = otherPrimitive.toNumber().doubleValue();
      return a == b || Double.isNaN(a) && Double.isNaN(b);
    }
    // Strings, booleans, or a number against a non-number use the values' own equals, so "5" never
    // equals 5.
    return this.value.equals(otherPrimitive.value);
  }

  @Override
  public int hashCode() {
    if (this.value == null) {
      return 31;
    }
    // Every number hashes by its double value, so values that compare equal hash the same: 5, 5L
    // and 5.0 all fold the bits of the double 5.0. Integral values take the double of the long
    // value that equals compares. Adding 0.0 turns -0.0 into 0.0.
    if (isIntegral(this)) {
      long value = Double.doubleToLongBits(this.toNumber().longValue());
      return (int) (value ^ (value >>> 32));
    }
    if (this.value instanceof Number) {
      long value = Double.doubleToLongBits(this.toNumber().doubleValue() + 0.0);
      return (int) (value ^ (value >>> 32));
    }
    return this.value.hashCode();
  }

  public Number toNumber() {
      // A string value yields a new LazilyParsedNumber over its text on each call.
      if (this.value instanceof String) {
          return new LazilyParsedNumber((String) this.value);
      } else {
          return (Number) this.value;
      }
  }
}
