/*
 * Collects static helpers for an almanac app and a small abstract base. Zodiac animal names
 * (single Chinese characters) map to drawable ids, pair relations, description strings, groups and
 * birth-year/age rows. TextView and Drawable helpers place compound drawables by gravity, size and
 * tint them, and set up marquee scrolling. Further helpers bind argument arrays to SQLite
 * statements and build MediaStore ContentValues for new images and videos. The abstract instance
 * part records one int passed to the constructor, supplies Joda-Time chronology and current-time
 * defaults, and prints a "Converter[...]" label when that int is 16.
 */
package com.bumptech.glide;

import com.galbetia.wnl.R;
import common.Component;
import formatting.Formatter;
import app.view.TableSource;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;
import app.view.BlendModeColorFilters;
import graphics.SdkVersionHelper;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import media.FileNamePrefixes;
import app.misc.StemLookup;
import androidx.sqlite.db.SupportSQLiteProgram;
import com.luck.picture.lib.widget.TitleBar;
import com.galbetia.wnl.model.ShengxiaoAgeBean;
import com.galbetia.wnl.astrology.ui.MiscKt;
import com.galbetia.almanac.util.AppUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;
import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.PeriodType;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.DateTimeUtils;
import formatter.DateFormatter;
import org.joda.time.ReadablePartial;
import app.ui2.TextFormatter;

/**
 * Abstract base that also carries the shared static helpers. Subclasses must implement refresh.
 * The other instance methods are empty or return defaults built on ISOChronology and the system
 * clock. The int given to the constructor decides what toString prints.
 */
public abstract class ZodiacLookup implements TableSource, Component, display.DisplayCallback, converter.DisplayCallback {


    /**
     * Public static flag that starts true. Nothing in this class reads or writes it.
     */
    public static boolean b = true;
    /**
     * This and blurHelper are null until assigned.
     */
    public static Formatter formatter;
    public static Object blurHelper;
    /**
     * Holds the constructor argument. iconType receives the same value, and only iconType is read
     * here, in toString.
     */
    public final int a;
    public ZodiacLookup(int type) {
        this.a = type;
        this.iconType = type;
    }

    // Maps a zodiac animal name to its calendar-style drawable; unknown names fall back to the rat.
    public static int calendarIcon(String s) {
        // A null name throws NullPointerException from the string switch instead of reaching
        // default. Any other unmatched string falls to the rat drawable.
        switch(s) {
            case "鼠":
            default:
                return R.drawable.wn_wnl_shu;
            case "虎":
                return R.drawable.wn_wnl_hu;
            case "牛":
                return R.drawable.wn_wnl_niu;
            case "兔":
                return R.drawable.wn_wnl_tu;
            case "龙":
                return R.drawable.wn_wnl_long;
            case "蛇":
                return R.drawable.wn_wnl_she;
            case "马":
                return R.drawable.wn_wnl_ma;
            case "羊":
                return R.drawable.wn_wnl_yang;
            case "猴":
                return R.drawable.wn_wnl_hou;
            case "鸡":
                return R.drawable.wn_wnl_ji;
            case "狗":
                return R.drawable.wn_wnl_gou;
            case "猪":
                return R.drawable.wn_wnl_zhu;
        }
    }


    // Maps a zodiac animal name to its icon drawable; unknown names fall back to the rat.
    public static int icon(String s) {
        // A null name throws NullPointerException here too. The rat case shares its branch with
        // default, so unknown names resolve to nn_shu.
        switch(s) {
            case "鼠":
            default:
                return R.drawable.nn_shu;
            case "牛":
                return R.drawable.mc_niu;
            case "虎":
                return R.drawable.fc_hu;
            case "兔":
                return R.drawable.icon_tu;
            case "龙":
                return R.drawable.jj_long;
            case "蛇":
                return R.drawable.sh_she;
            case "马":
                return R.drawable.bv_ma;
            case "羊":
                return R.drawable.icon_yang;
            case "猴":
                return R.drawable.fc_hou;
            case "鸡":
                return R.drawable.mm_ji;
            case "狗":
                return R.drawable.mz_gou;
            case "猪":
                return R.drawable.icon_zhu;
        }
    }

    // Same as icon, using the alternate icon set.
    public static int altIcon(String s) {
        // Keys mirror icon. A name added to only one of the two sets falls back to the rat in the
        // other.
        switch(s) {
            case "鼠":
            default:
                return R.drawable.nn_shu1;
            case "牛":
                return R.drawable.mc_niu1;
            case "虎":
                return R.drawable.fc_hu1;
            case "兔":
                return R.drawable.icon_tu1;
            case "龙":
                return R.drawable.jj_long1;
            case "蛇":
                return R.drawable.sh_she1;
            case "马":
                return R.drawable.bv_ma1;
            case "羊":
                return R.drawable.icon_yang1;
            case "猴":
                return R.drawable.fc_hou1;
            case "鸡":
                return R.drawable.mm_ji1;
            case "狗":
                return R.drawable.mz_gou1;
            case "猪":
                return R.drawable.icon_zhu1;
        }
    }


