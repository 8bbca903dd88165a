package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments.MainFragment;

/**
 * Injects the fields of MainFragment (its Hilt base calls it); implemented by the app/di components.
 */
public interface MainFragmentEntryPoint {
    void injectMainFragment(MainFragment fragment);
}
