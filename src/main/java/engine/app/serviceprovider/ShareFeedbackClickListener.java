/*
 * Dialog button listener that hands the click to the Utils instance it was given, using the stored
 * context. Action 0 calls shareUrl, and any other action calls sendFeedback.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.content.DialogInterface;

public final class ShareFeedbackClickListener implements DialogInterface.OnClickListener {

    Context context;
    Utils utils;
    private  int action =0;
    /**
     * utils must be non-null, because onClick calls it without a check.
     */
    public ShareFeedbackClickListener(Utils utils,Context context,int action){
        this.utils  = utils;
        this.context = context;
        this.action = action;
    }


    @Override
    public void onClick(DialogInterface dialog,int which) {
        switch (action){
            case 0 : utils.shareUrl(context);
                    break;
            default :
                    utils.sendFeedback(context);
                    break;
        }
    }
}
