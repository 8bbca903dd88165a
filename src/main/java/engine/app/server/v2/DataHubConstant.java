package engine.app.server.v2;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * IS_LIVE picks the engine backend's live paths over its test paths. parseAssetData gives the
 * master config bundled with the app, the fallback when neither the backend nor a cached response
 * is at hand.
 */
public class DataHubConstant {
    public static boolean IS_LIVE = true;
    public static final String KEY_NA = "NA";
    static final String ASSET_NAME = "engine_master.json";

    private final Context context;

    public DataHubConstant(Context context) {
        this.context = context;
    }

    public String parseAssetData() {
        try (InputStream in = context.getAssets().open(ASSET_NAME)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            e.printStackTrace();
            return KEY_NA;
        }
    }
}
