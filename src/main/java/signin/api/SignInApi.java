package signin.api;

import com.google.android.gms.common.api.Scope;

import services.ServiceApi;

public abstract class SignInApi {
    /**
     * Each API pairs a name, a builder and its own key. The keys are distinct instances, so the
     * two APIs are told apart by key.
     */
    public static final ServiceApi.ClientKey CLIENT_KEY = new ServiceApi.ClientKey();
    public static final ServiceApi.ClientKey INTERNAL_CLIENT_KEY = new ServiceApi.ClientKey();
    public static final ServiceApi.ClientBuilder CLIENT_BUILDER = new SignInClientBuilder();
    public static final ServiceApi.ClientBuilder INTERNAL_CLIENT_BUILDER = new UnsupportedClientBuilder();
    /**
     * Scopes are named by the strings "profile" and "email".
     */
    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Scope EMAIL_SCOPE = new Scope("email");
    public static final ServiceApi API = new ServiceApi("SignIn.API", SignInApi.CLIENT_BUILDER, SignInApi.CLIENT_KEY);
    public static final ServiceApi INTERNAL_API = new ServiceApi("SignIn.INTERNAL_API", SignInApi.INTERNAL_CLIENT_BUILDER, SignInApi.INTERNAL_CLIENT_KEY);
}
