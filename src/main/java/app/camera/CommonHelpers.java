/*
 * Static helpers that build strings and push them into views, intents, log lines and buffers, plus
 * thin read-through wrappers over the camera config types. Many helpers take a caller-owned
 * StringBuilder, append to it and then use its whole contents. Anything the caller appended
 * earlier therefore shows up in the TextView, Intent extra, log line or returned String, and stays
 * in the builder afterwards. Every d1_2 helper forwards to config.s(). The later blocks re-export
 * helpers under second names, so either name reaches the same call. Every member is static.
 */
package app.camera;

import android.content.Intent;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.core.impl.b0_2;
import androidx.camera.core.impl.c0_2;
import androidx.camera.core.impl.d1_2;
import androidx.camera.core.impl.n0_2;
import androidx.camera.core.impl.q1_2;
import androidx.camera.core.impl.w0_2;
import androidx.camera.core.impl.z0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.utils.Log;
import com.galbetia.wnl.astrology.ui.AcQianResultGuanyin;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

public abstract class CommonHelpers {

    /**
     * A null first throws NullPointerException from the StringBuilder constructor, while a null
     * second or third appends the text "null".
     */
    public static StringBuilder concatToBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * If key1 equals key2, the second put replaces the first, leaving one entry that holds value2.
     */
    public static HashMap mapOf(String key1, String value1, String key2, String value2) {
        HashMap hashMap = new HashMap<>();
        hashMap.put(key1, value1);
        hashMap.put(key2, value2);
        return hashMap;
    }

    /**
     * The message goes after whatever the caller already put in builder, so builder normally
     * carries the prefix. A null message appends "null", and the builder keeps the text after the
     * call.
     */
    public static void logError(Exception exc, StringBuilder builder, String tag) {
        builder.append(exc.getMessage());
        Log.e(tag, builder.toString());
    }

    // Throws unless the value is null.
    public static void requireNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * The end index is exclusive: text "abcdef", start 1, end 4 appends "bcd" and then suffix. A
     * bad range throws StringIndexOutOfBoundsException before builder changes.
     */
    public static void appendSubstring(String text, int start, int end, StringBuilder builder, String suffix) {
        builder.append(text.substring(start, end));
        builder.append(suffix);
    }

