/*
 * Shows how one Chinese zodiac sign, passed in as the "shengxiao" intent extra, relates to the
 * other signs. Each of the five text views gets a line built from a builder seeded with the sign
 * and "、", with a relation text appended. Trine, six-harmony and clash texts come from
 * ZodiacLookup; the harm and punishment texts come from the two switch tables in onCreate. The
 * options menu either closes the screen or starts a ShareTask.
 */
package com.galbetia.wnl.ui.wnl.shengxiao;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.ZodiacLookup;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.UiHelper;

import app.base.BaseActivity;

public class ActivityShengxiaoHe extends BaseActivity {

    /**
     * Each view is filled once in onCreate, and no other method in this class touches it.
     */
    public TintTextView heTextView, lheTextView, chongTextView,haiTextView,xingTextView;

    @Override
    public final int getLayoutId() {
        return R.layout.ac_shengxiaohe;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rlmain = findViewById(R.id.rlmain);
        TintLinearLayout llToolbar = findViewById(R.id.ll_toolbar);
        ScrollView scrollView01 = findViewById(R.id.ScrollView01);
        TintLinearLayout llContent = findViewById(R.id.ll_content);
        heTextView = findViewById(R.id.tv_he);
        lheTextView = findViewById(R.id.tv_lhe);
        chongTextView = findViewById(R.id.tv_chong);
        haiTextView = findViewById(R.id.tv_hai);
        xingTextView = findViewById(R.id.tv_xing);
        // The title is replaced only when the extra is non-empty; otherwise the activity keeps its
        // default title.
        String shengxiao = getIntent().getStringExtra("shengxiao");
        if (!TextUtils.isEmpty(shengxiao)) {
            setTitle(shengxiao);
        }
        heTextView.setText(UiHelper.newBuilderPair(shengxiao,"、").append(ZodiacLookup.getTrineDescription(shengxiao)).toString());
        lheTextView.setText(UiHelper.newBuilderPair(shengxiao,"、").append(ZodiacLookup.getZodiacSixHarmonyDescription(shengxiao)).toString());
        chongTextView.setText(UiHelper.newBuilderPair(shengxiao,"、").append(ZodiacLookup.getZodiacClashDescription(shengxiao)).toString());
        // 相害 ---------------
        String relation = "";
        // There is no default case, so a sign outside the twelve leaves relation empty and the
        // line shows only the builder's prefix. For example, "鼠" maps to "羊相害,羊为自动，鼠处被迫".
        switch (shengxiao) {
            case "鼠":
                relation = "羊相害,羊为自动，鼠处被迫";
                break;
            case "牛":
                relation = "马相害,牛为自动，马处被迫";
                break;
            case "虎":
                relation = "蛇相害,蛇为自动，虎处被迫";
                break;
            case "兔":
                relation = "龙相害,兔为自动，龙处被迫";
                break;
            case "龙":
                relation = "兔相害,兔为自动，龙处被迫";
                break;
            case "蛇":
                relation = "虎相害,蛇为自动，虎处被迫";
                break;
            case "马":
                relation = "牛相害,牛为自动，马处被迫";
                break;
            case "羊":
                relation = "鼠相害,羊为自动，鼠处被迫";
                break;
            case "猴":
                relation = "猪相害,猪为自动，猴处被迫";
                break;
            case "鸡":
                relation = "狗相害,鸡为自动，狗处被迫";
                break;
            case "狗":
                relation = "鸡相害,鸡为自动，狗处被迫";
                break;
            case "猪":
                relation = "猴相害,猪为自动，猴处被迫";
                break;
        }
        // The harm line must be set before relation is reused below.
        haiTextView.setText(UiHelper.newBuilderPair(shengxiao,"、").append(relation).toString());
        // ======= 刑 ===
        relation = "";
        // Four signs (龙, 马, 鸡, 猪) map to themselves. The others map to one sign, or to two joined
        // by "、".
        switch (shengxiao) {
            case "鼠":
                relation = "兔";
                break;
            case "牛":
                relation = "羊、狗";
                break;
            case "虎":
                relation = "蛇、猴";
                break;
            case "兔":
                relation = "鼠";
                break;
            case "龙":
                relation = "龙";
                break;
            case "蛇":
                relation = "虎、猴";
                break;
            case "马":
                relation = "马";
                break;
            case "羊":
                relation = "牛、狗";
                break;
            case "猴":
                relation = "虎、蛇";
                break;
            case "鸡":
                relation = "鸡";
                break;
            case "狗":
                relation = "牛、羊";
                break;
            case "猪":
                relation = "猪";
                break;
        }
        xingTextView.setText(UiHelper.newBuilderPair(shengxiao,"、").append(relation).toString());
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated before the superclass result is returned.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Both handled items still fall through to the superclass, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.share:
                new ShareTask(this, "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html").execute("");
                break;
        }
        return super.onOptionsItemSelected(item);

    }
}
