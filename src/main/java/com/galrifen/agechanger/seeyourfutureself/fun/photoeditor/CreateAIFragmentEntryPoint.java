package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments.CreateAIFragment;

/**
 * Injects the fields of CreateAIFragment (its Hilt base calls it); implemented by the app/di components.
 */
public interface CreateAIFragmentEntryPoint {
    void injectCreateAIFragment(CreateAIFragment fragment);
}
