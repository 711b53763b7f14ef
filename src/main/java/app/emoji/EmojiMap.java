package app.emoji;

import app.camera.CommonHelpers;

import android.content.Context;
import android.content.res.Resources;

import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.R;

import java.util.LinkedHashMap;

public abstract class EmojiMap {

    /**
     * Iteration order follows insertion: 1–2, 31, 35, 90–109, 111, 3–30, 32–34, 36–89, 110,
     * 112–121. Index 0 is never used.
     */
    public static final LinkedHashMap emojiMap = new LinkedHashMap();

    public static void initEmojiMap() {
        LinkedHashMap linkedHashMap = emojiMap;
        // Filled only on a call that finds the map empty. Later calls only remove the two keys
        // below.
        if (linkedHashMap == null || linkedHashMap.size() <= 0) {
            Context context = ApplicationWnl.instance;
            Resources resources = context.getResources();
            // Keys come from this array, which needs at least 122 entries or indexing throws. A
            // duplicated string keeps its first position, but its value is overwritten.
            String[] stringArray = resources.getStringArray(R.array.qq_emoji_vals);
            for (int i2 = 1; i2 < 3; i2++) {
                // The identifier result is discarded. The map stores only the index.
                resources.getIdentifier(CommonHelpers.concatInt("smiley_", i2), "drawable", context.getPackageName());
                linkedHashMap.put(stringArray[i2], new EmojiIndex(i2));
            }

            resources.getIdentifier("smiley_" + 31, "drawable", context.getPackageName());
            linkedHashMap.put(stringArray[31], new EmojiIndex(31));
            resources.getIdentifier("smiley_" + 35, "drawable", context.getPackageName());
            linkedHashMap.put(stringArray[35], new EmojiIndex(35));


            for (int i3 = 90; i3 < 110; i3++) {
                resources.getIdentifier(CommonHelpers.concatInt("smiley_", i3), "drawable", context.getPackageName());
                linkedHashMap.put(stringArray[i3], new EmojiIndex(i3));
            }

            resources.getIdentifier("smiley_" + 111, "drawable", context.getPackageName());
            linkedHashMap.put(stringArray[111], new EmojiIndex(111));


            for (int i4 = 3; i4 < 31; i4++) {
                resources.getIdentifier(CommonHelpers.concatInt("smiley_", i4), "drawable", context.getPackageName());
                linkedHashMap.put(stringArray[i4], new EmojiIndex(i4));
            }

            for (int i5 = 32; i5 < 35; i5++) {
                resources.getIdentifier(CommonHelpers.concatInt("smiley_", i5), "drawable", context.getPackageName());
                linkedHashMap.put(stringArray[i5], new EmojiIndex(i5));
            }
            for (int i6 = 36; i6 < 90; i6++) {
                resources.getIdentifier(CommonHelpers.concatInt("smiley_", i6), "drawable", context.getPackageName());
                linkedHashMap.put(stringArray[i6], new EmojiIndex(i6));
            }


            resources.getIdentifier("smiley_" + 110, "drawable", context.getPackageName());
            linkedHashMap.put(stringArray[110], new EmojiIndex(110));

            for (int i7 = 112; i7 < 122; i7++) {
                resources.getIdentifier(CommonHelpers.concatInt("smiley_", i7), "drawable", context.getPackageName());
                linkedHashMap.put(stringArray[i7], new EmojiIndex(i7));
            }
            return;
        }
        // Reached only on calls made after the map is already filled. The filling call returns
        // before this point.
        if (linkedHashMap.containsKey("稍后回复")) {
            linkedHashMap.remove("稍后回复");
        }
        if (linkedHashMap.containsKey("测算中")) {
            linkedHashMap.remove("测算中");
        }
    }
}
