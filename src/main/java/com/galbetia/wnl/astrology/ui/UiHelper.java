/*
 * Static helpers that fold small steps into one call. They append to string builders, add several
 * strings to a list, fill maps, set text or layout parameters on views, pass built strings into
 * Ziwei or Ziwei2 results, and find a dialog's message TextView. They keep no state, and several
 * return a new StringBuilder or HashMap for the caller to continue with. The last four methods
 * only forward to others.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.ui.CalendarFragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.galbetia.wnl.model.Ziwei;
import com.galbetia.wnl.model.Ziwei2;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import bazi.ConditionItem;
import compat.ColorCompat;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class UiHelper {
   public static void appendAndAddPair(StringBuilder sb, String text, ArrayList list, String a, String b) {
      sb.append(text);
      list.add(a);
      list.add(b);
   }

   public static void addThree(ArrayList list, String a, String b, String c) {
      list.add(a);
      list.add(b);
      list.add(c);
   }

   public static void addFour(ArrayList list, String a, String b, String c, String d) {
      list.add(a);
      list.add(b);
      list.add(c);
      list.add(d);
   }

   /**
    * The comparison uses the builder's whole new content, not just text; e.g. "ab" plus "c" equals
    * "abc".
    */
   public static boolean appendAndCompare(StringBuilder sb, String text, String target) {
      sb.append(text);
      return sb.toString().equals(target);
   }

   public static TextView getMessageTextView(View view) {
      if (view instanceof TextView) {
         // A TextView without an id (-1) is given android.R.id.message; one with any other id is
         // rejected with IllegalArgumentException.
         if (view.getId() == -1) {
            view.setId(android.R.id.message);
         } else if (view.getId() != android.R.id.message) {
            throw new IllegalArgumentException("You must set the ID value of TextView to android.R.id.message");
         }

         return (TextView)view;
      } else {
         // findViewById also searches descendants; a missing match or a match that is not a
         // TextView throws.
         View maybe = view.findViewById(android.R.id.message);
         if (maybe instanceof TextView) {
            return (TextView)maybe;
         } else {
            throw new IllegalArgumentException("You must include a TextView with an ID value of message (xml code: android:id=\"@android:id/message\", java code: view.setId(android.R.id.message))");
         }
      }
   }

   /**
    * e.g. x=5, in_start=1, scale=2, out_start=10 gives (5-1)*2+10 = 18.
    */
   public static float linearMap(float x, float in_start, float scale, float out_start) {
      return (x - in_start) * scale + out_start;
   }

   /**
    * The same map mirrored around constant; with the numbers above and constant 30, the result is
    * 12.
    */
   public static float linearMapReverse(float x, float in_start, float scale, float out_start, float constant) {
      return constant - ((x - in_start) * scale + out_start);
   }

   /**
    * The return value is base + extra, unrelated to what was appended or added; int addition wraps
    * on overflow.
    */
   public static int appendAddSum(StringBuilder sb, String text, ArrayList list, String key, int base, int extra) {
      sb.append(text);
      list.add(key);
      return base + extra;
   }

   /**
    * Stores amount boxed under key, replacing any earlier value, and returns extra boxed as an
    * Integer.
    */
   public static Integer putAndReturn(int amount, HashMap map, Integer key, int extra) {
      map.put(key, Integer.valueOf(amount));
      return extra;
   }

   /**
    * e.g. 42 and "x" give "x42".
    */
   public static String concatLong(long amount, String prefix) {
      return new StringBuilder(prefix).append(amount).toString();
   }

   /**
    * Returns the builder, not a String, so the caller can keep appending; e.g. 3, "a", "b" holds
    * "a3b".
    */
   public static StringBuilder concatInt(int i, String a, String b) {
      return new StringBuilder(a).append(i).append(b);
   }

   /**
    * Hands data to setXing, then starts a new builder seeded with initial for the next value.
    */
   public static StringBuilder feedAndBuild(Ziwei2 result, String data, String initial) {
      result.setXing(data);
      return new StringBuilder(initial);
   }

   public static StringBuilder feedAndNew(Ziwei result, String data) {
      result.setGong(data);
      return new StringBuilder();
   }

   public static StringBuilder newBuilder(String initial) {
      return new StringBuilder().append(initial);
   }

   public static StringBuilder newBuilderPair(String a, String b) {
      return new StringBuilder().append(a).append(b);
   }

   /**
    * Sets the joined text on tv and returns a fresh empty builder; a null prefix throws
    * NullPointerException from concat.
    */
   public static StringBuilder setConcatText(String prefix, String suffix, TextView tv) {
      tv.setText(prefix.concat(suffix));
      return new StringBuilder();
   }

   /**
    * Both entries go into the given map, and a new empty map is returned rather than the given
    * one.
    */
   public static HashMap putTwoEntries(HashMap map, String k1, String v1, String k2, String v2) {
      map.put(k1, v1);
      map.put(k2, v2);
      return new HashMap();
   }

   /**
    * Stores inner under keyA and returns a new map already holding keyB mapped to valueB.
    */
   public static HashMap putNestedEntry(HashMap map, String keyA, HashMap inner, String keyB, String valueB) {
      map.put(keyA, inner);
      HashMap newInner = new HashMap();
      newInner.put(keyB, valueB);
      return newInner;
   }

   public static void setLayoutSize(int width, int height, TextView tv) {
      android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(width, height);
      tv.setLayoutParams(params);
   }

   /**
    * The ints are added before appending, so 2 and 3 append "5", not "23".
    */
   public static void appendSumAndString(int a, int b, String text, StringBuilder sb) {
      sb.append(a + b);
      sb.append(text);
   }

   /**
    * The builder's whole content, earlier text included, becomes result's daxian.
    */
   public static void sendSumToZiwei(int a, int b, StringBuilder sb, Ziwei result) {
      sb.append(a + b);
      result.setDaxian(sb.toString());
   }

   /**
    * message is the Log.d tag and tag plus code is the logged text; e.g. code 7 and tag "x" log
    * "x7".
    */
   public static void logDebug(int code, String tag, String message) {
      Log.d(message, new StringBuilder(tag).append(code).toString());
   }

   /**
    * Builds the error and reports it at once, on the calling thread, through listener.onError.
    */
   public static void notifyError(int code, String message, String detail, IUiListener listener) {
      UiError err = new UiError(code, message, detail);
      listener.onError(err);
   }

   public static void fillAdMsg(RespAd.AdMsg msg, int id, String title, String code) {
      msg.setId(id);
      msg.setTitle(title);
      msg.setCode(code);
   }

   public static void setBackgroundColorRes(CalendarFragment fragment, int colorId, LinearLayout view) {
      view.setBackgroundColor(ColorCompat.getColor(fragment.getContext(), colorId));
   }

   /**
    * The whole builder content, earlier text included, is shown on tv.
    */
   public static void appendContentAndSet(ConditionItem item, StringBuilder sb, String suffix, TextView tv) {
      sb.append(item.getContent());
      sb.append(suffix);
      tv.setText(sb.toString());
   }

   public static void appendConcatToBuffer(String prefix, String value, StringBuffer buffer) {
      buffer.append(prefix + value);
   }

   public static void setTextFromBuffer(StringBuffer buffer, TextView tv) {
      String text = buffer.toString();
      tv.setText(AppUtils.formatText(text));
   }

   /**
    * The builder's full content, not just the suffix, becomes result's gong.
    */
   public static void appendAndSendToZiwei2(StringBuilder sb, String suffix, Ziwei2 result) {
      sb.append(suffix);
      result.setGong(sb.toString());
   }

   public static void appendThree(StringBuilder sb, String a, String b, String c) {
      sb.append(a);
      sb.append(b);
      sb.append(c);
   }

   /** Same as {@link #appendAndAddPair}, under the name other callers use. */
   public static void appendWithItems(StringBuilder sb, String text, ArrayList list, String a, String b) {
      appendAndAddPair(sb, text, list, a, b);
   }

   /** Same as {@link #addThree}. */
   public static void addItems(ArrayList list, String a, String b, String c) {
      addThree(list, a, b, c);
   }

   /** Same as {@link #addFour}. */
   public static void addItems(ArrayList list, String a, String b, String c, String d) {
      addFour(list, a, b, c, d);
   }

   /** Same as {@link #setLayoutSize}. */
   public static void setLinearLayoutParams(int width, int height, TextView tv) {
      setLayoutSize(width, height, tv);
   }
}
