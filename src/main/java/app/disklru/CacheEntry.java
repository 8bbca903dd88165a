/*
 * Describes one cache key with a fixed number of values. It sizes a length array, a clean file
 * array and a dirty file array to the owning cache's valueCount, and names each file in the cache
 * directory after the key and value index.
 */
package app.disklru;

import storage.Editor;

import java.io.File;

public final class CacheEntry {
    public final DiskLruCache cache;
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public Editor currentEditor;

    public CacheEntry(DiskLruCache diskLruCache, String name) {
        super();
        this.cache = diskLruCache;
        this.key = name;
        int i = diskLruCache.valueCount;
        this.lengths = new long[i];
        this.cleanFiles = new File[i];
        this.dirtyFiles = new File[i];
        // Clean files are named "<key>.<index>", dirty files add ".tmp".
        StringBuilder stringBuilder = new StringBuilder(name);
        stringBuilder.append('.');
        // Remembered so each pass can cut the builder back to the key and dot; for key "a" and two
        // values the files are a.0, a.0.tmp, a.1 and a.1.tmp.
        int prefixLength = stringBuilder.length();
        int j = 0;
        while (j < diskLruCache.valueCount) {
            stringBuilder.append(j);
            name = stringBuilder.toString();
            File file = diskLruCache.directory;
            this.cleanFiles[j] = new File(file, name);
            stringBuilder.append(".tmp");
            name = stringBuilder.toString();
            this.dirtyFiles[j] = new File(file, name);
            stringBuilder.setLength(prefixLength);
            ++j;
        }
    }

    /**
     * Each length is preceded by one space, so lengths {12, 0} give " 12 0" and zero values give
     * an empty string.
     */
    public final String getLengths() {
        StringBuilder stringBuilder = new StringBuilder();
        for (long l : this.lengths) {
            stringBuilder.append(' ');
            stringBuilder.append(l);
        }
        return stringBuilder.toString();
    }
}
