package signin.api;

import com.google.android.gms.common.api.Api;
// zak: the sign-in response parcel of play-services-base
import com.google.android.gms.signin.internal.zak;

/**
 * A client that receives a sign-in result and a notice that the session ended.
 */
public interface SignInServiceCallbacks extends Api.Client {

    void onResult(zak result);

    void onSessionEnded();
}
