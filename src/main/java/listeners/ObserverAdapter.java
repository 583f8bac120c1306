/*
 * Implements the androidx lifecycle Observer for two fragments, each paired with an owner object
 * its handler needs. Kind 0 pairs InitializingDialogFragment with a FragmentActivity and treats
 * each value as a List. Kind 1 pairs FeedbackFragment with a NavController and treats the value as
 * a Boolean.
 */
package listeners;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import com.tech.downloader.ui.dialog.InitializingDialogFragment;
import com.tech.downloader.ui.me.FeedbackFragment;

import java.util.List;

public final class ObserverAdapter implements Observer {
    public final int kind;
    public final Object fragment;
    public final Object owner;

    public ObserverAdapter(InitializingDialogFragment f, FragmentActivity activity) {
        this.kind = 0;
        this.fragment = f;
        owner = activity;
    }

    public ObserverAdapter(FeedbackFragment f, NavController navController) {
        this.kind = 1;
        this.fragment = f;
        owner = navController;
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 0: InitializingDialogFragment.onWorkInfoChanged((InitializingDialogFragment) this.fragment, (FragmentActivity) this.owner, (List) obj); return;
            // A value of another type throws ClassCastException here; a null value is passed on as
            // null.
            default: FeedbackFragment.onSubmitResult((FeedbackFragment) this.fragment, (NavController) this.owner, (Boolean) obj); return;
        }
    }
}
