package com.google.firebase.ml.vision.automl;

/** Stand-in for Firebase ML's local AutoML model description: the model manifest's asset path. */
public final class FirebaseAutoMLLocalModel {
    private final String assetFilePath;

    private FirebaseAutoMLLocalModel(String assetFilePath) {
        this.assetFilePath = assetFilePath;
    }

    public String getAssetFilePath() {
        return assetFilePath;
    }

    public static final class Builder {
        private String assetFilePath;

        public Builder setAssetFilePath(String path) {
            this.assetFilePath = path;
            return this;
        }

        public FirebaseAutoMLLocalModel build() {
            return new FirebaseAutoMLLocalModel(assetFilePath);
        }
    }
}
