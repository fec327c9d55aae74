/*
 * Checks AppUtils' arithmetic, string joining, status naming and list building, then checks that
 * its other helpers pass their results on to Android logging, to a target object's values map and
 * to a timed entry. It also checks that create(null) returns the very object that
 * ExecutorsRegistrar.c holds.
 */
package app.ui;

import static org.junit.Assert.*;

import app.model.PdfItem;
import com.applovin.impl.sdk.x_2;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void computesAndJoins() {
        assertEquals(11, AppUtils.scaleAndAdd(7, 3, 2, 1));
        // Pins the formula for these inputs: the string's hashCode plus the second argument,
        // multiplied by the third.
        assertEquals(("ab".hashCode() + 1) * 3, AppUtils.hashCodeScaled("ab", 1, 3));
        assertEquals("p7s", AppUtils.joinWithInt("p", 7, "s").toString());
        assertEquals("ab", AppUtils.concat2("a", "b").toString());
        assertEquals("abcde", AppUtils.concat5("a", "b", "c", "d", "e").toString());
        assertEquals("OK", AppUtils.statusName(1));
        assertEquals("BAD_CONFIG", AppUtils.statusName(2));
        assertEquals("AUTH_ERROR", AppUtils.statusName(3));
        // A code outside the three named ones, here 4, yields the four-letter text "null", not a
        // null reference.
        assertEquals("null", AppUtils.statusName(4));
        ArrayList<PdfItem> items = new ArrayList<>();
        AppUtils.addEntry("1.", "Set Theory", "b1.pdf", items);
        PdfItem item = items.get(0);
        // addEntry appends one PdfItem that holds the three strings unchanged in its number, title
        // and pdf fields.
        assertEquals("1. Set Theory b1.pdf", item.number + " " + item.title + " " + item.pdf);
    }

    @Test
    public void forwardsToStandIns() {
        AppUtils.logConcat("pre-", "msg", "Tag");
        // ShadowLog records Log calls under their tag, so the joined prefix and message appear as
        // the first entry for "Tag".
        assertEquals("pre-msg", ShadowLog.getLogsForTag("Tag").get(0).msg);
        x_2 target = new x_2();
        AppUtils.putConcat("a", "b", "c", target, "k");
        assertEquals("abc", target.values.get("k"));
        com.applovin.impl.sdk.c.b_2 entry = AppUtils.timedEntry(TimeUnit.SECONDS, 2, "t");
        assertEquals("t", entry.key);
        // Two SECONDS become 2000 in the entry's millis field, so the unit is converted before it
        // is stored.
        assertEquals(2000, entry.millis);
        // assertSame checks identity: given null, create must return the exact object that
        // ExecutorsRegistrar.c.get() yields, not an equal one.
        assertSame(ExecutorsRegistrar.c.get(), new AppUtils().create(null));
    }
}
