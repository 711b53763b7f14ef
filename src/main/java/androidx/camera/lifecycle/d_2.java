package androidx.camera.lifecycle;

import com.nlf.calendar.LunarTime;

import java.util.List;

import app.ads.AlmanacFragment;
import app.tabs.FirstDayListener;

/**
 * A small callback that R8 placed under this library name; {@code kind} picks what it does.
 * Kind 9 ({@code new d_2(9, almanacFragment, times)}): the 时辰 picker of the almanac page; the
 * picked entry of {@code times} (the day's {@link LunarTime}s, in the order of the picker rows)
 * becomes the shown hour: its stem and branch fill the time pillar and the page keeps its start
 * hour.
 */
public final class d_2 implements FirstDayListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public d_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onItemSelected(int position, Object item) {
        switch (kind) {
            case 9:
            default: {
                AlmanacFragment fragment = (AlmanacFragment) first;
                List times = (List) second;
                if (position < 0 || position >= times.size()) {
                    return;
                }
                LunarTime time = (LunarTime) times.get(position);
                // "23:00" gives hour 23; the minute is the start of the 时辰.
                String[] hm = time.getMinHm().split(":");
                fragment.hour = Integer.parseInt(hm[0]);
                fragment.minute = Integer.parseInt(hm[1]);
                fragment.setGanZhiText(fragment.timeGanView, fragment.timeZhiView, time.getGan(), time.getZhi());
                break;
            }
        }
    }
}
