package app.download;

import android.net.Uri;
import android.view.View;

import app.analytics.ItemReporter;
import app.downloader.DownloadExtKtKt;

import com.tech.downloader.MainActivity;
import com.tech.downloader.vo.DownloadRecord;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

/**
 * Click listener that dispatches to handler methods.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Discriminator identifying which click handler to invoke.
     */

    public final int kind;

    /**
     * Primary target object whose callback will be executed.
     */
    public final Object target;

    /**
     * Secondary contextual parameter passed into the handler.
     */
    public final Object arg;

    @Override
    public final void onClick(View view) {
        try {
            // The constructor overload fixes kind, so each case casts target and arg to the types
            // that overload accepted.
            switch (kind) {
                case 0:
                    {
                        // Open the first newly downloaded file through the app's deep link.
                        List records = (List) target;
                        // records must hold at least one DownloadRecord, or get(0) throws
                        // IndexOutOfBoundsException.
                        MainActivity activity = (MainActivity) arg;
                        // The absolute path is encoded as UTF-8 so that it fits into one query
                        // value, for example "/a b/c.mp3" becomes "%2Fa+b%2Fc.mp3".
                        Uri uri = Uri.parse("vd://downloader.cc/download?newSongFileUrl="
                                + URLEncoder.encode(new File(((DownloadRecord) records.get(0)).getFileFolder(),
                                ((DownloadRecord) records.get(0)).getFileName()).getAbsolutePath(), "UTF-8"));
                        // If navigate throws, the layout stays shown, the timer keeps running and
                        // no report is sent.
                        DownloadExtKtKt.navigateToMyFiles(activity.getNavController(), uri);
                        activity.hideLayoutPlayNewSongs();
                        activity.timer.cancel();
                        ItemReporter.INSTANCE.reportItemClick("newfiles_toast");
                        break;
                    }
            }
        } catch (Throwable th) {
            // URLEncoder.encode declares a checked exception, which onClick cannot declare.
            // sneakyThrow throws the original object unwrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * kind 0 uses this overload. Elements of the list are cast to DownloadRecord on click.
     */
    public ClickDispatcher(List target, MainActivity arg) {
        kind = 0;
        this.target = target;
        this.arg = arg;
    }

    /**
     * T is inferred as an unchecked type at the call site, so any throwable passes undeclared. The
     * return type only lets callers write "throw", which is never reached.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw ((T) th);
    }
}
