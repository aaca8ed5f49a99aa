/*
 * concat relies on Java's + operator, so concat(null, "ab") returns "nullab" instead of throwing.
 */
package util;

/** String helper of the offerwall SDK's colour parsing. */
public final class StringUtils {
    public static String concat(String first, String second) {
        return first + second;
    }
}