	/**
	 * Shared by every caller of suppressLayoutSafely. Once a NoSuchMethodError has been seen, it
	 * stays false for the life of the process, and later pre-29 calls do nothing.
	 */
	public static boolean enabled = true;

	/**
	 * Returns the drawable on the side that the gravity resolves to. Array indices follow
	 * getCompoundDrawables order: left 0, top 1, right 2, bottom 3.
	 */
	public static Drawable getCompoundDrawableByGravity(TextView textView, int gravity) {
		Drawable[] drawables = textView.getCompoundDrawables();
		// Gravity.getAbsoluteGravity turns START and END into LEFT (3) or RIGHT (5) according to
		// the view's layout direction. In right-to-left layout, START resolves to RIGHT and yields
		// index 2. A combined value such as LEFT|TOP (51) matches no branch and returns null.
		int absoluteGravity = Gravity.getAbsoluteGravity(gravity, textView.getResources().getConfiguration().getLayoutDirection());
		if (absoluteGravity != 3) {
			if (absoluteGravity != 5) {
				if (absoluteGravity != 48) {
					if (absoluteGravity != 80)
						return null;
					else
						return drawables[3];
				} else {
					return drawables[1];
				}
			} else {
				return drawables[2];
			}
		}
		return drawables[0];
	}

	/**
	 * Style 1 gives bold. Styles 2 and 3 both give monospace. Every other value, including 0 and
	 * negatives, gives the default typeface.
	 */
	public static Typeface getTypefaceForStyle(int style) {
		if (style != 1) {
			if (style != 2 && style != 3)
				return Typeface.DEFAULT;
			else
				return Typeface.MONOSPACE;
		}
		return Typeface.DEFAULT_BOLD;
	}

	/**
	 * Returns true on API 31 and above. Below that, it returns true only for preview builds whose
	 * codename is not "REL" and sorts at or after "S" as a string. For example, "S" or "T" counts,
	 * while "R" does not.
	 */
	public static boolean isAtLeastAndroidS() {
		if (Build.VERSION.SDK_INT < 31) {
			String codename = Build.VERSION.CODENAME;
			if ("REL".equals(codename) || codename.compareTo("S") < 0)
				return false;
		}
		return true;
	}

	public static void updateEditorInfoHint(EditorInfo editorInfo, InputConnection connection, TextView textView) {
		// Runs only when an input connection exists and the EditorInfo has no hint yet. The loop
		// climbs the parents until it reaches one that is not a View, such as the view hierarchy
		// root, and stores nothing.
		if ((connection != null) && (editorInfo.hintText == null)) {
			ViewParent parent = textView.getParent();
			while (parent instanceof View)
				parent = parent.getParent();
		}
	}

	/**
	 * Zero or negative width and height mean "not given". With neither given, the drawable keeps
	 * its intrinsic size. With both given, they are used as they stand. With only one given, the
	 * other is scaled from the intrinsic aspect ratio.
	 */
	public static void setDrawableBounds(Drawable drawable, int width, int height) {
		if (drawable == null)
			return;
		if ((width <= 0) && (height <= 0)) {
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			return;
		}
		if ((width > 0) && (height > 0)) {
			drawable.setBounds(0, 0, width, height);
			return;
		}
		// Worked example: intrinsic 40x20, width 100, height 0. The height becomes 20*100/40 = 50,
		// so bounds are 0,0,100,50. Integer division truncates. An intrinsic size of zero or less
		// is replaced by the given value, which keeps the division from using zero when the given
		// value is positive.
		int intrinsicWidth = drawable.getIntrinsicWidth();
		int intrinsicHeight = drawable.getIntrinsicHeight();
		if (intrinsicWidth <= 0)
			intrinsicWidth = width;
		if (intrinsicHeight <= 0)
			intrinsicHeight = height;
		if (width > 0)
			drawable.setBounds(0, 0, width, intrinsicHeight * width / intrinsicWidth);
		else
			drawable.setBounds(0, 0, intrinsicWidth * height / intrinsicHeight, height);
	}

	/**
	 * A color of 0 leaves the drawable untouched. mutate() runs before the filter so the tint does
	 * not spread to other drawables that share the same constant state from one resource.
	 */
	public static void tintDrawable(int color, Drawable drawable) {
		if (drawable == null)
			return;
		if (color == 0)
			return;
		drawable.mutate();
		// API 29 and above apply a BlendMode.SRC_IN filter. Older releases use the PorterDuff
		// SRC_IN overload, which draws the color only where the drawable is opaque.
		if (Build.VERSION.SDK_INT >= 29) {
			SdkVersionHelper.ensureApi29();
			drawable.setColorFilter(BlendModeColorFilters.create(color, BlendMode.SRC_IN));
		} else {
			drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		}
	}

