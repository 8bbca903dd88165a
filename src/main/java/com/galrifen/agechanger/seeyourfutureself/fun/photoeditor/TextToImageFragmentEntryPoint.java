package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments.TextToImageFragment;

/**
 * Injects the fields of TextToImageFragment (its Hilt base calls it); implemented by the app/di components.
 */
public interface TextToImageFragmentEntryPoint {
    void injectTextToImageFragment(TextToImageFragment fragment);
}
