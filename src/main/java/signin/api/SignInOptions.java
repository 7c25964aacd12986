/*
 * Holds a set of sign-in request options with value equality: equals compares all nine fields one
 * by one and hashCode combines the same nine fields, so equal instances hash alike. It implements
 * Api.ApiOptions.Optional, so an API using it may be added without options, and DEFAULT_OPTIONS
 * gives a shared all-false, all-null instance.
 */
package signin.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.signin.zaf;

public final class SignInOptions implements Api.ApiOptions.Optional {
    /**
     * Shared instance whose boolean fields are false and reference fields null.
     */
    public static final SignInOptions DEFAULT_OPTIONS = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    public final boolean requestEmail;
    public final boolean requestProfile;
    public final String accountName;
    public final boolean requestServerAuthCode;
    public final boolean requestIdToken;
    public final String serverClientId;
    public final String hostedDomain;
    /**
     * The two time values are boxed Longs so they can be null.
     */
    public final Long startTimeMillis;
    public final Long endTimeMillis;

    public SignInOptions(boolean requestEmail, boolean requestProfile, String accountName, boolean requestServerAuthCode, String serverClientId, String hostedDomain, boolean requestIdToken, Long startTimeMillis, Long endTimeMillis, zaf extras) {
        this.requestEmail = false;
        this.requestProfile = false;
        this.accountName = null;
        this.requestServerAuthCode = false;
        this.requestIdToken = false;
        this.serverClientId = null;
        this.hostedDomain = null;
        this.startTimeMillis = null;
        this.endTimeMillis = null;
    }

    /**
     * A reference to the same object returns true at once; null or any other type returns false;
     * otherwise the first differing field ends the check.
     */
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof SignInOptions)) {
                return false;
            }
            SignInOptions signInOptions = (SignInOptions) obj;
            if (this.requestEmail != signInOptions.requestEmail) {
                return false;
            }
            if (this.requestProfile != signInOptions.requestProfile) {
                return false;
            }
            // Strings and Longs may be null, so they are compared through Objects.equal rather
            // than equals.
            if (!Objects.equal(this.accountName, signInOptions.accountName)) {
                return false;
            }
            if (this.requestServerAuthCode != signInOptions.requestServerAuthCode) {
                return false;
            }
            if (this.requestIdToken != signInOptions.requestIdToken) {
                return false;
            }
            if (!Objects.equal(this.serverClientId, signInOptions.serverClientId)) {
                return false;
            }
            if (!Objects.equal(this.hostedDomain, signInOptions.hostedDomain)) {
                return false;
            }
            if (!Objects.equal(this.startTimeMillis, signInOptions.startTimeMillis)) {
                return false;
            }
            if (!Objects.equal(this.endTimeMillis, signInOptions.endTimeMillis)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Field order in the array fixes the hash value; equals and hashCode must cover the same
     * fields, so any field added to one belongs in the other.
     */
    public final int hashCode() {
        Object[] values = new Object[9];
        values[0] = Boolean.valueOf(this.requestEmail);
        values[1] = Boolean.valueOf(this.requestProfile);
        values[2] = this.accountName;
        values[3] = Boolean.valueOf(this.requestServerAuthCode);
        values[4] = Boolean.valueOf(this.requestIdToken);
        values[5] = this.serverClientId;
        values[6] = this.hostedDomain;
        values[7] = this.startTimeMillis;
        values[8] = this.endTimeMillis;

        // Null entries, such as an unset accountName, are accepted in the array.
        return Objects.hashCode(values);
    }
}