	/**
	 * Sets the drawable on one resolved side and clears the other three. An unmatched gravity,
	 * such as a combined value, clears all four. setCompoundDrawables draws with the drawable's
	 * existing bounds, so call setDrawableBounds first.
	 */
	public static void setCompoundDrawableByGravity(TextView textView, Drawable drawable, int gravity) {
		int absoluteGravity = Gravity.getAbsoluteGravity(gravity, textView.getResources().getConfiguration().getLayoutDirection());
		if (absoluteGravity != 3) {
			if (absoluteGravity != 5) {
				if (absoluteGravity != 48) {
					if (absoluteGravity != 80)
						textView.setCompoundDrawables(null, null, null, null);
					else
						textView.setCompoundDrawables(null, null, null, drawable);
				} else {
					textView.setCompoundDrawables(null, drawable, null, null);
				}
			} else {
				textView.setCompoundDrawables(null, null, drawable, null);
			}
		} else {
			textView.setCompoundDrawables(drawable, null, null, null);
		}
	}

	/**
	 * Does nothing when the requested mode is already set, so repeated calls do not change
	 * selection or focus. Marquee text only scrolls while the view is selected, which is why it is
	 * selected and made focusable. A repeat limit of -1 scrolls without end.
	 */
	public static void setEllipsizeWithMarquee(TextView textView, TextUtils.TruncateAt truncateAt) {
		if (textView.getEllipsize() != truncateAt) {
			textView.setEllipsize(truncateAt);
			if (truncateAt == TextUtils.TruncateAt.MARQUEE) {
				if (!textView.isSelected())
					textView.setSelected(true);
				if (!textView.isFocusable())
					textView.setFocusable(true);
				textView.setMarqueeRepeatLimit(-1);
			}
		}
	}

	/**
	 * From API 29, suppressLayout is called directly. On older releases it is attempted once, and
	 * a NoSuchMethodError turns off the shared enabled flag so later calls skip the attempt.
	 */
	public static void suppressLayoutSafely(ViewGroup group, boolean suppress) {
		if (Build.VERSION.SDK_INT >= 29) {
			group.suppressLayout(suppress);
		} else if (enabled) {
			try {
				group.suppressLayout(suppress);
			} catch (NoSuchMethodError e) {
				enabled = false;
			}
		}
	}

	/**
	 * Writes a warning under the "PullToRefresh" tag that names the old and new attribute.
	 */
	public static void logDeprecatedAttr(String oldAttr, String newAttr) {
		StringBuilder message = new StringBuilder("You're using the deprecated ");
		message.append(oldAttr);
		message.append(" attr, please switch over to ");
		message.append(newAttr);
		Log.w("PullToRefresh", message.toString());
	}

	/**
	 * A null array binds nothing. SQLite parameter positions start at 1, so index is increased
	 * before binding and the first element binds to position 1. Float widens to double, Integer,
	 * Short and Byte widen to long, and Boolean becomes 1 or 0. Any other type throws
	 * IllegalArgumentException and names the 1-based position. Arguments earlier in the array are
	 * already bound by then.
	 */
	public static void bindStatementArgs(SupportSQLiteProgram statement, Object[] args) {
		if (args == null)
			return;
		int length = args.length;
		int index = 0;
		while (index < length) {
			Object arg = args[index];
			index++;
			if (arg == null) {
				statement.bindNull(index);
			} else if (arg instanceof byte[]) {
				statement.bindBlob(index, (byte[]) arg);
			} else if (arg instanceof Float) {
				statement.bindDouble(index, ((Number) arg).floatValue());
			} else if (arg instanceof Double) {
				statement.bindDouble(index, ((Number) arg).doubleValue());
			} else if (arg instanceof Long) {
				statement.bindLong(index, ((Number) arg).longValue());
			} else if (arg instanceof Integer) {
				statement.bindLong(index, ((Number) arg).intValue());
			} else if (arg instanceof Short) {
				statement.bindLong(index, ((Number) arg).shortValue());
			} else if (arg instanceof Byte) {
				statement.bindLong(index, ((Number) arg).byteValue());
			} else if (arg instanceof String) {
				statement.bindString(index, (String) arg);
			} else if (arg instanceof Boolean) {
				long value;
				if ((Boolean) arg) {
					value = 1;
				} else {
					value = 0;
				}
				statement.bindLong(index, value);
			} else {
				StringBuilder message = new StringBuilder("Cannot bind ");
				message.append(arg);
				message.append(" at index ");
				message.append(index);
				message.append(" ");
				message.append("Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
				throw new IllegalArgumentException(message.toString());
			}
		}

	}

	/**
	 * The display name is the given file name cut at its last dot. "photo.jpg" gives "photo", and
	 * "a.b.png" gives "a.b". A name that is empty, null or has no dot gets a generated name with
	 * the "IMG_" prefix. A name whose only dot comes first, like ".jpg", gives an empty display
	 * name.
	 */
	public static ContentValues createImageContentValues(String fileName, String type) {
		String value = String.valueOf(System.currentTimeMillis());
		ContentValues values = new ContentValues(3);
		if (TextUtils.isEmpty(fileName)) {
			values.put("_display_name", FileNamePrefixes.createFileName("IMG_"));
		} else {
			if (fileName.lastIndexOf(".") == -1) {
				values.put("_display_name", FileNamePrefixes.createFileName("IMG_"));
			} else {
				values.put("_display_name", fileName.substring(0, fileName.lastIndexOf(".")));
			}
		}
		// A missing type, or one starting with "video", is replaced with image/jpeg. Any other
		// string passes through unchecked.
		if (TextUtils.isEmpty(type) || type.startsWith("video")) {
			values.put("mime_type", "image/jpeg");
		} else {
			values.put("mime_type", type);
		}

		// The current time in milliseconds, as a string, and the DCIM/Camera relative path are
		// added only on Android Q and above. Earlier releases get just the name and MIME type.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			values.put("datetaken", value);
			values.put("relative_path", "DCIM/Camera");
		}
		return values;
	}

