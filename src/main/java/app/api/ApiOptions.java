package app.api;

import androidx.annotation.Nullable;

import core.Api;

public final class ApiOptions implements Api.Options {
    @Override
    public final boolean equals(@Nullable Object obj) {
        // No option is ever set, so all instances compare equal.
        return obj instanceof ApiOptions;
    }

    @Override
    public final int hashCode() {
        return ApiOptions.class.getName().hashCode();
    }
}
