/*
 * Defines a token source with a synchronous getToken that may return null, an asynchronous Task
 * form, and listener registration.
 */
package tokens;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface TokenProvider {
    @KeepForSdk
    void registerListener(TokenListener listener);

    @Nullable
    @KeepForSdk
    String getToken();

    @KeepForSdk
    interface TokenListener {
    }

    @NonNull
    @KeepForSdk
    Task<String> getTokenTask();
}
