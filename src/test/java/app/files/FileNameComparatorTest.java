/*
 * Sorts files by their thirteen-digit name prefix alone. b and c share a prefix and compare equal,
 * and the stable List.sort keeps b ahead of c, giving b, c, a.
 */
package app.files;

import static org.junit.Assert.*;

import java.io.File;
import java.util.*;
import org.junit.Test;

public class FileNameComparatorTest {
    @Test
    @SuppressWarnings("unchecked")
    public void sortsByNamePrefix() {
        File a = new File("d/1700000000002-a"), b = new File("d/1700000000001-z"), c = new File("d/1700000000001-b");
        List<File> files = new ArrayList<>(List.of(a, b, c));
        files.sort(new FileNameComparator());
        assertEquals(List.of(b, c, a), files);
        assertEquals(0, new FileNameComparator().compare(b, c));
    }
}
