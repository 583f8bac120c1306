/* Stand-in for an ad SDK that is not served here (see README, "Stand-ins"): no ads are fetched; loads succeed
 * on the main thread so the app's own flow goes on, and a shown ad is a plain placeholder. */
package stubs.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/** What the ad stand-ins share: posting callbacks to the main thread and the placeholder they show. */
public final class Placeholder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {}

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A plain view standing for an ad: a solid block with the word "Ad". */
    public static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setMinHeight(120);
        return view;
    }

    /** Shows the placeholder full screen over the activity; a tap closes it and runs onClosed. */
    public static boolean showFullScreen(Context context, Runnable onShown, Runnable onClosed) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return false;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = view(context);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        onShown.run();
        return true;
    }
}
