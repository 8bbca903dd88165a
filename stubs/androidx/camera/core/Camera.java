package androidx.camera.core;

/** CameraX stand-in: a bound device. */
public interface Camera {
    CameraControl getCameraControl();
}
