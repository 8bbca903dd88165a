/*
 * Video lifecycle callback whose onVideoEnd only calls the superclass; style picks a branch, but
 * both branches do the same thing.
 */
package engine.app.serviceprovider;

import com.google.android.gms.ads.VideoController;

public final class VideoEndListener extends VideoController.VideoLifecycleCallbacks {
    public final int style;

    public VideoEndListener(int style) {
        this.style = style;
    }

    @Override
    public final void onVideoEnd() {
        switch (this.style) {
            case 0:
                super.onVideoEnd();

                break;
            default:
                super.onVideoEnd();

                break;
        }
    }
}
