/*
 * Message handler for four owners. Kind 0 takes a profile and then an avatar for AcLogin. Kind 1
 * refreshes a CountdownTimer listener's age readout. Kind 2 steps a WheelView's scroll animation.
 * Any other kind rotates a VerticalTextview's texts. The two last branches keep themselves running
 * by re-posting to the owner's own handler.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.CountdownTimer;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.VerticalTextview;
import com.galbetia.wnl.widget.wheelview.WheelView;

import java.math.BigDecimal;

import org.json.JSONObject;

/** One handler for several owners; the kind picks the owner the target is cast to. */
public final class UiHandler extends Handler {
   public final int kind;
   public final Object target;

   /**
    * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
    * built on a thread that has one.
    */
   public UiHandler(KeyEvent.Callback callback, int mode) {
      super();
      this.kind = mode;
      this.target = callback;
   }

   public UiHandler(CountdownTimer callback, Looper mainThreadLooper) {
      super(mainThreadLooper);
      this.kind = 1;
      this.target = callback;
   }

   @Override
   public final void handleMessage(Message msg) {
      Object target = this.target;
      switch(this.kind) {
      case 0:
         {
            AcLogin login = (AcLogin)target;
            int what = msg.what;
            // what 0 carries a JSONObject; its nickname is stored into login.userId, and a JSON
            // error is printed instead of thrown.
            if (what == 0) {
               JSONObject json = (JSONObject)msg.obj;
               if (json.has("nickname")) {
                  try {
                     login.userId = json.getString("nickname");
                     if (json.has("figureurl")) {
                        json.getString("figureurl_qq_2");
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } else if (what == 1) {
               // what 1 carries a Bitmap: the loading view hides, the bitmap is cached via
               // saveToCache with the current timestamp as avatarFile, and the third-party login
               // starts.
               login.hideLoading();
               login.avatarFile = ShareImageUtil.saveToCache(login, (Bitmap)msg.obj, TimeAndVipUtil.currentTimestamp());
               login.loginWithThirdParty(login.displayName, login.userId, "1");
            }
            break;
         }
      case 1:
         {
            CountdownTimer timer = (CountdownTimer)target;
            if (timer.listener != null) {
               int what = msg.what;
               if (what == 1) {
                  String now = AppUtils.currentTimeString();
                  ArchiveFragment dialog = timer.listener.host;
                  // Each birth field is parsed as an integer and zero-padded, with seconds fixed
                  // at 0; e.g. 1990, 5, 3, 8, 7 gives 1990-05-03 08:07:00. A non-numeric field
                  // throws NumberFormatException.
                  String birth = String.format("%04d-%02d-%02d %02d:%02d:%02d", Integer.parseInt(dialog.birthYear), Integer.parseInt(dialog.birthMonth), Integer.parseInt(dialog.birthDay), Integer.parseInt(dialog.birthHour), Integer.parseInt(dialog.birthMinute), 0);
                  // Seconds between the birth time and now
                  long seconds;
                  if (!TextUtils.isEmpty(birth) && !TextUtils.isEmpty(now)) {
                     org.joda.time.DateTime start = org.joda.time.DateTime.parse(birth, org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
                     org.joda.time.DateTime end = org.joda.time.DateTime.parse(now, org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
                     seconds = new org.joda.time.Duration(start, end).getMillis() / 1000L;
                  } else {
                     seconds = 0L;
                  }
                  // Age in 365-day years, eight decimals
                  dialog.xsgSuiText.setText("" + (new BigDecimal(Double.toString((double)seconds))).divide(new BigDecimal(Double.toString(31536000.0D)), 8, 4).toPlainString());
               }
            }
            break;
         }
      case 2:
         {
            WheelView wheel = (WheelView)target;
            wheel.scroller.computeScrollOffset();
            int currY = wheel.scroller.getCurrY();
            // pendingOffset holds the previous frame's currY, so delta is the distance moved since
            // then; only a nonzero move is applied.
            int delta = wheel.pendingOffset - currY;
            wheel.pendingOffset = currY;
            if (delta != 0) {
               WheelView.applyScroll(wheel, delta);
            }

            // Within one pixel of the final position, the scroll is forced to finish.
            if (Math.abs(currY - wheel.scroller.getFinalY()) < 1) {
               wheel.scroller.getFinalY();
               wheel.scroller.forceFinished(true);
            }

            // While still moving, the same what is re-sent at once to process the next frame. Once
            // finished, what 0 ends with a snap and any other value ends with a reset.
            if (!wheel.scroller.isFinished()) {
               wheel.scrollHandler.sendEmptyMessage(msg.what);
            } else if (msg.what == 0) {
               wheel.snapToItem();
            } else {
               wheel.resetState();
            }
            break;
         }
      default:
         {
            VerticalTextview textView = (VerticalTextview)target;
            int what = msg.what;
            // what 1 stops the rotation by removing queued what-0 messages; other nonzero values
            // do nothing.
            if (what != 0) {
               if (what == 1) {
                  textView.switchHandler.removeMessages(0);
               }
               break;
            }

            if (textView.texts.size() > 0) {
               // The index only grows and the modulo wraps it; e.g. with three texts, indexes 1,
               // 2, 3 show texts 1, 2, 0.
               textView.currentIndex++;
               textView.setText((CharSequence)textView.texts.get(textView.currentIndex % textView.texts.size()));
            }

            // The rotation re-posts itself after 5000 ms, even while the list is empty.
            textView.switchHandler.sendEmptyMessageDelayed(0, 5000L);
         }
      }
   }
}
