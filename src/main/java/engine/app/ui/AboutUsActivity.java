package engine.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import about.AboutUsClickListener;
import about.ActionModeCallback;
import about.FeedbackSpan;
import dialogs.AboutUsDialog;

import engine.app.R;

/**
 * The about screen: app name and version, the website / our apps / terms / privacy links
 * (AboutUsClickListener kind 1), a feedback link, and the app icon that opens the hidden dialog
 * after ten taps (kind 0, counted in clickCount).
 */
public class AboutUsActivity extends Activity {
    public int clickCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.about_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager())
                + " " + AboutUsDialog.versionName(this));
        findViewById(R.id.about_app_icon).setOnClickListener(new AboutUsClickListener(this, 0));
        AboutUsClickListener linkListener = new AboutUsClickListener(this, 1);
        findViewById(R.id.rl_website).setOnClickListener(linkListener);
        findViewById(R.id.rl_more_apps).setOnClickListener(linkListener);
        findViewById(R.id.rl_terms).setOnClickListener(linkListener);
        findViewById(R.id.rl_privacy).setOnClickListener(linkListener);
        TextView feedback = findViewById(R.id.about_feedback);
        SpannableString text = new SpannableString(feedback.getText());
        text.setSpan(new FeedbackSpan(this), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedback.setText(text);
        feedback.setMovementMethod(LinkMovementMethod.getInstance());
        feedback.setCustomSelectionActionModeCallback(new ActionModeCallback());
    }
}
