/*
 * Options for an API that takes no settings, with one shared INSTANCE for callers to use; equals
 * and hashCode are written so that every NoOptions instance equals every other and all of them
 * hash to the same value.
 */
package app.api;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Objects;

import core.Api;

import java.util.Arrays;

public final class NoOptions implements Api.Options {
    @RecentlyNonNull
    public static final NoOptions INSTANCE = new NoOptions();

    // No option is ever set, so all instances compare equal.
    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoOptions)) {
            return false;
        }
        // Each check compares null with null and so yields true, which makes the result true for
        // any NoOptions argument.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The array is the same fixed contents on every call, so all instances share one hash
        // code, as equals requires.
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
