package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.activity.SplashActivity;

/**
 * Injects the fields of SplashActivity (its Hilt base calls it); implemented by the app/di components.
 */
public interface SecondaryActivityEntryPoint {
    void injectSplashActivity(SplashActivity splashActivity);
}
