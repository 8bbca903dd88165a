/*
 * Row holder that keeps a MediaBinding, the hosting activity and an Integer-to-Unit callback;
 * RecyclerView uses the binding's root, which must be a LinearLayout, as the item view.
 */
package app.holder;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.MediaBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityItemHolder extends RecyclerView.ViewHolder {
    public final Activity activity;
    public final MediaBinding binding;
    public final Function1<Integer, Unit> imageLoader;

    public ActivityItemHolder(MediaBinding mediaBinding, Activity activity, Function1<Integer, Unit> callback) {
        super((LinearLayout) mediaBinding.root);
        this.binding = mediaBinding;
        this.activity = activity;
        this.imageLoader = callback;
    }
}
