/*
 * Checks that PriorityMapping turns 0, 1 and 2 into DEFAULT, VERY_LOW and HIGHEST and back, giving
 * the same Priority instances each way, and that 3, beyond the table, throws
 * IllegalArgumentException.
 */
package app.priority;

import static org.junit.Assert.*;

import com.google.android.datatransport.Priority;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityMappingTest {
    @Test
    public void mapsEachPriorityBothWays() {
        int[] values = {0, 1, 2};
        Priority[] priorities = {Priority.DEFAULT, Priority.VERY_LOW, Priority.HIGHEST};
        for (int i = 0; i < 3; i++) {
            assertEquals(values[i], PriorityMapping.toValue(priorities[i]));
            assertSame(priorities[i], PriorityMapping.toPriority(values[i]));
        }
        assertThrows(IllegalArgumentException.class, () -> PriorityMapping.toPriority(3));
    }
}
