package signin.api;

import android.content.Context;
import android.os.Looper;

import client.SignInClientImpl;

import common.ClientSettings;

import services.ApiClient;
import services.ServiceApi;

import util.ObjectChecks;

public final class UnsupportedClientBuilder extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failureListener) {
        // This method never returns a client. After the options check, every call throws a
        // NullPointerException.
        ObjectChecks.check(options);
        int version = SignInClientImpl.CLIENT_VERSION;
        throw null;
    }
}
