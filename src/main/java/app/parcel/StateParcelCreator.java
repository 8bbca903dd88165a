/*
 * Recreates a b instance from a Parcel, reading its fields in a single fixed order that must match
 * the order in which they were written.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.ironsource.sdk.g.b;

public final class StateParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        b bVar = new b(0);
        bVar.c();
        // Byte flags count as true for any non-zero value. If any read throws, c() runs again and
        // the object is still returned rather than null.
        try {
            bVar.d = parcel.readByte() != 0;
            bVar.e = parcel.readInt();
            bVar.a = parcel.readString();
            bVar.b = parcel.readString();
            bVar.c = parcel.readString();
            bVar.f = parcel.readString();
            bVar.g = parcel.readString();
            bVar.n = b.a(parcel.readString());
            bVar.i = parcel.readByte() != 0;
            bVar.h = parcel.readByte() != 0;
            bVar.j = b.a(parcel.readString());
        } catch (Throwable unused) {
            bVar.c();
        }
        return bVar;
    }

    @Override
    public final Object[] newArray(int i) {
        return new b[i];
    }
}
