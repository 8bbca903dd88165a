package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor;

/**
 * Injects the fields of CreateAIFragment (its Hilt base calls it); implemented by the app/di components.
 */
public interface CreateAIFragmentEntryPoint {
}
