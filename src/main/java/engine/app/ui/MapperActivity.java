/*
 * Invisible pass-through activity that receives click_type and click_value extras and forwards
 * them to one of the app's own screens. onCreate reads the splash and dashboard class names from
 * GCMPreferences, cancels the notification id given in keynotiId (default 0), and then picks a
 * route. The gcm_applaunch value, an in-house flag of "true" or the CDO-page flag go through
 * launchTarget. Every other case goes to the splash screen. launchTarget prefers the dashboard and
 * falls back to splash, and every path ends by finishing this activity.
 */
package engine.app.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import engine.app.adshandler.AHandler;
import engine.app.fcm.GCMPreferences;

public class MapperActivity extends Activity {
	public String splashName;
	public String dashboardName;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The transparent background keeps this short-lived activity from showing anything before
        // it finishes.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		GCMPreferences gcmPreferences = new GCMPreferences(this);
        splashName     = gcmPreferences.getSplashName();
        dashboardName  = gcmPreferences.getDashboardName();
		Intent intent = getIntent();
		String click_type = intent.getStringExtra("click_type");
        String click_value = intent.getStringExtra("click_value");
		String from_inhouse = intent.getStringExtra("from_inhouse");
		boolean fromCdoPage = intent.getBooleanExtra("from_cdo_page", false);
		int keyNotiId = intent.getIntExtra("keynotiId", 0);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		if(null != mNotificationManager)
		{
			mNotificationManager.cancel(keyNotiId);
		}

		System.out.println("0643" + " key value "+click_value + "  "+keyNotiId+ " "+from_inhouse +" "+fromCdoPage);


		// If either click extra is missing, nothing is launched and the activity just finishes.
		if (click_type != null && click_value != null){
			// The checks run in order: gcm_applaunch wins over the in-house flag, which wins over
			// from_cdo_page. Only the CDO branch passes true on to the dashboard.
			if (click_value.equals("gcm_applaunch")){
				launchTarget(click_type, click_value, false);
			}else if (from_inhouse != null && from_inhouse.equalsIgnoreCase("true")){
				launchTarget(click_type, click_value, false);
			}else if (fromCdoPage){
				launchTarget(click_type, click_value, true);
			}else {
				// With no splash name stored, nothing is started, but the activity still finishes.
				if (splashName!=null) {
					Intent intent1 = new Intent();
					intent1.setClassName(this, splashName);
					intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent1.putExtra("click_type", click_type);
					intent1.putExtra("click_value", click_value);
					try {
						startActivity(intent1);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				finish();
			}
		}else{
			finish();
		}
	}




	public final void launchTarget(String type, String data,boolean fromCdo){

		// An empty dashboard name is treated the same as a missing one.
		if (dashboardName == null || dashboardName.isEmpty())
		{
            if(null != splashName) {
                // No dashboard activity is set, so the splash activity is launched instead
                Intent intent = new Intent();
                intent.setClassName(this, splashName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("click_type", type);
                intent.putExtra("click_value", data);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
			finish();
		}else{
			// A dashboard activity is set, so it is launched directly
			AHandler.getInstance().v2CallOnBGLaunch(MapperActivity.this);
			Intent	intent = new Intent();
			intent.setClassName(this, dashboardName);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("click_type", type);
			intent.putExtra("click_value", data);
			// Only the dashboard receives from_cdo_page; the splash fallback gets just the two
			// click extras.
			intent.putExtra("from_cdo_page", fromCdo);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			finish();
		}
	}
}
