package signin.api;

import android.content.Context;
import android.os.Looper;

import client.SignInClientImpl;

import common.ClientSettings;

import services.ApiClient;
import services.ServiceApi;

public final class SignInClientBuilder extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failureListener) {
        // A non-SignInOptions argument fails here with ClassCastException. Extras come from
        // settings, not from these options.
        SignInOptions signInOptions = (SignInOptions) options;
        return new SignInClientImpl(context, looper, true, settings, SignInClientImpl.buildExtras(settings), callbacks, failureListener);
    }
}
