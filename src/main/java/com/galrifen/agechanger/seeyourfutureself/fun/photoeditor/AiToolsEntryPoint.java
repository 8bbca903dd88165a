package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments.AiToolsFragment;

/**
 * Injects the fields of AiToolsFragment (its Hilt base calls it); implemented by the app/di components.
 */
public interface AiToolsEntryPoint {
    void injectAiToolsFragment(AiToolsFragment fragment);
}
