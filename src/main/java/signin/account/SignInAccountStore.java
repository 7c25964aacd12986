/*
 * Reads the saved sign-in account from app-private preferences. getInstance lazily creates one
 * shared store under a static lock; getSavedAccount makes two getString reads, each under the
 * store's own lock: first the default account id, then the JSON stored under
 * "googleSignInAccount:<id>", which it parses into a GoogleSignInAccount.
 */
package signin.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class SignInAccountStore {

    public static final Lock INSTANCE_LOCK = new ReentrantLock();
    public static SignInAccountStore instance;
    public final Lock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    public SignInAccountStore(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /**
     * Keeping the application context stops the shared instance from holding on to the caller's
     * shorter-lived context.
     */
    public static SignInAccountStore getInstance(Context context) {
        Preconditions.checkNotNull(context);
        INSTANCE_LOCK.lock();
        try {
            if (instance == null) {
                instance = new SignInAccountStore(context.getApplicationContext());
            }
            SignInAccountStore signInAccountStore = instance;
            // Both the normal path and the catch release INSTANCE_LOCK exactly once before
            // leaving.
            INSTANCE_LOCK.unlock();
            return signInAccountStore;
        } catch (Throwable t) {
            INSTANCE_LOCK.unlock();
            throw t;
        }
    }

    /**
     * Joins with a colon, e.g. ("googleSignInAccount", "abc") gives "googleSignInAccount:abc"; a
     * null suffix becomes "null".
     */
    public static final String buildKey(String prefix, String suffix) {
        return new StringBuilder(prefix.length() + 1 + String.valueOf(suffix).length()).append(prefix).append(":").append(suffix).toString();
    }

    /**
     * Returns null when no default id is stored, when no JSON exists for that id, or when the JSON
     * fails to parse.
     */
    public GoogleSignInAccount getSavedAccount() {
        String defaultId = getString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(defaultId)) {
            String accountJson = getString(buildKey("googleSignInAccount", defaultId));
            if (accountJson != null) {
                try {
                    return GoogleSignInAccount.zab(accountJson);
                } catch (JSONException e) {
                    return null;
                }
            }
            return null;
        }
        return null;
    }

    public final String getString(String key) {
        this.lock.lock();
        try {
            return this.prefs.getString(key, null);
        } finally {
            this.lock.unlock();
        }
    }
}
