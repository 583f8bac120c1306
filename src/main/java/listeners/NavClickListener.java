/*
 * Passes a NavController to one of three static handlers by mode: 0 to
 * HomeMenuBottomSheetFragment.onHowToUseClicked, 1 to MeFragment.navigateToHowTo, and any other
 * value to MeFragment.navigateToSettings.
 */
package listeners;

import android.view.View;

import androidx.navigation.NavController;

import com.tech.downloader.ui.dialog.HomeMenuBottomSheetFragment;
import com.tech.downloader.ui.me.MeFragment;

public final class NavClickListener implements View.OnClickListener {
    public final NavController navController;

    public final int mode;
    public NavClickListener(NavController navController,int i) {
        this.mode = i;
        // Both branches assign the same controller; mode is read only in onClick.
        if (i!=1){
            this.navController = navController;
        }else{
            this.navController = navController;
        }
    }

    @Override
    public void onClick(View view) {
            int i = this.mode;
            if (i == 0){
                HomeMenuBottomSheetFragment.onHowToUseClicked(this.navController, view);
            }else{
                if (i == 1){
                    MeFragment.navigateToHowTo(this.navController, view);
                }else{
                    MeFragment.navigateToSettings(this.navController, view);
                }


            }

    }
}
