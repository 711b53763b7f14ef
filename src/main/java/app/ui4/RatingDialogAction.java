/*
 * Click handler for the rating dialog's buttons, with type choosing rate, dismiss, feedback page
 * or membership page. Rating depends on the dialog's own type. For 0 it opens an in-app page. For
 * any other value it opens the app's store listing and then requests 5 points through
 * UserApi.addPoints, with the dialog as callback.
 */
package app.ui4;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.net.callback.UserApi;
import app.ui2.TextFormatter;
import com.galbetia.almanac.util.AdNavigator;

public final class RatingDialogAction implements View.OnClickListener {
    public final int type;
    public final RatingDialog owner;

    public RatingDialogAction(RatingDialog owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: { // rate
                RatingDialog page = owner;
                if (page.type != 0) {
                    Context context = page.context;
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent localIntent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        context.startActivity(localIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                    RatingDialog page2 = page;
                    page2.getClass();
                    Activity activity = TextFormatter.getActivity(page2);
                    // Joins the dialog type and the current time in milliseconds; type 2 gives
                    // "2_" followed by the millisecond count.
                    String sessionId = page2.type + "_" + System.currentTimeMillis();
                    UserApi.addPoints(page2, activity, page2.type, sessionId, 5, "市场好评得5积分");
                }
                else {
                    Activity activity2 = TextFormatter.getActivity(page);
                    AdNavigator.openNormalPage(activity2, "让中智万年历更好");
                }
                return;
            }
            case 1: // cancel
                owner.dismiss();
                return;
            case 2: { // help
                RatingDialog page = owner;
                page.getClass();
                Activity activity = TextFormatter.getActivity(page);
                AdNavigator.openNormalPage(activity, "建议反馈");
                return;
            }
            // Any type other than 0, 1 or 2 opens the membership page.
            default: {
                RatingDialog page = owner;
                page.getClass();
                Activity activity = TextFormatter.getActivity(page);
                AdNavigator.openNormalPage(activity, "我的会员");
            }
        }
    }
}
