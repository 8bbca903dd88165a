package prefs;

import engine.app.fcm.GCMPreferences;

/**
 * Counts one more use of a rewarded feature. This is the app's part of app/util/CompatUtils
 * (CompatUtils.incrementFeature); that class stays out of the build, the rest of it being library
 * internals merged in by the obfuscator.
 */
public final class FeatureCounter {
    private FeatureCounter() {
    }

    public static void incrementFeature(GCMPreferences preferences, String sourceKey, String targetKey) {
        // Only targetKey is written; sourceKey keeps its value unless both keys are equal.
        int currentValue = preferences.getFeatureValue(sourceKey);
        preferences.setFeatureValue(targetKey, currentValue + 1);
    }
}
