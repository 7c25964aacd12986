package signin.api;

import client.SignInResult;

import services.ServiceApi;

/**
 * A client that receives a sign-in result and a notice that the session ended.
 */
public interface SignInServiceCallbacks extends ServiceApi.Client {

    void onResult(SignInResult result);

    void onSessionEnded();
}
