package app.holder;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.MediaBinding;
import app.listener.Callback;

public final class ActivityItemHolder extends RecyclerView.ViewHolder {
    public final Activity activity;
    public final MediaBinding binding;
    public final Callback imageLoader;

    /**
     * Arguments come binding first, then activity and callback; the callback is kept as
     * imageLoader, and the root must be a LinearLayout.
     */
    public ActivityItemHolder(MediaBinding mediaBinding, Activity activity, Callback callback) {
        super((LinearLayout) mediaBinding.root);
        this.binding = mediaBinding;
        this.activity = activity;
        this.imageLoader = callback;
    }
}
