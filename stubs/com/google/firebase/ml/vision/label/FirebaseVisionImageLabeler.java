package com.google.firebase.ml.vision.label;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the on-device AutoML image labeler (no model runs here). It answers from the
 * picture: it samples the pixels on a grid (about 100 x 100 points) and counts the skin-toned ones
 * (the RGB rule R > 95, G > 40, B > 20, max - min > 15, |R - G| > 15, R > G, R > B). The answer is
 * one label, "face", whose confidence is four times the skin-toned share (capped at 1): a picture a
 * quarter of which is skin gets 1.0, one with no skin 0.
 */
public final class FirebaseVisionImageLabeler {
    public static final String FACE = "face";

    private final FirebaseVisionOnDeviceAutoMLImageLabelerOptions options;

    public FirebaseVisionImageLabeler(FirebaseVisionOnDeviceAutoMLImageLabelerOptions options) {
        this.options = options;
    }

    public Task<List<FirebaseVisionImageLabel>> processImage(FirebaseVisionImage image) {
        Bitmap bitmap = image.getBitmap();
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return Tasks.forException(new IllegalArgumentException("No picture to label"));
        }
        int stepX = Math.max(1, bitmap.getWidth() / 100);
        int stepY = Math.max(1, bitmap.getHeight() / 100);
        int samples = 0;
        int skin = 0;
        for (int y = 0; y < bitmap.getHeight(); y += stepY) {
            for (int x = 0; x < bitmap.getWidth(); x += stepX) {
                samples++;
                if (isSkin(bitmap.getPixel(x, y))) {
                    skin++;
                }
            }
        }
        List<FirebaseVisionImageLabel> labels = new ArrayList<>();
        labels.add(new FirebaseVisionImageLabel(FACE, Math.min(1f, 4f * skin / samples)));
        return Tasks.forResult(labels);
    }

    private static boolean isSkin(int pixel) {
        int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }
}
