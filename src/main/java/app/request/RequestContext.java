/*
 * Groups a query preset, an f_2 instance, a ContentResolver and an item list in final fields that
 * the constructor sets once.
 */
package app.request;

import android.content.ContentResolver;

import com.bumptech.glide.load.engine.bitmap_recycle.f_2;

import java.util.ArrayList;
import java.util.List;

public final class RequestContext {
    public final ContentQuery preset;
    public final f_2 bitmapPool;
    public final ContentResolver resolver;
    public final List items;

    /**
     * The parameter order differs from the field order. Items is stored by reference, so later
     * changes to the passed ArrayList show through the items field.
     */
    public RequestContext(final ArrayList items, final ContentQuery preset, final f_2 bitmapPool, ContentResolver resolver) {
        this.preset = preset;
        this.bitmapPool = bitmapPool;
        this.resolver = resolver;
        this.items = items;
    }
}
