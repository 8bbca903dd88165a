package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments.ImagesGridFragment;

/**
 * Injects the fields of ImagesGridFragment (its Hilt base calls it); implemented by the app/di components.
 */
public interface ImagesGridEntryPoint {
    void injectImagesGridFragment(ImagesGridFragment fragment);
}
