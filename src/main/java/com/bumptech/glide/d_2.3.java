package com.bumptech.glide;

import android.view.View;

import app.view.TableSource;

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
import org.joda.time.i_2;

import converter.DisplayCallback;
import formatter.DateFormatter;
import partial.PartialDate;
import app.ui2.TextFormatter;

/**
 * Abstract base whose static zodiac helpers use no instance state. Subclasses must supply
 * refresh(); the other instance hooks default to no-ops or fixed ISO, current-time values.
 */
public abstract class d_2 implements TableSource, DisplayCallback {
	public static DateFormatter formatterA;
	public static DateFormatter formatterB;
	public static boolean enabled = true;

	/** 两个生肖之间的关系 */
	public static String getZodiacRelation(String a, String b) {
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

		// Each sign's two 三合 partners are tested from every member's side, so any member of the
		// trio matches regardless of which argument it is in.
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

		// Each 六害 pair appears twice, once from each side. Removing one copy changes nothing
		// because each test is already symmetric.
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

		// Reached for any pair not matched above, including names outside the twelve signs.
		return "正常";
	}

	/** 三合的说明 */
	public static String getTrineDescription(String a) {
		// A null argument throws from the switch. An unknown sign returns an empty string rather
		// than null.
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
		ArrayList list = new ArrayList();
		// Each case passes three strings to MiscKt.addThree in a fixed order. An unknown sign
		// leaves the list empty, and null throws from the switch.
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

		// Uses the device's default time zone and locale calendar, so the year can differ from
		// other clocks near New Year.
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);

		switch (a) {
			// Start years 1900 to 1911 give each sign a fixed offset in the 12-year cycle, and the
			// loop steps by 12 from there. For example, with a current year of 2000, rat entries
			// are 1900 (age 100) through 1996 (age 4). 2000 itself is excluded because the bound
			// is strictly less than year.
			case "鼠":
				for (int i = 1900; i < year; i += 12) {
					int age = year - i;
					// Keeps only the last 100 years, inclusive. Age is a plain year difference,
					// with no month or birthday adjustment.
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

	public Chronology selectChronology(Object object, Chronology chronology) {
		// reading the field loads the time utility class first
		AtomicReference timeUtilsState = i_2.a;
		// A null chronology falls back to ISO in the default zone. A non-null one is returned
		// unchanged, and object is ignored.
		if (chronology == null) {
			chronology = ISOChronology.getInstance();
		}
		return chronology;
	}

	public Chronology chronologyForZone(Object object, DateTimeZone dateTimeZone) {
		// Always ISO. Only the zone comes from the caller.
		return ISOChronology.getInstance(dateTimeZone);
	}

	public int[] getFieldValues(PartialDate partial, Object object,
								Chronology chronology) {
		// Field values are taken at the current clock time, never from object. The chronology must
		// be non-null.
		return chronology.get(partial, getCurrentMillis(object, chronology));
	}

	public long getCurrentMillis(Object object, Chronology chronology) {
		// reading the field loads the time utility class first
		AtomicReference timeUtilsState = i_2.a;
		// Ignores both arguments and always reads the system clock.
		return System.currentTimeMillis();
	}

	@Override
	public void onBindView(View view) {
	}

	public PeriodType getPeriodType(Object object) {
		// Returns the standard period type for every object.
		return PeriodType.standard();
	}

	public int[] getFieldValuesWithParser(PartialDate partial, Object object,
										  Chronology chronology, DateTimeFormatter formatter) {
		// The formatter is not used, so parsing gives the same result as getFieldValues.
		return getFieldValues(partial, object, chronology);
	}

	@Override
	public void onRelease() {
	}

	public final int iconType;

	@Override
	public String toString() {
		// Only iconType 16 gets the "Converter[...]" form. A null supported type prints as "null".
		// Every other value falls back to Object.toString.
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
