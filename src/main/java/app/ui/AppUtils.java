/*
 * Static helpers that scale integers, build strings, convert a duration to milliseconds and append
 * PDF items to a list, plus the create method Firebase's component runtime calls on this
 * ComponentFactory. The methods keep no state and do not call one another, so they can be used in
 * any order.
 */
package app.ui;

import com.applovin.exoplayer2.l.q_2;
import com.applovin.impl.sdk.x_2;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class AppUtils implements ComponentFactory {
    /**
     * Multiplies before dividing, so truncation happens only once. For example, 7, 3, 2, 1 gives
     * 21 / 2 = 10, then 10 + 1 = 11. A divisor of zero throws ArithmeticException, and a large
     * value * factor wraps around as int.
     */
    public static int scaleAndAdd(int value, int factor, int divisor, int offset) {
        return value * factor / divisor + offset;
    }

    /**
     * The sum and the product use int arithmetic and wrap on overflow. A null text throws
     * NullPointerException.
     */
    public static int hashCodeScaled(String text, int addend, int multiplier) {
        return (text.hashCode() + addend) * multiplier;
    }

    /**
     * The amount is turned into milliseconds before the call. For example, SECONDS and 5 pass
     * 5000.
     */
    public static com.applovin.impl.sdk.c.b_2 timedEntry(TimeUnit unit, long amount, String key) {
        return com.applovin.impl.sdk.c.b_2.d(key, unit.toMillis(amount));
    }

    public static StringBuilder joinWithInt(String prefix, int number, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    public static StringBuilder concat2(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder concat5(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static void logConcat(String prefix, String message, String tag) {
        q_2.h(tag, prefix + message);
    }

    public static void putConcat(String first, String second, String third, x_2 target, String key) {
        target.f(key, first + second + third);
    }

    public static void addEntry(String name, String path, String title, ArrayList items) {
        items.add(new app.model.PdfItem(name, path, title));
    }

    @Override
    public Object create(ComponentContainer registry) {
        // The container argument is ignored.
        return ExecutorsRegistrar.c.get();
    }

    /**
     * Any code other than 1 to 3 returns the four-letter string "null", not a null reference.
     */
    public static String statusName(int code) {
        if (code == 1) {
            return "OK";
        }
        if (code == 2) {
            return "BAD_CONFIG";
        }
        if (code == 3) {
            return "AUTH_ERROR";
        }
        return "null";
    }
}