	/**
	 * Mirrors createImageContentValues with the "VID_" prefix. A missing type, or one starting
	 * with "image", becomes video/mp4. On Q and above the relative path is the standard Movies
	 * directory.
	 */
	public static ContentValues createVideoContentValues(String fileName, String type) {
		String value = String.valueOf(System.currentTimeMillis());
		ContentValues values = new ContentValues(3);
		if (TextUtils.isEmpty(fileName)) {
			values.put("_display_name", FileNamePrefixes.createFileName("VID_"));
		} else {
			if (fileName.lastIndexOf(".") == -1) {
				values.put("_display_name", FileNamePrefixes.createFileName("VID_"));
			} else {
				values.put("_display_name", fileName.substring(0, fileName.lastIndexOf(".")));
			}
		}
		if (TextUtils.isEmpty(type) || type.startsWith("image")) {
			values.put("mime_type", "video/mp4");
		} else {
			values.put("mime_type", type);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			values.put("datetaken", value);
			values.put("relative_path", Environment.DIRECTORY_MOVIES);
		}
		return values;
	}

	public static boolean isNotEmpty(String str) {
		return !TextUtils.isEmpty(str);
	}

	/**
	 * Returns true when the view has non-empty text or a drawable on any of its four compound
	 * sides. Otherwise it returns false.
	 */
	public static boolean hasTextOrDrawable(TextView textView) {
		if (!TextUtils.isEmpty(textView.getText())) return true;
		Drawable[] drawables = textView.getCompoundDrawables();
		for (Drawable drawable : drawables) {
			if (drawable != null) return true;
		}
		return false;
	}

	/**
	 * 1 to 4 map to START, MIDDLE, END and MARQUEE. Every other value, including 0, returns null,
	 * which turns ellipsizing off when passed to setEllipsize.
	 */
	public static TextUtils.TruncateAt getEllipsizeFromValue(int ellipsize) {
		return switch (ellipsize) {
			case 1 -> TextUtils.TruncateAt.START;
			case 2 -> TextUtils.TruncateAt.MIDDLE;
			case 3 -> TextUtils.TruncateAt.END;
			case 4 -> TextUtils.TruncateAt.MARQUEE;
			default -> null;
		};
	}

	public static int countFormatSpecifiers(String format) {
		// Each match is a '%' followed by any run of non-'%' characters that ends in a digit.
		// "%1$s and %2$d" counts 2 because each match backtracks to the digit after its '%'. "%s"
		// counts 0 because no digit follows. "%%" counts 0.
		Matcher matcher = Pattern.compile("%[^%]*\\d").matcher(format);
		int count = 0;
		while (matcher.find()) {
			count++;
		}
		return count;
	}

	// 判断 12 生肖的相冲, 获取具体原因
	public static String getZodiacClashDescription(String animalName) {
		// Both members of a clashing pair get the same text: 牛 and 羊 both return the 羊/牛 line, and
		// 鼠 and 马 share theirs. A name outside the twelve returns an empty string. A null name
		// throws from the switch.
		String name = switch (animalName) {
			case "兔" -> "鸡相冲中鸡说了算，由于金克木的原因";
			case "牛" -> "羊相冲中旗鼓相当，由于互相皆为土的原因";
			case "狗" -> "龙相冲中不相上下，由于两边都是土的原因";
			case "猪" -> "蛇相冲中猪占上风，由于水克火的原因";
			case "猴" -> "虎相冲中猴是领导，由于金克木的原因";
			case "羊" -> "牛相冲中旗鼓相当，由于互相皆为土的原因";
			case "虎" -> "猴相冲中猴是领导，由于金克木的原因";
			case "蛇" -> "猪相冲中猪占上风，由于水克火的原因";
			case "马" -> "鼠相冲中鼠占自动，由于水克火的原因";
			case "鸡" -> "兔相冲中鸡说了算，由于金克木的原因";
			case "鼠" -> "马相冲中鼠占自动，由于水克火的原因";
			case "龙" -> "狗相冲中不相上下，由于两边都是土的原因";
			default -> "";
		};
		return name;
	}

