// Stand-in for the Appnext SDK (no registry serves it): its ad click callback.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
