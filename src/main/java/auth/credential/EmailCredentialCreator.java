/*
 * Rebuilds an EmailAuthCredential from a SafeParcel-encoded Parcel. validateObjectHeader returns
 * the end position, and each field header read before it gives a field id in its low 16 bits
 * through the char cast. Ids 1 to 4 are read as strings, id 5 as a boolean, and unknown ids are
 * skipped. ensureAtEnd then checks that reading stopped exactly at end.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.EmailAuthCredential;

public final class EmailCredentialCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String email = null;
        String password = null;
        String signInLink = null;
        String cachedState = null;
        // Any field absent from the parcel stays null, or false for isForLinking.
        boolean isForLinking = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    email = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    password = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    signInLink = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    cachedState = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    isForLinking = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes isForLinking first, unlike the field id order.
        return new EmailAuthCredential(isForLinking, email, password, signInLink, cachedState);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Used when Parcel reads arrays of this type; every element starts null.
        return new EmailAuthCredential[i];
    }
}