	// 生肖六合
	public static String getZodiacSixHarmonyDescription(String animalName) {
		// The harmony partner is symmetric: 鼠 returns 牛 and 牛 returns 鼠. Unknown names return an
		// empty string.
		String name = switch (animalName) {
			case "兔" -> "狗为六合";
			case "牛" -> "鼠为六合";
			case "狗" -> "兔为六合";
			case "猪" -> "虎为六合";
			case "猴" -> "蛇为六合";
			case "羊" -> "马为六合";
			case "虎" -> "猪为六合";
			case "蛇" -> "猴为六合";
			case "马" -> "羊为六合";
			case "鸡" -> "龙为六合";
			case "鼠" -> "牛为六合";
			case "龙" -> "鸡为六合";
			default -> "";
		};
		return name;
	}

	/**
	 * Reads the MediaStore.EXTRA_OUTPUT URI from the intent. If it is absent, the result is an
	 * empty string. A URI that StemLookup.isContentUri accepts is returned as its full string.
	 * Otherwise only the path part is returned, dropping scheme and authority.
	 */
	public static String getOutputPath(Intent intent) {
		Uri uri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		return uri == null ? "" : (StemLookup.isContentUri(uri.toString()) ? uri.toString() : uri.getPath());
	}


	/**
	 * Static, public and uninitialised here, so both start as null.
	 */
	public static DateFormatter formatterA;
	public static DateFormatter formatterB;

