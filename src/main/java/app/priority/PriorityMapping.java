/*
 * Maps each supported Priority to a small integer code and back, so a priority can be kept as a
 * number. Both tables are filled once in the static initializer, and the reverse table is derived
 * from the forward one. toValue and toPriority throw rather than return a default when a value is
 * absent.
 */
package app.priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.HashMap;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
    public static SparseArray<Priority> valueToPriority = new SparseArray<>();
    public static HashMap<Priority, Integer> priorityToValue = new HashMap<>();

    static {
        priorityToValue.put(Priority.DEFAULT, Integer.valueOf(0));
        priorityToValue.put(Priority.VERY_LOW, Integer.valueOf(1));
        priorityToValue.put(Priority.HIGHEST, Integer.valueOf(2));
        // Deriving the reverse table from the forward one keeps the two tables inverse: 2 maps to
        // HIGHEST, and HIGHEST maps to 2.
        for (Priority priority : priorityToValue.keySet()) {
            valueToPriority.append(priorityToValue.get(priority).intValue(), priority);
        }
    }

    public static int toValue(@NonNull Priority priority) {
        Integer num = priorityToValue.get(priority);
        if (num != null) {
            return num.intValue();
        }
        // Only reached for a Priority constant that was not put into the map above.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    @NonNull
    public static Priority toPriority(int i) {
        // SparseArray.get returns null for a key that was never added, such as 3 or -1, and that
        // leads to the exception below.
        Priority priority = valueToPriority.get(i);
        if (priority != null) {
            return priority;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Unknown Priority for value ");
        sb.append(i);
        throw new IllegalArgumentException(sb.toString());
    }
}
