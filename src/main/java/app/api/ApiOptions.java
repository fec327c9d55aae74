package app.api;

import androidx.annotation.Nullable;

import core.Api;

public final class ApiOptions implements Api.Options {
    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