	/** 两个生肖之间的关系 */
	public static String getZodiacRelation(String a, String b) {
		// Both arguments must be non-null, since a.equals and b.equals are called directly. Each
		// test accepts either argument order. Checks run in this order: 六合, then 三合, then 六害, then
		// 六冲, so the first group that lists a pair wins. Identical or unknown names fall through
		// to 正常. Example: ("马", "鼠") fails the harmony, trine and harm tests and returns 六冲.
		if ((a.equals("鼠") && "牛".equals(b)) || (b.equals("鼠") && "牛".equals(a))) {
			return "六合";
		}
		if ((a.equals("虎") && "猪".equals(b)) || (b.equals("虎") && "猪".equals(a))) {
			return "六合";
		}
		if ((a.equals("兔") && "狗".equals(b)) || (b.equals("兔") && "狗".equals(a))) {
			return "六合";
		}
		if ((a.equals("龙") && "鸡".equals(b)) || (b.equals("龙") && "鸡".equals(a))) {
			return "六合";
		}
		if ((a.equals("蛇") && "猴".equals(b)) || (b.equals("蛇") && "猴".equals(a))) {
			return "六合";
		}
		if ((a.equals("马") && "羊".equals(b)) || (b.equals("马") && "羊".equals(a))) {
			return "六合";
		}

		// Each animal gets its own 三合 test even though its partners are already covered by earlier
		// tests, so a pair such as 鼠/龙 is caught by the first test that lists it.
		if ((a.equals("鼠") && ("猴".equals(b) || "龙".equals(b)))
				|| (b.equals("鼠") && ("猴".equals(a) || "龙".equals(a)))) {
			return "三合";
		}
		if ((a.equals("牛") && ("蛇".equals(b) || "鸡".equals(b)))
				|| (b.equals("牛") && ("蛇".equals(a) || "鸡".equals(a)))) {
			return "三合";
		}
		if ((a.equals("虎") && ("马".equals(b) || "狗".equals(b)))
				|| (b.equals("虎") && ("马".equals(a) || "狗".equals(a)))) {
			return "三合";
		}
		if ((a.equals("兔") && ("猪".equals(b) || "羊".equals(b)))
				|| (b.equals("兔") && ("猪".equals(a) || "羊".equals(a)))) {
			return "三合";
		}

		if ((a.equals("龙") && ("猴".equals(b) || "鼠".equals(b)))
				|| (b.equals("龙") && ("猴".equals(a) || "鼠".equals(a)))) {
			return "三合";
		}
		if ((a.equals("蛇") && ("鸡".equals(b) || "牛".equals(b)))
				|| (b.equals("蛇") && ("鸡".equals(a) || "牛".equals(a)))) {
			return "三合";
		}
		if ((a.equals("马") && ("狗".equals(b) || "虎".equals(b)))
				|| (b.equals("马") && ("狗".equals(a) || "虎".equals(a)))) {
			return "三合";
		}
		if ((a.equals("羊") && ("猪".equals(b) || "兔".equals(b)))
				|| (b.equals("羊") && ("猪".equals(a) || "兔".equals(a)))) {
			return "三合";
		}

		if ((a.equals("猴") && ("鼠".equals(b) || "龙".equals(b)))
				|| (b.equals("猴") && ("鼠".equals(a) || "龙".equals(a)))) {
			return "三合";
		}

		if ((a.equals("鸡") && ("蛇".equals(b) || "牛".equals(b)))
				|| (b.equals("鸡") && ("蛇".equals(a) || "牛".equals(a)))) {
			return "三合";
		}
		if ((a.equals("狗") && ("虎".equals(b) || "马".equals(b)))
				|| (b.equals("狗") && ("虎".equals(a) || "马".equals(a)))) {
			return "三合";
		}
		if ((a.equals("猪") && ("兔".equals(b) || "羊".equals(b)))
				|| (b.equals("猪") && ("兔".equals(a) || "羊".equals(a)))) {
			return "三合";
		}

		if ((a.equals("鼠") && "羊".equals(b)) || (b.equals("鼠") && "羊".equals(a))) {
			return "六害";
		}
		if ((a.equals("牛") && "马".equals(b)) || (b.equals("牛") && "马".equals(a))) {
			return "六害";
		}
		if ((a.equals("虎") && "蛇".equals(b)) || (b.equals("虎") && "蛇".equals(a))) {
			return "六害";
		}
		if ((a.equals("兔") && "龙".equals(b)) || (b.equals("兔") && "龙".equals(a))) {
			return "六害";
		}
		if ((a.equals("龙") && "兔".equals(b)) || (b.equals("龙") && "兔".equals(a))) {
			return "六害";
		}
		if ((a.equals("蛇") && "虎".equals(b)) || (b.equals("蛇") && "虎".equals(a))) {
			return "六害";
		}
		if ((a.equals("马") && "牛".equals(b)) || (b.equals("马") && "牛".equals(a))) {
			return "六害";
		}
		if ((a.equals("羊") && "鼠".equals(b)) || (b.equals("羊") && "鼠".equals(a))) {
			return "六害";
		}
		if ((a.equals("猴") && "猪".equals(b)) || (b.equals("猴") && "猪".equals(a))) {
			return "六害";
		}
		if ((a.equals("鸡") && "狗".equals(b)) || (b.equals("鸡") && "狗".equals(a))) {
			return "六害";
		}
		if ((a.equals("狗") && "鸡".equals(b)) || (b.equals("狗") && "鸡".equals(a))) {
			return "六害";
		}
		if ((a.equals("猪") && "猴".equals(b)) || (b.equals("猪") && "猴".equals(a))) {
			return "六害";
		}

		if ((a.equals("鼠") && "马".equals(b)) || (b.equals("鼠") && "马".equals(a))) {
			return "六冲";
		}
		if ((a.equals("牛") && "羊".equals(b)) || (b.equals("牛") && "羊".equals(a))) {
			return "六冲";
		}
		if ((a.equals("虎") && "猴".equals(b)) || (b.equals("虎") && "猴".equals(a))) {
			return "六冲";
		}
		if ((a.equals("兔") && "鸡".equals(b)) || (b.equals("兔") && "鸡".equals(a))) {
			return "六冲";
		}
		if ((a.equals("龙") && "狗".equals(b)) || (b.equals("龙") && "狗".equals(a))) {
			return "六冲";
		}
		if ((a.equals("蛇") && "猪".equals(b)) || (b.equals("蛇") && "猪".equals(a))) {
			return "六冲";
		}
		if ((a.equals("马") && "鼠".equals(b)) || (b.equals("马") && "鼠".equals(a))) {
			return "六冲";
		}
		if ((a.equals("羊") && "牛".equals(b)) || (b.equals("羊") && "牛".equals(a))) {
			return "六冲";
		}
		if ((a.equals("猴") && "虎".equals(b)) || (b.equals("猴") && "虎".equals(a))) {
			return "六冲";
		}
		if ((a.equals("鸡") && "兔".equals(b)) || (b.equals("鸡") && "兔".equals(a))) {
			return "六冲";
		}
		if ((a.equals("狗") && "龙".equals(b)) || (b.equals("狗") && "龙".equals(a))) {
			return "六冲";
		}
		if ((a.equals("猪") && "蛇".equals(b)) || (b.equals("猪") && "蛇".equals(a))) {
			return "六冲";
		}

		return "正常";
	}

	/** 三合的说明 */
	public static String getTrineDescription(String a) {
		// Lists the animal's two trine partners. Names outside the twelve return an empty string,
		// and a null name throws.
		switch (a) {
			case "鼠":
				return "猴、龙为三合";
			case "牛":
				return "蛇、鸡为三合";
			case "虎":
				return "马、狗为三合";
			case "兔":
				return "猪、羊为三合";
			case "龙":
				return "猴、鼠为三合";
			case "蛇":
				return "鸡、牛为三合";
			case "马":
				return "狗、虎为三合";
			case "羊":
				return "猪、兔为三合";
			case "猴":
				return "鼠、龙为三合";
			case "鸡":
				return "蛇、牛为三合";
			case "狗":
				return "虎、马为三合";
			case "猪":
				return "兔、羊为三合";
		}

		return "";
	}

