// Stand-in for Google Mobile Ads' VideoController (play-services-ads): the base class of its video
// lifecycle callbacks, with the one member the engine overrides.
package com.google.android.gms.ads;

public final class VideoController {
    private VideoController() {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
