// Stand-in for IronSource's logger IronLog (no registry serves the IronSource SDK): the API tag, whose
// errors go to the Android log.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    API;

    public void error(String message) {
        Log.e("IronSource", name() + ": " + message);
    }
}
