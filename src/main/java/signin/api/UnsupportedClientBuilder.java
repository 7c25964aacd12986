/*
 * Client builder registered for SignInApi.INTERNAL_API that never produces a client.
 */
package signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

public final class UnsupportedClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
        // A null options value fails here; any other value reaches throw null, which throws
        // NullPointerException, so every call ends in that exception.
        Preconditions.checkNotNull(options);
        throw null;
    }
}
