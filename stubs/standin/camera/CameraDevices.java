package standin.camera;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * The camera hardware behind the CameraX stand-in (androidx.camera.* in stubs/): one device per
 * lens facing (CameraSelector.LENS_FACING_BACK / LENS_FACING_FRONT). A device's sensor frame is the
 * picture it was connected with; a capture writes that frame. It also keeps its torch state.
 * Nothing is connected until a caller (a test, a demo run) connects a device.
 */
public final class CameraDevices {
    private static final Map<Integer, Bitmap> FRAMES = new HashMap<>();
    private static final Map<Integer, Boolean> TORCH = new HashMap<>();

    private CameraDevices() {
    }

    /** Connects (or replaces) the device facing this way; frame is what its sensor sees. */
    public static synchronized void connect(int lensFacing, Bitmap frame) {
        FRAMES.put(lensFacing, frame);
        TORCH.put(lensFacing, false);
    }

    public static synchronized void disconnectAll() {
        FRAMES.clear();
        TORCH.clear();
    }

    public static synchronized boolean isConnected(int lensFacing) {
        return FRAMES.containsKey(lensFacing);
    }

    /** The device's current frame, or null when no device faces this way. */
    public static synchronized Bitmap frame(int lensFacing) {
        return FRAMES.get(lensFacing);
    }

    public static synchronized void setTorch(int lensFacing, boolean on) {
        if (FRAMES.containsKey(lensFacing)) {
            TORCH.put(lensFacing, on);
        }
    }

    public static synchronized boolean isTorchOn(int lensFacing) {
        return Boolean.TRUE.equals(TORCH.get(lensFacing));
    }
}
