// Opens play-services-base's package-private GoogleSignInOptionsExtensionParcelable(int, int, Bundle) to signin.account.ExtensionParcelableCreator.
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

public final class ExtensionParcelables {
    public static GoogleSignInOptionsExtensionParcelable create(int versionCode, int type, Bundle bundle) {
        return new GoogleSignInOptionsExtensionParcelable(versionCode, type, bundle);
    }
}
