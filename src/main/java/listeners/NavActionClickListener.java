/*
 * Passes a NavController to one of four static handlers chosen by mode: 0 to
 * HomeMenuBottomSheetFragment.onLinkClicked, 1 to onHistoryClicked, 2 to
 * MeFragment.navigateToAbout, and any other value to MeFragment.navigateToFeedback.
 */
package listeners;

import android.view.View;

import androidx.navigation.NavController;

import com.tech.downloader.ui.dialog.HomeMenuBottomSheetFragment;
import com.tech.downloader.ui.me.MeFragment;

public final class NavActionClickListener implements View.OnClickListener {
    public final NavController navController;

    public final int mode;
    public NavActionClickListener(NavController navController,int i) {
        this.mode = i;
        // Every branch stores the same controller, so mode affects only onClick and not
        // construction.
        if (i!=1){
            if (i!=2){
                this.navController = navController;
            }else{
                this.navController = navController;
            }

        }
        else{
            this.navController = navController;
        }
    }

    @Override
    public void onClick(View view) {
            int i = this.mode;
            if (i == 0){
                HomeMenuBottomSheetFragment.onLinkClicked(this.navController, view);
            }else{
                if (i == 1){
                    HomeMenuBottomSheetFragment.onHistoryClicked(this.navController, view);
                }else{
                    if (i ==2){
                        MeFragment.navigateToAbout(this.navController, view);
                    }else{
                        MeFragment.navigateToFeedback(this.navController, view);
                    }
                }


            }

    }
}
