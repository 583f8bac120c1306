/*
 * Contract that turns a source T into a Resource of Z for a requested width, height and options.
 */
package com.bumptech.glide.load;

import resource.Resource;
import options.Options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface f_2<T, Z> {
    /**
     * Implementations may return null instead of a resource.
     */
    @Nullable
    Resource<Z> b(@NonNull T source, int width, int height, @NonNull Options options) throws IOException;

    boolean a(@NonNull T source, @NonNull Options options) throws IOException;
}
