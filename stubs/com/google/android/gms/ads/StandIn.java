// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which is not served
// here in a usable version. Shared plumbing of the stand-in: a load answers on the main looper;
// it succeeds for a non-empty ad unit id while the device is online, and fails as the SDK does
// otherwise (invalid request / network error). Full-screen ads show as a plain full-screen dialog.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StandIn {
    private StandIn() {
    }

    /** Answers a load later on the main looper: null for success, else the error. */
    public static void load(Context context, String adUnitId, java.util.function.Consumer<LoadAdError> answer) {
        LoadAdError error = null;
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            error = new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id");
        } else if (!online(context)) {
            error = new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error");
        }
        LoadAdError result = error;
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(result));
    }

    private static boolean online(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A plain view standing for an ad: a coloured box with the word "Ad". */
    public static TextView placeholder(Context context, String label, int color, int heightDp) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        int height = (int) (heightDp * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /**
     * Shows a full-screen placeholder ad with a close button. onShown runs once it is up,
     * onClosed when the user closes it.
     */
    public static Dialog showFullScreen(Activity activity, String label, Runnable onShown, Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(40, 40, 90));
        TextView text = placeholder(activity, label, Color.rgb(40, 40, 90), 200);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(text);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        onShown.run();
        return dialog;
    }
}
