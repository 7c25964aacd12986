/*
 * Declares the sign-in Api descriptors: API pairs SignInClientBuilder with CLIENT_KEY, while
 * INTERNAL_API pairs UnsupportedClientBuilder, whose buildClient never returns a client, with its
 * own key. Also defines the profile and email scopes.
 */
package signin.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public abstract class SignInApi {
    /**
     * Separate keys keep the clients of the two APIs distinct.
     */
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();
    public static final Api.ClientKey INTERNAL_CLIENT_KEY = new Api.ClientKey();
    public static final Api.AbstractClientBuilder CLIENT_BUILDER = new SignInClientBuilder();
    public static final Api.AbstractClientBuilder INTERNAL_CLIENT_BUILDER = new UnsupportedClientBuilder();
    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Scope EMAIL_SCOPE = new Scope("email");
    public static final Api API = new Api("SignIn.API", SignInApi.CLIENT_BUILDER, SignInApi.CLIENT_KEY);
    public static final Api INTERNAL_API = new Api("SignIn.INTERNAL_API", SignInApi.INTERNAL_CLIENT_BUILDER, SignInApi.INTERNAL_CLIENT_KEY);
}
