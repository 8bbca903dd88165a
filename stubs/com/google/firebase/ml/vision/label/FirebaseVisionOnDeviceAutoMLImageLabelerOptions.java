package com.google.firebase.ml.vision.label;

import com.google.firebase.ml.vision.automl.FirebaseAutoMLLocalModel;

/** Stand-in for Firebase ML's labeler options: the local model the labeler runs. */
public final class FirebaseVisionOnDeviceAutoMLImageLabelerOptions {
    public final FirebaseAutoMLLocalModel localModel;

    private FirebaseVisionOnDeviceAutoMLImageLabelerOptions(FirebaseAutoMLLocalModel localModel) {
        this.localModel = localModel;
    }

    public static final class Builder {
        private final FirebaseAutoMLLocalModel localModel;

        public Builder(FirebaseAutoMLLocalModel localModel) {
            this.localModel = localModel;
        }

        public FirebaseVisionOnDeviceAutoMLImageLabelerOptions build() {
            return new FirebaseVisionOnDeviceAutoMLImageLabelerOptions(localModel);
        }
    }
}
