package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler;
import com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceAutoMLImageLabelerOptions;

/**
 * Stand-in for Firebase ML Vision's entry point (the library is served by no registry here): hands
 * out the on-device image labeler that the app's ImageLabeler builds from its AutoML model options.
 */
public final class FirebaseVision {
    private static final FirebaseVision INSTANCE = new FirebaseVision();

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public FirebaseVisionImageLabeler getOnDeviceAutoMLImageLabeler(FirebaseVisionOnDeviceAutoMLImageLabelerOptions options) {
        return new FirebaseVisionImageLabeler(options);
    }
}
