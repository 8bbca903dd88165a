/*
 * Logs msg at debug level under tag Engine; null prints as "null".
 */
package engine.app;

import android.util.Log;

public class PrintLog {
    public static void print(String msg) {
        Log.d("Engine", String.valueOf(msg));
    }
}
