package androidx.camera.core;

/** CameraX stand-in: controls of a bound device (the torch). */
public interface CameraControl {
    void enableTorch(boolean torch);
}
