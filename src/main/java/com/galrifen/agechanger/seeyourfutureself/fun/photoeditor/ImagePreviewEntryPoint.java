package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments.ImagePreviewFragment;

/**
 * Injects the fields of ImagePreviewFragment (its Hilt base calls it); implemented by the app/di components.
 */
public interface ImagePreviewEntryPoint {
    void injectImagePreviewFragment(ImagePreviewFragment fragment);
}
