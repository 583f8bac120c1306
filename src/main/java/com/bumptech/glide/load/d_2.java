/*
 * Asks each ImageHeaderParser in list order for an image's orientation or type and returns the
 * first answer that is not the "not found" value. Both methods follow the same steps: a null
 * stream gives the default, a stream without mark support is wrapped in h_2 with the buffer pool,
 * and the stream is marked once and reset after each parser so every parser starts at the same
 * byte.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.h_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class d_2 {
    public static int a(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull pool.BufferPool bufferPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new h_2(inputStream, bufferPool);
        }
        // Each parser reads from the marked position; the stream is rewound after every attempt.
        inputStream.mark(5242880);
        for (int index = 0; index < list.size(); index++) {
            try {
                // A result of -1 means this parser found no orientation, so the loop goes on to
                // the next parser.
                int orientation = list.get(index).a(inputStream, bufferPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // This runs in finally, so the stream is rewound even when a parser throws or
                // returns a result.
                inputStream.reset();
            }
        }
        // An empty list, or every parser answering -1, ends here.
        return -1;
    }

    @NonNull
    public static ImageHeaderParser.ImageType b(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull pool.BufferPool bufferPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new h_2(inputStream, bufferPool);
        }
        // Each parser reads from the marked position; the stream is rewound after every attempt.
        inputStream.mark(5242880);
        for (int index = 0; index < list.size(); index++) {
            try {
                // Unlike the orientation lookup, this parser call is not given the buffer pool.
                ImageHeaderParser.ImageType type = list.get(index).c(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        // An empty list, or every parser answering UNKNOWN, ends here.
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
