package com.galrifen.agechanger.seeyourfutureself.fun.photoeditor;

import com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.fragments.AdvancedSettings;

/**
 * Injects the fields of AdvancedSettings (its Hilt base calls it); implemented by the app/di components.
 */
public interface AdvancedSettingsEntryPoint {
    void injectAdvancedSettings(AdvancedSettings fragment);
}
