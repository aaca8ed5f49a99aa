/*
 * Holds two mutable values with value semantics, where equality and hashing are null-safe and
 * depend on both fields.
 */
package util;

public final class Pair<F, S> {
    public F first;
    public S second;

    public Pair(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = false;
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> pair = (Pair<?, ?>) o;
        Object objF = pair.first;
        F f = this.first;
        // Each field matches when both are the same reference, including both null, or when the
        // other pair's field equals this one's.
        if ((objF == f || (objF != null && objF.equals(f))) && ((pair.second == this.second || (pair.second != null && pair.second.equals(this.second))) ? 1 : 0) != 0) {
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        F f = this.first;
        int f2 = f == null ? 0 : f.hashCode();
        S s = this.second;
        // XOR makes the hash symmetric, so Pair(a, b) and Pair(b, a) hash alike and two equal
        // values give 0; reassigning a field changes the hash.
        return f2 ^ (s != null ? s.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Pair{");
        // Nulls print as "null", so Pair(1, null) renders as Pair{1 null}.
        sb.append(String.valueOf(this.first)).append(" ").append(String.valueOf(this.second));
        sb.append("}");
        return sb.toString();
    }
}
