package app.files;

import java.io.File;
import java.util.Comparator;

// Orders files by the fixed-length prefix of their names.
public final class FileNameComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be Files. Names shorter than FileStore.prefixLength throw
        // StringIndexOutOfBoundsException, and names with equal prefixes compare as 0.
        File file = (File) obj;
        File file2 = (File) obj2;
        int i = FileStore.prefixLength;
        return file.getName().substring(0, i).compareTo(file2.getName().substring(0, i));
    }
}
