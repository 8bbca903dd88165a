package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments.STLFragment;

/**
 * Injects the fields of STLFragment (its Hilt base calls it); implemented by the app/di components.
 */
public interface StlFragmentEntryPoint {
    void injectSTLFragment(STLFragment fragment);
}
