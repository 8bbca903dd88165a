package androidx.camera.core;

/** CameraX stand-in: a use case is bound to at most one device (its lens facing) at a time. */
public abstract class UseCase {
    private Integer boundLensFacing;

    public void bind(int lensFacing) {
        boundLensFacing = lensFacing;
    }

    public void unbind() {
        boundLensFacing = null;
    }

    public Integer getBoundLensFacing() {
        return boundLensFacing;
    }
}
