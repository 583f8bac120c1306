/*
 * Decodes a Drawable source for Glide by wrapping it unchanged in a GenericDrawableResource.
 */
package drawable;

import options.Options;
import resource.Resource;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;

public class DrawableDecoder implements ResourceDecoder {
    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        // The cast throws ClassCastException for a non-Drawable source; otherwise every source is
        // accepted.
        Drawable drawable = (Drawable)source;
        return true;
    }

    @Nullable
    @Override
    public Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        Drawable drawable = (Drawable) source;
        // Width and height are ignored; a null drawable yields no resource.
        return  drawable != null ? new GenericDrawableResource(drawable) : null;
    }
}
