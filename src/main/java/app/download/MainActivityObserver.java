/*
 * Forwards LiveData changes to one of three static MainActivity callbacks, picked by a kind the
 * caller passes in. Each value is cast to the type that callback takes.
 */
package app.download;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import app.downloader.OneShotEvent;

import com.tech.downloader.MainActivity;
import com.tech.downloader.dto.OfflineUpdateInfo;

/**
 * {@link Observer} that forwards LiveData updates
 * directly to {@link MainActivity}'s callbacks.
 */
public final class MainActivityObserver implements Observer {
    /**
     * Type discriminator for dispatching.
     */
    public final int kind;

    /**
     * Target MainActivity instance.
     */
    public final MainActivity activity;

    /**
     * Here the caller chooses kind rather than the constructor fixing it. Only 0 and 1 select
     * specific callbacks; any other number, negative ones included, goes to the dialog-state
     * callback.
     */
    public MainActivityObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                MainActivity.onOfflineUpdateInfoChanged(activity, (OfflineUpdateInfo) value);
                return;
            case 1:
                MainActivity.onPlaybackStateChanged(activity, (PlaybackStateCompat) value);
                return;
            default:
                MainActivity.onDialogStateChanged(activity, (OneShotEvent) value);
                return;
        }
    }
}