	/** 某个生肖与其他生肖的三组匹配关系 */
	public static ArrayList getZodiacGroups(String a) {
		// For each of the twelve names, passes the new list and three fixed group strings to
		// MiscKt.addThree. An unrecognised name returns the list empty.
		ArrayList list = new ArrayList();
		switch (a) {
			case "鼠":
				MiscKt.addThree(list, "龙、牛、猴", "鼠、虎、狗", "兔、羊、马");
				break;
			case "牛":
				MiscKt.addThree(list, "鸡、鼠、蛇", "猴、牛、虎", "马、狗、羊");
				break;
			case "虎":
				MiscKt.addThree(list, "马、猪、狗", "鼠、兔、虎", "牛、蛇、猴");
				break;
			case "兔":
				MiscKt.addThree(list, "猪、狗、羊", "兔、蛇、虎", "鼠、龙、鸡");
				break;
			case "龙":
				MiscKt.addThree(list, "猴、鼠、鸡", "马、蛇、羊", "牛、兔、狗");
				break;
			case "蛇":
				MiscKt.addThree(list, "牛、鸡、猴", "羊、龙、蛇", "鼠、虎、猪");
				break;
			case "马":
				MiscKt.addThree(list, "羊、狗、虎", "猪、龙、猴", "鸡、牛、鼠");
				break;
			case "羊":
				MiscKt.addThree(list, "马、兔、猪", "鸡、猴、虎", "狗、鼠、牛");
				break;
			case "猴":
				MiscKt.addThree(list, "鼠、蛇、龙", "猴、牛、羊", "兔、猪、虎");
				break;
			case "鸡":
				MiscKt.addThree(list, "蛇、龙、牛", "猪、猴、马", "鸡、狗、兔");
				break;
			case "狗":
				MiscKt.addThree(list, "兔、虎、马", "蛇、猴、狗", "牛、鸡、龙");
				break;
			case "猪":
				MiscKt.addThree(list, "兔、虎、羊", "狗、鸡、鼠", "猪、猴、蛇");
				break;
		}

		return list;
	}

	/** 某个生肖的对应年份和年龄 */
	public static ArrayList getZodiacAges(String a) {
		ArrayList list = new ArrayList();

		// Ages are whole calendar years, the current year minus the birth year, using Calendar's
		// default time zone and locale. The birth month is not considered.
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);

