package com.bumptech.glide;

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
import app.view.TableSource;
import display.DisplayCallback;
import graphics.SdkVersionHelper;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import media.FileNamePrefixes;
import app.misc.StemLookup;
import sqlite.SqliteStatementBinder;

public abstract class d_2 implements TableSource, DisplayCallback {
	public static boolean enabled = true;

	public static Drawable getCompoundDrawableByGravity(TextView textView, int gravity) {
		Drawable[] drawables = textView.getCompoundDrawables();
		// Absolute gravity resolves START and END against the layout direction. 3, 5, 48 and 80
		// are LEFT, RIGHT, TOP and BOTTOM, matching the left, top, right, bottom order of
		// getCompoundDrawables. Combined gravities such as TOP|LEFT match none and return null.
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
	 * Style 1 is bold, 2 and 3 map to monospace, anything else to the default face.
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

	public static boolean isAtLeastAndroidS() {
		// Preview builds report an older SDK_INT but a codename; any non-release codename sorting
		// at or after "S" counts as S.
		if (Build.VERSION.SDK_INT < 31) {
			String codename = Build.VERSION.CODENAME;
			if ("REL".equals(codename) || codename.compareTo("S") < 0)
				return false;
		}
		return true;
	}

	public static void updateEditorInfoHint(EditorInfo editorInfo, InputConnection connection, TextView textView) {
		if ((connection != null) && (editorInfo.hintText == null)) {
			ViewParent parent = textView.getParent();
			while (parent instanceof View)
				parent = parent.getParent();
		}
	}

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
		// Only one dimension is positive here, so the other follows the intrinsic aspect ratio:
		// intrinsic 100x50 with width 40 gives height 50*40/100 = 20, truncated by integer
		// division.
		int intrinsicWidth = drawable.getIntrinsicWidth();
		int intrinsicHeight = drawable.getIntrinsicHeight();
		// An unknown intrinsic size falls back to the requested one, so a drawable with no
		// intrinsic width keeps its intrinsic height unscaled.
		if (intrinsicWidth <= 0)
			intrinsicWidth = width;
		if (intrinsicHeight <= 0)
			intrinsicHeight = height;
		if (width > 0)
			drawable.setBounds(0, 0, width, intrinsicHeight * width / intrinsicWidth);
		else
			drawable.setBounds(0, 0, intrinsicWidth * height / intrinsicHeight, height);
	}

	public static void tintDrawable(int color, Drawable drawable) {
		if (drawable == null)
			return;
		if (color == 0)
			return;
		// Mutating first keeps the filter off other drawables sharing the same constant state. A
		// color of 0 leaves the drawable untinted.
		drawable.mutate();
		if (Build.VERSION.SDK_INT >= 29) {
			SdkVersionHelper.ensureApi29();
			drawable.setColorFilter(BlendModeColorFilters.create(color, BlendMode.SRC_IN));
		} else {
			drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		}
	}

	public static void setCompoundDrawableByGravity(TextView textView, Drawable drawable, int gravity) {
		// Same gravity mapping as the getter; an unmatched gravity clears all four compound
		// drawables.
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

	public static void setEllipsizeWithMarquee(TextView textView, TextUtils.TruncateAt truncateAt) {
		// Nothing changes when the mode is already set. Marquee only scrolls while the view is
		// selected and focusable; -1 repeats it indefinitely.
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

	public static void suppressLayoutSafely(ViewGroup group, boolean suppress) {
		// Below API 29 suppressLayout may be missing; the first NoSuchMethodError clears the
		// static flag so later calls skip it for the rest of the process.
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

	public static void logDeprecatedAttr(String oldAttr, String newAttr) {
		StringBuilder message = new StringBuilder("You're using the deprecated ");
		message.append(oldAttr);
		message.append(" attr, please switch over to ");
		message.append(newAttr);
		Log.w("PullToRefresh", message.toString());
	}

	public static void bindStatementArgs(SqliteStatementBinder statement, Object[] args) {
		if (args == null)
			return;
		int length = args.length;
		int index = 0;
		while (index < length) {
			Object arg = args[index];
			// The post-increment makes index 1-based before binding, as SQLite parameters are
			// numbered from 1; a null args array binds nothing.
			index++;
			if (arg == null) {
				statement.bindNull(index);
			} else if (arg instanceof byte[]) {
				statement.bindBlob(index, (byte[]) arg);
			} else if (arg instanceof Float) {
				// Floats are widened and bound as doubles; Booleans become 1 or 0 because SQLite
				// stores them as integers.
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

	public static ContentValues createImageContentValues(String fileName, String type) {
		String value = String.valueOf(System.currentTimeMillis());
		ContentValues values = new ContentValues(3);
		// A missing name or one with no dot gets a generated IMG_ name.
		if (TextUtils.isEmpty(fileName)) {
			values.put("_display_name", FileNamePrefixes.createFileName("IMG_"));
		} else {
			if (fileName.lastIndexOf(".") == -1) {
				values.put("_display_name", FileNamePrefixes.createFileName("IMG_"));
			} else {
				values.put("_display_name", fileName.replaceAll(fileName.substring(fileName.lastIndexOf(".")), ""));
			}
		}
		// A video or empty type falls back to JPEG so the row always carries an image MIME type.
		if (TextUtils.isEmpty(type) || type.startsWith("video")) {
			values.put("mime_type", "image/jpeg");
		} else {
			values.put("mime_type", type);
		}

		// datetaken (epoch milliseconds) and relative_path are set only from Android Q.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			values.put("datetaken", value);
			values.put("relative_path", "DCIM/Camera");
		}
		return values;
	}

	public static ContentValues createVideoContentValues(String fileName, String type) {
		String value = String.valueOf(System.currentTimeMillis());
		ContentValues values = new ContentValues(3);
		if (TextUtils.isEmpty(fileName)) {
			values.put("_display_name", FileNamePrefixes.createFileName("VID_"));
		} else {
			if (fileName.lastIndexOf(".") == -1) {
				values.put("_display_name", FileNamePrefixes.createFileName("VID_"));
			} else {
				values.put("_display_name", fileName.replaceAll(fileName.substring(fileName.lastIndexOf(".")), ""));
			}
		}
		// An image or empty type falls back to MP4.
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

	public static boolean hasTextOrDrawable(TextView textView) {
		if (!TextUtils.isEmpty(textView.getText())) return true;
		Drawable[] drawables = textView.getCompoundDrawables();
		for (Drawable drawable : drawables) {
			if (drawable != null) return true;
		}
		return false;
	}

	/**
	 * 0 and unknown values return null, meaning no ellipsizing.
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

	/**
	 * Counts specifiers that end in a digit with no % in between: "%1$s and %2$s" gives 2, while a
	 * plain "%s" counts 0.
	 */
	public static int countFormatSpecifiers(String format) {
		Matcher matcher = Pattern.compile("%[^%]*\\d").matcher(format);
		int count = 0;
		while (matcher.find()) {
			count++;
		}
		return count;
	}

	// 判断 12 生肖的相冲, 获取具体原因
	public static String getZodiacClashDescription(String animalName) {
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

	public static String getOutputPath(Intent intent) {
		Uri uri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Content URIs are returned whole; other URIs yield only their path, and a missing extra
		// gives "".
		return uri == null ? "" : (StemLookup.isContentUri(uri.toString()) ? uri.toString() : uri.getPath());
	}
}
