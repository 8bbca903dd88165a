/*
 * View click listener that opens one of two addresses held in Slave with an ACTION_VIEW intent.
 * Action 0 opens the terms-and-conditions address, and any other action opens the privacy-policy
 * address.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import engine.app.openads.AppOpenAdsHandler;
import engine.app.server.v2.Slave;

public final class LinkClickListener implements View.OnClickListener {

    Context context;
    private  int action =0;
    public LinkClickListener(Context context,int action){
        this.action = action;
        this.context = context;
    }


    @Override
    public void onClick(View v) {

        switch (action){
            case 0 :
                try {
                    // The shared AppOpenAdsHandler.fromActivity flag is cleared before another app
                    // is started.
                    AppOpenAdsHandler.fromActivity = false;
                    Intent k = new Intent(Intent.ACTION_VIEW, Uri.parse(Slave.ABOUTDETAIL_TERM_AND_COND));
                    context.startActivity(k);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default :
                try {
                    AppOpenAdsHandler.fromActivity = false;
                    Intent k = new Intent(Intent.ACTION_VIEW, Uri.parse(Slave.ABOUTDETAIL_PRIVACYPOLICY));
                    context.startActivity(k);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }




    }
}
