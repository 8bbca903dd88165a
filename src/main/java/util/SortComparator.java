/*
 * Packs several unrelated orderings into one Comparator, with the kind fixed at construction
 * selecting both the rule and the cast applied to the arguments. Some kinds delegate to static
 * methods of library classes; others directly compare byte arrays, Size areas, strings ignoring
 * case, Double values or SortEntry keys. Arguments of the wrong type throw ClassCastException.
 */
package util;

import android.util.Size;

import com.applovin.exoplayer2.g.f.c_2;
import com.applovin.exoplayer2.v_2;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import model.SortEntry;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return CrashlyticsReportPersistence.d((File) obj, (File) obj2);
            case 1:
                return CrashlyticsReportPersistence.c((File) obj, (File) obj2);
            case 2:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // Length decides first: a shorter array sorts before a longer one, whatever its
                // contents.
                if (bArr.length != bArr2.length) {
                    return bArr.length - bArr2.length;
                }
                for (int i = 0; i < bArr.length; i++) {
                    byte b = bArr[i];
                    byte b2 = bArr2[i];
                    if (b != b2) {
                        // Bytes compare as signed values, so {-1} sorts before {1}, and {1, 2}
                        // against {1, 5} gives 2 - 5 = -3; the difference always fits in an int.
                        return b - b2;
                    }
                }
                return 0;
            case 3:
                Size size = (Size) obj;
                Size size2 = (Size) obj2;
                // Areas are multiplied as long so that large sizes cannot overflow; 1920x1080
                // (2073600) against 1280x720 (921600) gives signum 1.
                return Long.signum((((long) size.getWidth()) * ((long) size.getHeight())) - (((long) size2.getWidth()) * ((long) size2.getHeight())));
            case 4:
                return c_2.a_2.b((c_2.a_2) obj, (c_2.a_2) obj2);
            case 5:
                return com.applovin.exoplayer2.j.b.b((v_2) obj, (v_2) obj2);
            case 6:
                return com.applovin.exoplayer2.j.c_2.c((Integer) obj, (Integer) obj2);
            case 7:
                return com.applovin.exoplayer2.j.c_2.e((Integer) obj, (Integer) obj2);
            case 8:
                return MediationServiceImpl.b((String) obj, (String) obj2);
            case 9:
                // Case is ignored, so "Apple" and "apple" compare equal.
                return ((String) obj).compareToIgnoreCase((String) obj2);
            case 10:
                // Double.compareTo puts NaN above every other value and -0.0 below 0.0.
                return ((Double) obj).compareTo((Double) obj2);
            default:
                // Any kind from 11 up, or any negative kind, reaches this default.
                SortEntry entry = (SortEntry) obj;
                SortEntry entry2 = (SortEntry) obj2;
                return entry.key.compareTo(entry2.key);
        }
    }
}
