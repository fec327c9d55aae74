// Stand-in for an outside library type (renamed in the first commit): null-safe object helpers.
package util;

public final class ObjectUtils {
    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
