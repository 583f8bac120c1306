/*
 * Reads the app's own version code from the package manager on first use and caches it, with -1
 * meaning not yet read. A failed lookup is logged and leaves -1, so the next call tries again.
 */
package app.assetpack;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import common.Logger;

public final class PackageVersionCache {
    public static final Logger logger = new Logger("PackageStateCache");
    public final Context context;
    public int versionCode = -1;

    public PackageVersionCache(Context context){
        this.context = context;
    }

    /**
     * Synchronized, so concurrent first callers do the lookup only once and all see the same
     * cached value.
     */
    public final synchronized int getVersionCode() {
        if(versionCode == -1) {
            try {
                String packageName = context.getPackageName();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                versionCode = packageInfo.versionCode;
            }
            catch (PackageManager.NameNotFoundException e) {
                logger.error("The current version of the app could not be retrieved");
            }
        }
        return versionCode;
    }
}
