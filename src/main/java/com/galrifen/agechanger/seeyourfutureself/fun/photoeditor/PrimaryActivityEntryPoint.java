package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.activity.MainActivity;

/**
 * Injects the fields of MainActivity (its Hilt base calls it); implemented by the app/di components.
 */
public interface PrimaryActivityEntryPoint {
    void injectMainActivity(MainActivity mainActivity);
}