		switch (a) {
			case "鼠":
				// Each branch starts at the first 20th-century year of its animal (1900 for 鼠,
				// 1901 for 牛, and so on up to 1911 for 猪) and steps 12 years. The condition i <
				// year leaves out the current year, so the youngest age is between 1 and 12. Years
				// giving an age over 100 are skipped. A name outside the twelve returns an empty
				// list.
				for (int i = 1900; i < year; i += 12) {
					int age = year - i;
					if (age <= 100) {
						ShengxiaoAgeBean b = new ShengxiaoAgeBean();
						b.setShengxiao(a);
						b.setYear(i + "");
						b.setAge(age + "");
						// Each row stores the animal, the year and the age as strings, plus the
						// value AppUtil.getBazi returns for that year.
						b.setBazi(AppUtil.getBazi(i));
						list.add(b);
					}
				}
				break;
			case "牛":
				for (int i = 1901; i < year; i += 12) {
					int age = year - i;
					if (age <= 100) {
						ShengxiaoAgeBean b = new ShengxiaoAgeBean();
						b.setShengxiao(a);
						b.setYear(i + "");
						b.setAge(age + "");
						b.setBazi(AppUtil.getBazi(i));
						list.add(b);
					}
				}
				break;
			case "虎":
				for (int i = 1902; i < year; i += 12) {
					int age = year - i;
					if (age <= 100) {
						ShengxiaoAgeBean b = new ShengxiaoAgeBean();
						b.setShengxiao(a);
						b.setYear(i + "");
						b.setAge(age + "");
						b.setBazi(AppUtil.getBazi(i));
						list.add(b);
					}
				}
				break;
			case "兔":
				for (int i = 1903; i < year; i += 12) {
					int age = year - i;
					if (age <= 100) {
						ShengxiaoAgeBean b = new ShengxiaoAgeBean();
						b.setShengxiao(a);
						b.setYear(i + "");
						b.setAge(age + "");
						b.setBazi(AppUtil.getBazi(i));
						list.add(b);
					}
				}
				break;
			case "龙":
				for (int i = 1904; i < year; i += 12) {
					int age = year - i;
					if (age <= 100) {
						ShengxiaoAgeBean b = new ShengxiaoAgeBean();
						b.setShengxiao(a);
						b.setYear(i + "");
						b.setAge(age + "");
						b.setBazi(AppUtil.getBazi(i));
						list.add(b);
					}
				}
				break;
			case "蛇":
				for (int i = 1905; i < year; i += 12) {
					int age = year - i;
					if (age <= 100) {
						ShengxiaoAgeBean b = new ShengxiaoAgeBean();
						b.setShengxiao(a);
						b.setYear(i + "");
						b.setAge(age + "");
						b.setBazi(AppUtil.getBazi(i));
						list.add(b);
					}
				}
				break;
			case "马":
				for (int i = 1906; i < year; i += 12) {
					int age = year - i;
					if (age <= 100) {
						ShengxiaoAgeBean b = new ShengxiaoAgeBean();
						b.setShengxiao(a);
						b.setYear(i + "");
						b.setAge(age + "");
						b.setBazi(AppUtil.getBazi(i));
						list.add(b);
					}
				}
				break;
			case "羊":
				for (int i = 1907; i < year; i += 12) {
					int age = year - i;
					if (age <= 100) {
						ShengxiaoAgeBean b = new ShengxiaoAgeBean();
						b.setShengxiao(a);
						b.setYear(i + "");
						b.setAge(age + "");
						b.setBazi(AppUtil.getBazi(i));
						list.add(b);
					}
				}
				break;
			case "猴":
				for (int i = 1908; i < year; i += 12) {
					int age = year - i;
					if (age <= 100) {
						ShengxiaoAgeBean b = new ShengxiaoAgeBean();
						b.setShengxiao(a);
						b.setYear(i + "");
						b.setAge(age + "");
						b.setBazi(AppUtil.getBazi(i));
						list.add(b);
					}
				}
				break;
			case "鸡":
				for (int i = 1909; i < year; i += 12) {
					int age = year - i;
					if (age <= 100) {
						ShengxiaoAgeBean b = new ShengxiaoAgeBean();
						b.setShengxiao(a);
						b.setYear(i + "");
						b.setAge(age + "");
						b.setBazi(AppUtil.getBazi(i));
						list.add(b);
					}
				}
				break;
			case "狗":
				for (int i = 1910; i < year; i += 12) {
					int age = year - i;
					if (age <= 100) {
						ShengxiaoAgeBean b = new ShengxiaoAgeBean();
						b.setShengxiao(a);
						b.setYear(i + "");
						b.setAge(age + "");
						b.setBazi(AppUtil.getBazi(i));
						list.add(b);
					}
				}
				break;
			case "猪":
				for (int i = 1911; i < year; i += 12) {
					int age = year - i;
					if (age <= 100) {
						ShengxiaoAgeBean b = new ShengxiaoAgeBean();
						b.setShengxiao(a);
						b.setYear(i + "");
						b.setAge(age + "");
						b.setBazi(AppUtil.getBazi(i));
						list.add(b);
					}
				}
				break;
		}
		return list;
	}

	public abstract void refresh();

	public void bindTitleBar(TitleBar bar) {
	}

	/**
	 * Falls back to ISOChronology in the default zone when none is given. The object argument is
	 * ignored.
	 */
	public Chronology selectChronology(Object object, Chronology chronology) {
		// reading the field loads the time utility class first
		long timeUtilsState = DateTimeUtils.currentTimeMillis();
		if (chronology == null) {
			chronology = ISOChronology.getInstance();
		}
		return chronology;
	}

	/**
	 * Always returns the ISO chronology for the given zone, whatever the object.
	 */
	public Chronology chronologyForZone(Object object, DateTimeZone dateTimeZone) {
		return ISOChronology.getInstance(dateTimeZone);
	}

	/**
	 * Resolves the partial's field values against the current system time from getCurrentMillis,
	 * through Chronology.get. A subclass that overrides getCurrentMillis changes these values too.
	 */
	public int[] getFieldValues(ReadablePartial partial, Object object,
								Chronology chronology) {
		return chronology.get(partial, getCurrentMillis(object, chronology));
	}

	/**
	 * Ignores both arguments and returns the wall-clock time from System.currentTimeMillis.
	 */
	public long getCurrentMillis(Object object, Chronology chronology) {
		// reading the field loads the time utility class first
		long timeUtilsState = DateTimeUtils.currentTimeMillis();
		return System.currentTimeMillis();
	}

	@Override
	public void onBindView(View view) {
	}

	public PeriodType getPeriodType(Object object) {
		return PeriodType.standard();
	}

	/**
	 * The formatter argument is ignored. The values come from getFieldValues, so they follow any
	 * override of it.
	 */
	public int[] getFieldValuesWithParser(ReadablePartial partial, Object object,
										  Chronology chronology, DateTimeFormatter formatter) {
		return getFieldValues(partial, object, chronology);
	}

	@Override
	public void onRelease() {
	}

	/**
	 * Set once in the constructor to the same value as a. toString reads it.
	 */
	public final int iconType;

	@Override
	public String toString() {
		// Only 16 produces the "Converter[...]" form: the supported type's name, or "null" when
		// getSupportedType returns null. Every other value falls back to Object.toString.
		switch (iconType) {
			case 16:
				return TextFormatter.build(new StringBuilder("Converter["),
						(getSupportedType() == null) ? "null" : getSupportedType().getName(), "]");
		}

		return super.toString();
	}

	public void onInit() {
	}
}
