/*
 * Base Glide resource holding one non-null Drawable: it warms the bitmap before drawing and hands
 * out copies through the drawable's constant state when it has one.
 */
package drawable;

import resource.Preparable;
import resource.Resource;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.Objects;

public abstract class DrawableResource<T extends Drawable> implements Resource, Preparable  {
    public final T drawable;
    public DrawableResource(T drawable) {
        this.drawable = Objects.requireNonNull(drawable,
                "Argument must not be null");
    }
    @Override
    public void prepareToDraw() {
        // Only bitmap and GIF drawables are prepared, the GIF through its first frame; other types
        // do nothing here.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
    @NonNull
    @Override
    public Object get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a constant state, the same held instance is returned instead of a fresh copy.
        return constantState == null ? drawable : constantState.newDrawable();
    }
}
