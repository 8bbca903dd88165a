/*
 * Adapts two static CrashlyticsReportPersistence checks to java.io.FilenameFilter, choosing by
 * kind: 0 uses a and any other value uses b. The directory and name are passed through unchanged.
 */
package util;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameFilter implements FilenameFilter {
    public final int kind;

    public FileNameFilter(int i) {
        this.kind = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.kind) {
            case 0:
                return CrashlyticsReportPersistence.a(file, str);
        }
        return CrashlyticsReportPersistence.b(file, str);
    }
}
