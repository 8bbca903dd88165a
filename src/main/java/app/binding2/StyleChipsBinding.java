/*
 * Wraps a ChipGroup of nine style chips plus two frames and two images. bind uses the given view
 * as the group and fills every child by findViewById in the constructor's parameter order, so
 * rootview and styleGroup end up as the same object. getRoot and getFilterGroup both return it.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.R;

public final class StyleChipsBinding implements ViewBinding{
    public final FrameLayout rightFrame;
    public final FrameLayout leftFrame;
    public final ChipGroup styleGroup;
    public final Chip chipBold;
    public final ImageView previewImage;
    public final ImageView thumbImage;
    public final Chip chipCool;
    public final Chip chipVivid;
    public final Chip chipMuted;
    public final Chip chipNoir;
    public final Chip chipSepia;
    public final Chip chipNone;
    public final Chip chipSoft;
    public final Chip chipWarm;
    public final ChipGroup rootview;

    @Override
    public final View getRoot() {
        return this.rootview;
    }

    /**
     * Parameters run sepia, none, soft, bold, warm, cool, vivid, muted, noir. bind must keep this
     * order, because swapped chips share the Chip type, so they compile and bind silently to the
     * wrong fields.
     */
    public StyleChipsBinding(ChipGroup rootview, ChipGroup styleGroup, FrameLayout rightFrame, FrameLayout leftFrame, ImageView thumbImage, ImageView previewImage, Chip chipSepia, Chip chipNone, Chip chipSoft, Chip chipBold, Chip chipWarm, Chip chipCool, Chip chipVivid, Chip chipMuted, Chip chipNoir) {
        this.rootview = rootview;
        this.styleGroup = styleGroup;
        this.rightFrame = rightFrame;
        this.leftFrame = leftFrame;
        this.thumbImage = thumbImage;
        this.previewImage = previewImage;
        this.chipSepia = chipSepia;
        this.chipNone = chipNone;
        this.chipSoft = chipSoft;
        this.chipBold = chipBold;
        this.chipWarm = chipWarm;
        this.chipCool = chipCool;
        this.chipVivid = chipVivid;
        this.chipMuted = chipMuted;
        this.chipNoir = chipNoir;
    }

    // Text to image screen: the chips include (layout_style_chips, its root is the group)
    public ChipGroup getFilterGroup() {
        return styleGroup;
    }

    public static StyleChipsBinding bind(View view) {
        // The cast throws ClassCastException unless view is a ChipGroup. A null view passes the
        // cast but makes the first findViewById call throw NullPointerException.
        ChipGroup group = (ChipGroup) view;
        // No lookup is checked, so a chip id absent from the layout leaves that field null.
        return new StyleChipsBinding(group, group, view.findViewById(R.id.right_frame), view.findViewById(R.id.left_frame),
                view.findViewById(R.id.thumb_image), view.findViewById(R.id.preview_image), view.findViewById(R.id.chipSepia),
                view.findViewById(R.id.chipNone), view.findViewById(R.id.chipSoft), view.findViewById(R.id.chipBold),
                view.findViewById(R.id.chipWarm), view.findViewById(R.id.chipCool), view.findViewById(R.id.chipVivid),
                view.findViewById(R.id.chipMuted), view.findViewById(R.id.chipNoir));
    }
}
