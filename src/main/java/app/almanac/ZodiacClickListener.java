/*
 * Opens ActivityShengxiaoHe from a ShengxiaoChongshaFragment, passing the fragment's dayZodiac
 * through CommonHelpers.appendAndPutExtra under the key "shengxiao". Case 0 and the default branch
 * build the same intent, so every mode opens the same screen with the same extra.
 */
package app.almanac;

import android.content.Intent;
import android.view.View;

import app.camera.CommonHelpers;
import com.galbetia.wnl.ui.wnl.shengxiao.ActivityShengxiaoHe;

public final class ZodiacClickListener implements View.OnClickListener {

    public final int mode;
    public final ShengxiaoChongshaFragment owner;

    public ZodiacClickListener(ShengxiaoChongshaFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Intent intent1 = new Intent();
                StringBuilder stringBuilder1 = new StringBuilder();
                ShengxiaoChongshaFragment page = this.owner;
                // The helper gets a fresh empty StringBuilder, the day zodiac and an empty suffix,
                // together with the intent and the extra key.
                CommonHelpers.appendAndPutExtra(stringBuilder1, page.dayZodiac, "", intent1, "shengxiao");
                intent1.setClass(page.activity, ActivityShengxiaoHe.class);
                page.startActivity(intent1);
                break;
            default:
                Intent intent = new Intent();
                StringBuilder stringBuilder = new StringBuilder();
                ShengxiaoChongshaFragment owner = this.owner;
                CommonHelpers.appendAndPutExtra(stringBuilder, owner.dayZodiac, "", intent, "shengxiao");
                intent.setClass(owner.activity, ActivityShengxiaoHe.class);
                owner.startActivity(intent);
                break;
        }
    }
}
