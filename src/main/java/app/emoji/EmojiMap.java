/*
 * Builds a shared, insertion-ordered map from the emoji strings in the qq_emoji_vals array to
 * EmojiIndex objects holding each string's position in that array. The map is filled only when it
 * is empty; any later call just removes two fixed keys if present.
 */
package app.emoji;

import app.camera.CommonHelpers;

import android.content.Context;
import android.content.res.Resources;

import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.R;

import java.util.LinkedHashMap;

public abstract class EmojiMap {

    public static final LinkedHashMap emojiMap = new LinkedHashMap();

    public static void initEmojiMap() {
        LinkedHashMap linkedHashMap = emojiMap;
        if (linkedHashMap == null || linkedHashMap.size() <= 0) {
            Context context = ApplicationWnl.instance;
            Resources resources = context.getResources();
            String[] stringArray = resources.getStringArray(R.array.qq_emoji_vals);
            // Insertion order is 1–2, 31, 35, 90–109, 111, 3–30, 32–34, 36–89, 110, 112–121. Every
            // index from 1 to 121 is added once and index 0 never, so the array needs at least 122
            // entries, and this order becomes the map's iteration order.
            for (int i = 1; i < 3; i++) {
                resources.getIdentifier(CommonHelpers.concatInt("smiley_", i), "drawable", context.getPackageName());
                // If two array entries hold the same string, the later put replaces its EmojiIndex
                // but the key keeps the position of its first insertion.
                linkedHashMap.put(stringArray[i], new EmojiIndex(i));
            }

            resources.getIdentifier("smiley_" + 31, "drawable", context.getPackageName());
            linkedHashMap.put(stringArray[31], new EmojiIndex(31));
            resources.getIdentifier("smiley_" + 35, "drawable", context.getPackageName());
            linkedHashMap.put(stringArray[35], new EmojiIndex(35));


            for (int i = 90; i < 110; i++) {
                resources.getIdentifier(CommonHelpers.concatInt("smiley_", i), "drawable", context.getPackageName());
                linkedHashMap.put(stringArray[i], new EmojiIndex(i));
            }

            resources.getIdentifier("smiley_" + 111, "drawable", context.getPackageName());
            linkedHashMap.put(stringArray[111], new EmojiIndex(111));


            for (int i = 3; i < 31; i++) {
                resources.getIdentifier(CommonHelpers.concatInt("smiley_", i), "drawable", context.getPackageName());
                linkedHashMap.put(stringArray[i], new EmojiIndex(i));
            }

            for (int i = 32; i < 35; i++) {
                resources.getIdentifier(CommonHelpers.concatInt("smiley_", i), "drawable", context.getPackageName());
                linkedHashMap.put(stringArray[i], new EmojiIndex(i));
            }
            for (int i = 36; i < 90; i++) {
                resources.getIdentifier(CommonHelpers.concatInt("smiley_", i), "drawable", context.getPackageName());
                linkedHashMap.put(stringArray[i], new EmojiIndex(i));
            }


            resources.getIdentifier("smiley_" + 110, "drawable", context.getPackageName());
            linkedHashMap.put(stringArray[110], new EmojiIndex(110));

            for (int i = 112; i < 122; i++) {
                resources.getIdentifier(CommonHelpers.concatInt("smiley_", i), "drawable", context.getPackageName());
                linkedHashMap.put(stringArray[i], new EmojiIndex(i));
            }
            return;
        }
        // Reached once the map has entries, so these removals run on later calls, not in the call
        // that fills it.
        if (linkedHashMap.containsKey("稍后回复")) {
            linkedHashMap.remove("稍后回复");
        }
        if (linkedHashMap.containsKey("测算中")) {
            linkedHashMap.remove("测算中");
        }
    }
}
