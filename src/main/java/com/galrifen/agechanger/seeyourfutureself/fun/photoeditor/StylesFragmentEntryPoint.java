package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments.StylesFragment;

/**
 * Injects the fields of StylesFragment (its Hilt base calls it); implemented by the app/di components.
 */
public interface StylesFragmentEntryPoint {
    void injectStylesFragment(StylesFragment fragment);
}
