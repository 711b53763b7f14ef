package comparator;

import static org.junit.Assert.assertEquals;

import com.galbetia.wnl.model.resp.RespSmRecode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Ordering of the saved chart records (FraBaziUser's name, birthday and operate-time sorts). */
public class RecordComparatorsTest {

    private static RespSmRecode.SmRecode record(String name, String sortLetters, String birthday, String operateTime) {
        RespSmRecode.SmRecode r = new RespSmRecode().new SmRecode();
        r.setName(name);
        r.setSortLetters(sortLetters);
        r.setBirthday(birthday);
        r.setOperateTime(operateTime);
        return r;
    }

    private static List<String> names(List<RespSmRecode.SmRecode> list) {
        List<String> out = new ArrayList<>();
        for (RespSmRecode.SmRecode r : list) {
            out.add(r.getName());
        }
        return out;
    }

    /** "@" leads and "#" trails, although plain String order would put "#" before "@" and "A". */
    @Test
    public void sortLettersPutsAtFirstAndHashLast() {
        List<RespSmRecode.SmRecode> list = new ArrayList<>(Arrays.asList(
                record("hash", "#", "", ""), record("b", "B", "", ""),
                record("at", "@", "", ""), record("a", "A", "", "")));
        Collections.sort(list, new SortLettersComparator());
        assertEquals(Arrays.asList("at", "a", "b", "hash"), names(list));
    }

    /** Latest birth first; a birthday without minutes counts as minute 0 (not the default 30). */
    @Test
    public void birthdayLatestFirstAndFourFieldsMeanMinuteZero() {
        List<RespSmRecode.SmRecode> list = new ArrayList<>(Arrays.asList(
                record("1990 8:00", null, "1990年5月12日8点", ""),
                record("1985", null, "1985年1月1日0点0分", ""),
                record("1990 8:15", null, "1990年5月12日8点15分", ""),
                record("2001", null, "2001年3月4日23点59分", "")));
        Collections.sort(list, new BirthdayComparator());
        assertEquals(Arrays.asList("2001", "1990 8:15", "1990 8:00", "1985"), names(list));
    }

    /** A record without a birthday does not stop the others from being ordered latest first. */
    @Test
    public void emptyBirthdayKeepsOthersLatestFirst() {
        List<RespSmRecode.SmRecode> list = new ArrayList<>(Arrays.asList(
                record("1985", null, "1985年1月1日0点0分", ""), record("none", null, "", ""),
                record("2001", null, "2001年3月4日23点59分", "")));
        Collections.sort(list, new BirthdayComparator());
        List<String> order = names(list);
        order.remove("none");
        assertEquals(Arrays.asList("2001", "1985"), order);
    }

    /** Equal birthdays compare as 0 both ways, as Collections.sort's contract needs. */
    @Test
    public void equalBirthdaysAreATie() {
        RespSmRecode.SmRecode a = record("a", null, "1990年5月12日8点", "");
        RespSmRecode.SmRecode b = record("b", null, "1990年5月12日8点0分", "");
        assertEquals(0, new BirthdayComparator().compare(a, b));
        assertEquals(0, new BirthdayComparator().compare(b, a));
    }

    /** Latest operation first, to the minute. */
    @Test
    public void operateTimeLatestFirst() {
        OperateTimeComparator c = new OperateTimeComparator();
        c.formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<RespSmRecode.SmRecode> list = new ArrayList<>(Arrays.asList(
                record("old", null, "", "2023-12-31 23:59"),
                record("new", null, "", "2024-01-01 00:01"),
                record("mid", null, "", "2024-01-01 00:00")));
        Collections.sort(list, c);
        assertEquals(Arrays.asList("new", "mid", "old"), names(list));
    }

    /** An unparsable operate time is reported as an unchecked exception carrying the ParseException. */
    @Test
    public void operateTimeUnparsableThrows() {
        OperateTimeComparator c = new OperateTimeComparator();
        c.formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            c.compare(record("a", null, "", "2024-01-01 00:00"), record("b", null, "", "yesterday"));
            throw new AssertionError("expected RuntimeException");
        } catch (RuntimeException e) {
            assertEquals(java.text.ParseException.class, e.getCause().getClass());
        }
    }
}
