package com.google.firebase.ml.vision.label;

/** Stand-in for Firebase ML's label: its text and the confidence (0..1). */
public final class FirebaseVisionImageLabel {
    private final String text;
    private final float confidence;

    public FirebaseVisionImageLabel(String text, float confidence) {
        this.text = text;
        this.confidence = confidence;
    }

    public String getText() {
        return text;
    }

    public float getConfidence() {
        return confidence;
    }
}
