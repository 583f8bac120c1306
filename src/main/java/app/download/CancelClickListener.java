package app.download;

import android.view.View;

import com.tech.downloader.MainActivity;

/**
 * Click listener of MainActivity's "new files" toast; kind 3 is its cancel button, which hides the toast and stops
 * the timer that would hide it.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public CancelClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.hideLayoutPlayNewSongs();
        activity.timer.cancel();
    }
}
