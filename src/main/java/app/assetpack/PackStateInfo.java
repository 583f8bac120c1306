/*
 * Abstract read-only view of one pack's state: its name, which may be null, its status, error code
 * and byte counts.
 */
package app.assetpack;

import androidx.annotation.Nullable;

public abstract class PackStateInfo {
    @Nullable
    public abstract String getPackName();

    public abstract int getStatus();

    public abstract int getErrorCode();

    public abstract long getBytesDownloaded();

    public abstract long getTotalBytes();
}
