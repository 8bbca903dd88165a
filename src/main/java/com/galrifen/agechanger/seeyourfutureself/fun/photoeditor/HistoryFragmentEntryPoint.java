package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments.HistoryFragment;

/**
 * Injects the fields of HistoryFragment (its Hilt base calls it); implemented by the app/di components.
 */
public interface HistoryFragmentEntryPoint {
    void injectHistoryFragment(HistoryFragment fragment);
}
