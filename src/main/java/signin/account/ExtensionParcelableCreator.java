/*
 * Rebuilds a sign-in options extension from a SafeParcel by walking tagged fields up to the
 * object's end and passing the collected version code, type and bundle to
 * ExtensionParcelables.create; newArray supplies typed arrays.
 */
package signin.account;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.ExtensionParcelables;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ExtensionParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Gives the parcel position where this object's data ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        int type = 0;
        int versionCode = 0;
        // Fields may come in any order; any field not written keeps 0 or null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                type = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 3) {
                // Skipping unknown ids by their size keeps the position aligned for the next
                // header.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return ExtensionParcelables.create(versionCode, type, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInOptionsExtensionParcelable[size];
    }
}
