package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments.HistoryImagePreviewFragment;

/**
 * Injects the fields of HistoryImagePreviewFragment (its Hilt base calls it); implemented by the app/di components.
 */
public interface HistoryImagePreviewEntryPoint {
    void injectHistoryImagePreviewFragment(HistoryImagePreviewFragment fragment);
}