    /**
     * Encodes the UTF-8 bytes of text using android.util.Base64 flags such as Base64.NO_WRAP; the
     * default flags insert line breaks. After appending, the whole builder, including earlier
     * content, is copied into buffer.
     */
    public static void appendBase64(String text, int flags, StringBuilder builder, StringBuffer buffer) {
        builder.append(Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), flags));
        buffer.append(builder.toString());
    }

    /**
     * The TextView shows the builder's entire text, not just value and suffix. For example,
     * builder "Age: ", value 7 and suffix " yrs" show "Age: 7 yrs".
     */
    public static void appendIntAndSetText(StringBuilder builder, int value, String suffix, TextView textView) {
        builder.append(value);
        builder.append(suffix);
        textView.setText(builder.toString());
    }

    public static void appendAndSetText(StringBuilder builder, String text, TextView textView) {
        builder.append(text);
        textView.setText(builder.toString());
    }

    /**
     * The extra is the builder's whole text stored under name. The builder keeps first and second,
     * so reusing it for another extra repeats them.
     */
    public static void appendAndPutExtra(StringBuilder builder, String first, String second, Intent intent, String name) {
        builder.append(first);
        builder.append(second);
        intent.putExtra(name, builder.toString());
    }

    public static void appendTwoAndSetText(StringBuilder builder, String first, String second, TextView textView) {
        builder.append(first);
        builder.append(second);
        textView.setText(builder.toString());
    }

    /**
     * Returns nothing, so the caller reads builder itself. appendFourToString does the same
     * appends and also returns the text.
     */
    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * Uses + concatenation, so a null on either side becomes the text "null" instead of throwing.
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Both null gives the shared z0_2.c. Otherwise the bundle starts from base via w0_2.e, or from
     * w0_2.b when base is null. Each option listed by source.z() is then passed to f with source's
     * K and v results for it, so source entries are applied after the base seeds the bundle.
     * z0_2.a turns the bundle into the result.
     */
    public static z0_2 mergeConfigs(c0_2 source, c0_2 base) {
        if (source == null && base == null) {
            return z0_2.c;
        }
        w0_2 bundle = base != null ? w0_2.e(base) : w0_2.b();
        if (source != null) {
            for (androidx.camera.core.impl.c_2 option : (Set<androidx.camera.core.impl.c_2>) source.z()) {
                bundle.f(option, source.K(option), source.v(option));
            }
        }
        return z0_2.a(bundle);
    }

    public static boolean containsOption(d1_2 config, androidx.camera.core.impl.c_2 option) {
        return config.s().i(option);
    }

    public static void findOptions(d1_2 config, c0_2.OptionMatcher matcher) {
        config.s().x(matcher);
    }

    /**
     * Passes -1 as the default argument to L. A stored value that is not an Integer throws
     * ClassCastException at the cast.
     */
    public static int getOutputIntOrNone(n0_2 config) {
        return ((Integer) config.L(n0_2.V, -1)).intValue();
    }

    public static b0_2 getPriority(d1_2 config, androidx.camera.core.impl.c_2 option) {
        return config.s().K(option);
    }

    public static Set getPriorities(d1_2 config, androidx.camera.core.impl.c_2 option) {
        return config.s().D(option);
    }

    /**
     * Same pattern with 0 as the default argument, for q1_2.h0.
     */
    public static int getUseCaseInt(q1_2 config) {
        return ((Integer) config.L(q1_2.h0, 0)).intValue();
    }

    /**
     * defaultName is the fallback argument. A non-String value stored under
     * ElementCycle.NAME_OPTION fails the cast.
     */
    public static String getName(q1_2 config, String defaultName) {
        return (String) config.L(ElementCycle.NAME_OPTION, defaultName);
    }

    public static int getOutputIntOr(n0_2 config, int defaultValue) {
        return ((Integer) config.L(n0_2.U, defaultValue)).intValue();
    }

    /**
     * The default argument is Boolean.FALSE. Unboxing throws NullPointerException if L returns
     * null.
     */
    public static boolean isUseCaseFlagSet(q1_2 config) {
        return ((Boolean) config.L(q1_2.k0, Boolean.FALSE)).booleanValue();
    }

    public static Set listOptions(d1_2 config) {
        return config.s().z();
    }

    public static Object retrieveOption(d1_2 config, androidx.camera.core.impl.c_2 option) {
        return config.s().v(option);
    }

    public static Object retrieveOptionOr(d1_2 config, androidx.camera.core.impl.c_2 option, Object defaultValue) {
        return config.s().L(option, defaultValue);
    }

    public static Object retrieveOptionWithPriority(d1_2 config, androidx.camera.core.impl.c_2 option, b0_2 priority) {
        return config.s().k(option, priority);
    }

    /**
     * Inflates with the application context rather than the activity, so the inflater uses the
     * application's theme, not one set on the activity.
     */
    public static View inflate(AcQianResultGuanyin acQianResultGuanyin, int layout, ViewGroup viewGroup, boolean attach) {
        return LayoutInflater.from(acQianResultGuanyin.getApplicationContext()).inflate(layout, viewGroup, attach);
    }

    public static String intConcat(int value, String suffix) {
        return value + suffix;
    }

    /**
     * Evaluated left to right as int + String, so the ints are never added. For example,
     * joinInts(3, ":", 7) gives "3:7", not a sum.
     */
    public static String joinInts(int first, String separator, int second) {
        return first + separator + second;
    }

    /**
     * Adds a leading space, then the RecyclerView, its adapter, layout manager and context via
     * their toString. Null parts print "null", and the builder keeps the label.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }

    /**
     * Gives the same text as prefix + value, except that a null prefix throws NullPointerException
     * in the StringBuilder constructor.
     */
    public static String concatInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Uses the fragment's toString, and a null fragment prints "null". A null prefix throws
     * NullPointerException.
     */
    public static String describeFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concatWithBuilder(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    /**
     * Plain left-to-right concatenation, and joinStrings forwards here.
     */
    public static String concatFive(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /**
     * For example, builder "Total ", value 3L and suffix " items" return "Total 3 items", and the
     * builder keeps that text.
     */
    public static String appendLong(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String appendFourToString(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /**
     * The sum is taken as ints before appending. If get gives 11 and offset is 1, the builder gets
     * "12", not "111".
     */
    public static String appendCalendarField(Calendar calendar, int field, int offset, StringBuilder builder, String suffix) {
        builder.append(calendar.get(field) + offset);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * No offset is applied, so a Calendar.MONTH field appends 0 for January.
     */
    public static String appendCalendarValue(Calendar calendar, int field, StringBuilder builder, String suffix) {
        builder.append(calendar.get(field));
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends value and suffix to builder and shows the whole builder in textView. */
    public static void appendIntAndShow(StringBuilder builder, int value, String suffix, TextView textView) {
        appendIntAndSetText(builder, value, suffix, textView);
    }

    /** Appends text to builder and shows the whole builder in textView. */
    public static void appendAndShow(StringBuilder builder, Object text, TextView textView) {
        builder.append(text);
        textView.setText(builder.toString());
    }

    /** Shows prefix followed by text in textView. */
    public static void appendAndShow(String prefix, Object text, TextView textView) {
        // Builds a fresh builder on each call, so nothing accumulates between calls.
        appendAndShow(new StringBuilder(prefix), text, textView);
    }

    /** Appends first and second to builder and shows the whole builder in textView. */
    public static void appendTwoAndShow(StringBuilder builder, Object first, Object second, TextView textView) {
        builder.append(first);
        builder.append(second);
        textView.setText(builder.toString());
    }

    /** Appends the calendar field (as Calendar.get gives it) and suffix; returns the builder's text. */
    public static String appendCalendarField(Calendar calendar, int field, StringBuilder builder, String suffix) {
        return appendCalendarValue(calendar, field, builder, suffix);
    }

    /** Appends the calendar field plus offset (1 turns the 0-based month into 1..12) and suffix. */
    public static String appendCalendarFieldOffset(Calendar calendar, int field, int offset, StringBuilder builder, String suffix) {
        return appendCalendarField(calendar, field, offset, builder, suffix);
    }

    // The same config lookups under the names that config implementations (DispatchCallback) use.

    public static Set getOptionSet(d1_2 config, androidx.camera.core.impl.c_2 option) {
        return getPriorities(config, option);
    }

    /**
     * Name aside, this returns the b0_2 from K, as getPriority does.
     */
    public static b0_2 getConfigOption(d1_2 config, androidx.camera.core.impl.c_2 option) {
        return getPriority(config, option);
    }

    /**
     * Despite its name nothing is stored here. It forwards to retrieveOptionOr and returns what L
     * gives for option and defaultValue.
     */
    public static Object setOptionValue(d1_2 config, androidx.camera.core.impl.c_2 option, Object defaultValue) {
        return retrieveOptionOr(config, option, defaultValue);
    }

    public static boolean hasOption(d1_2 config, androidx.camera.core.impl.c_2 option) {
        return containsOption(config, option);
    }

    /**
     * Also a read: option and priority reach k through retrieveOptionWithPriority, and no setter
     * is called.
     */
    public static Object setOptionConfig(d1_2 config, androidx.camera.core.impl.c_2 option, b0_2 priority) {
        return retrieveOptionWithPriority(config, option, priority);
    }

    public static Object getOptionValue(d1_2 config, androidx.camera.core.impl.c_2 option) {
        return retrieveOption(config, option);
    }

    public static Set getOptionKeys(d1_2 config) {
        return listOptions(config);
    }

    // String building under the names that the dispatcher and fragment callers use.

    /** For example concatIntString(5, "") gives "5". */
    public static String concatIntString(int value, String suffix) {
        return value + suffix;
    }

    /** For example intWithSuffix(12, "") gives "12". */
    public static String intWithSuffix(int value, String suffix) {
        return value + suffix;
    }

    /** For example stringWithInt("0", 5) gives "05". */
    public static String stringWithInt(String prefix, int value) {
        return prefix + value;
    }

    /** For example appendInt("0", 5) gives "05". */
    public static String appendInt(String prefix, int value) {
        return prefix + value;
    }

    /** Zero padding: prefixInt(hour < 10 ? "0" : "", hour). */
    public static String prefixInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Same result as prefixInt: prefix "" with value -3 gives "-3".
     */
    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static String joinStrings(String first, String second, String third, String fourth, String fifth) {
        return concatFive(first, second, third, fourth, fifth);
    }

    /** A builder holding the three parts, for callers that keep appending. */
    public static StringBuilder concatThree(String first, String second, String third) {
        return concatToBuilder(first, second, third);
    }

    /**
     * Same as concatThree. Each call returns a new builder, so callers never share one.
     */
    public static StringBuilder newStringBuilder(String first, String second, String third) {
        return concatToBuilder(first, second, third);
    }

    public static StringBuilder builderOf(String first, String second, String third) {
        return concatToBuilder(first, second, third);
    }

    /** Appends value and suffix to builder and returns the builder's whole text ("3分钟前"). */
    public static String appendLongAndString(StringBuilder builder, long value, String suffix) {
        return appendLong(builder, value, suffix);
    }

    /**
     * Returns the builder's full text, unlike appendFour, which returns nothing.
     */
    public static String appendFourAndBuild(StringBuilder builder, String first, String second, String third, String fourth) {
        return appendFourToString(builder, first, second, third, fourth);
    }

    /** Appends first and second and shows the whole builder in textView. */
    public static void appendTextAndShow(StringBuilder builder, String first, String second, TextView textView) {
        appendTwoAndSetText(builder, first, second, textView);
    }

    /**
     * Identical to appendTextAndShow; both reach appendTwoAndSetText.
     */
    public static void appendAndShowText(StringBuilder builder, String first, String second, TextView textView) {
        appendTwoAndSetText(builder, first, second, textView);
    }

    /** Appends suffix and shows the whole builder in textView. */
    public static void setTextWithSuffix(StringBuilder builder, String suffix, TextView textView) {
        appendAndSetText(builder, suffix, textView);
    }

    /** Appends value and suffix and shows the whole builder in textView. */
    public static void appendInt(StringBuilder builder, int value, String suffix, TextView textView) {
        appendIntAndSetText(builder, value, suffix, textView);
    }

    /** calendar.get(field) followed by suffix; returns the builder's text. */
    public static String fieldToString(Calendar calendar, int field, StringBuilder builder, String suffix) {
        return appendCalendarValue(calendar, field, builder, suffix);
    }

    /** calendar.get(field) + offset followed by suffix (offset 1 turns the 0-based month into 1..12). */
    public static String fieldPlusToString(Calendar calendar, int field, int offset, StringBuilder builder, String suffix) {
        return appendCalendarField(calendar, field, offset, builder, suffix);
    }
}
