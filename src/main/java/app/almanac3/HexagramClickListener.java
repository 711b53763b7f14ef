/*
 * Handles each click on a six-line coin-toss screen owned by LiuyaoFragment, with the action code
 * fixed at construction choosing the branch. Action 0 runs a cycle keyed off the start button's
 * own text: any other text starts three endless coin spins, "停止" stops them and records one line,
 * and "再摇一次" clears all six lines. The state it reads and writes sits on the owner fragment: the
 * three animators, the three coin results, clickCount and the six line views. Actions 1 to 6 open
 * a picker for one line, 7 to 9 open pay, share and time dialogs, and 10 or any other code toggles
 * two selector buttons.
 */
package app.almanac3;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.MultiCallback2;
import com.galbetia.almanac.util.ShareTask;
import app.data.HexagramUtils;
import app.ui4.TimeSelectDialog;
import app.ui4.VipPayDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

/**
 * Instances hold only the owner and the action code; every change lands on the owner's fields, so
 * separate listeners on the same fragment see each other's progress.
 */
public final class HexagramClickListener implements View.OnClickListener
{
    public final LiuyaoFragment owner;
    /**
     * Selects the branch in onClick: 0 to 10 have their own cases and any other value falls to
     * default.
     */
    public final int action;

    public HexagramClickListener(LiuyaoFragment owner, int action)
    {
        this.action = action;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v)
    {
        String label = "";
        String text = "";
        LiuyaoFragment owner = this.owner;
        switch(action) {
            case 0:
                // The button text doubles as the state: "停止" is shown while the coins spin, so
                // this branch ends a toss.
                if (owner.pai02StartButton.getText().toString().equals("停止")) {
                    if (owner.fadeAnimator != null && owner.fadeAnimator.isRunning()) {
                        owner.fadeAnimator.cancel();
                        // A coin gets a new random face only when its animator was running;
                        // otherwise its string keeps the value from the last toss. "0" shows
                        // icon_tongqian and "1" shows icon_tongqian1.
                        owner.benLabel = Integer.toString(new Random().nextInt(2));
                        if (owner.benLabel.equals("0")) {
                            owner.tong01Image.setImageResource(R.drawable.icon_tongqian);
                        } else {
                            owner.tong01Image.setImageResource(R.drawable.icon_tongqian1);
                        }
                    }
                    if (owner.rotateAnimator != null && owner.rotateAnimator.isRunning()) {
                        owner.rotateAnimator.cancel();
                        owner.bianLabel = Integer.toString(new Random().nextInt(2));
                        if (owner.bianLabel.equals("0")) {
                            owner.tong02Image.setImageResource(R.drawable.icon_tongqian);
                        } else {
                            owner.tong02Image.setImageResource(R.drawable.icon_tongqian1);
                        }
                    }
                    if (owner.scaleAnimator != null && owner.scaleAnimator.isRunning()) {
                        owner.scaleAnimator.cancel();
                        owner.pendingText = Integer.toString(new Random().nextInt(2));
                        if (owner.pendingText.equals("0")) {
                            owner.tong03Image.setImageResource(R.drawable.icon_tongqian);
                        } else {
                            owner.tong03Image.setImageResource(R.drawable.icon_tongqian1);
                        }
                    }
                    // This text is replaced again below, once clickCount has been advanced.
                    owner.pai02StartButton.setText("点击第" + owner.clickCount + "次");
                    String fullLabel;
                    // The three results join in coin order, e.g. "0", "1", "1" gives "011".
                    fullLabel = owner.benLabel + owner.bianLabel + owner.pendingText;
                    // 触发 HexagramUtils 的类初始化
                    HashMap hexagrams = HexagramUtils.hexagramTable;
                    // 获取爻名
                    switch (fullLabel) {
                        // The label depends only on how many coins read "1": none is 老阳, one is
                        // 少阴, two is 少阳, three is 老阴, so "011" with two becomes 少阳. A key outside
                        // these eight leaves label empty.
                        case "000":
                            label = "老阳---0 (三正)";
                            break;
                        case "101":
                            label = "少阳--- (二反一正)";
                            break;
                        case "110":
                            label = "少阳--- (二反一正)";
                            break;
                        case "011":
                            label = "少阳--- (二反一正)";
                            break;
                        case "010":
                            label = "少阴- - (二正一反)";
                            break;
                        case "100":
                            label = "少阴- - (二正一反)";
                            break;
                        case "001":
                            label = "少阴- - (二正一反)";
                            break;
                        case "111":
                            label = "老阴- -X (三反)";
                            break;
                        default:
                            break;
                    }

                    // clickCount picks which of the six line views gets the label, filling from
                    // yao1Text upward; applyYaoColor is then given that view and the same text.
                    switch (owner.clickCount) {
                        case 1:
                            text = label;
                            owner.yao1Text.setText(text);
                            LiuyaoFragment.applyYaoColor(owner, owner.yao1Text, text);
                            break;

                        case 2:
                            text = label;
                            owner.yao2Text.setText(text);
                            LiuyaoFragment.applyYaoColor(owner, owner.yao2Text, text);
                            break;

                        case 3:
                            text = label;
                            owner.yao3Text.setText(text);
                            LiuyaoFragment.applyYaoColor(owner, owner.yao3Text, text);
                            break;

                        case 4:
                            text = label;
                            owner.yao4Text.setText(text);
                            LiuyaoFragment.applyYaoColor(owner, owner.yao4Text, text);
                            break;

                        case 5:
                            text = label;
                            owner.yao5Text.setText(text);
                            LiuyaoFragment.applyYaoColor(owner, owner.yao5Text, text);
                            break;

                        case 6:
                            text = label;
                            owner.yao6Text.setText(text);
                            LiuyaoFragment.applyYaoColor(owner, owner.yao6Text, text);
                            break;
                        default:
                            // 其他值不做处理
                            break;
                    }

                    // Advancing after writing means clickCount names the next line to fill. After
                    // the sixth toss it is 7 and the button reads 再摇一次, so the next press takes
                    // the reset branch rather than reaching this switch's default.
                    owner.clickCount++;
                    if (owner.clickCount <= 6) {
                        owner.pai02StartButton.setText("点击第" + owner.clickCount + "次");
                    } else {
                        owner.pai02StartButton.setText("再摇一次");
                    }
                }
                else if (owner.pai02StartButton.getText().toString().equals("再摇一次"))
                {
                    // 重新从头开始
                    owner.clickCount=1;
                    // Reset puts clickCount back to 1 and marks all six lines 未选择; no coins spin
                    // here, so the following press starts them.
                    owner.pai02StartButton.setText("点击第" + owner.clickCount + "次");
                    owner.yao1Text.setText("未选择");
                    owner.yao2Text.setText("未选择");
                    owner.yao3Text.setText("未选择");
                    owner.yao4Text.setText("未选择");
                    owner.yao5Text.setText("未选择");
                    owner.yao6Text.setText("未选择");
                }else {
                    // Any other button text starts a toss. Each animator is rebuilt only if
                    // missing or stopped, so a press while one is already spinning does not stack
                    // a second animation on that coin.
                    owner.pai02StartButton.setText("停止");
                    if (owner.fadeAnimator == null || !owner.fadeAnimator.isRunning()) {
                        owner.fadeAnimator = ObjectAnimator.ofFloat(owner.tong01Image, "rotation", 0f,360f);
                        // One full turn from 0 to 360 degrees every 800 ms, repeated without end
                        // at constant speed until the stop branch cancels it.
                        owner.fadeAnimator.setDuration(800);
                        owner.fadeAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        owner.fadeAnimator.setRepeatMode(ValueAnimator.RESTART);
                        owner.fadeAnimator.setInterpolator(new LinearInterpolator());
                        owner.fadeAnimator.start();
                    }
                    if (owner.rotateAnimator == null || !owner.rotateAnimator.isRunning()) {
                        owner.rotateAnimator = ObjectAnimator.ofFloat(owner.tong02Image, "rotation", 0f,360f);
                        owner.rotateAnimator.setDuration(800);
                        owner.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        owner.rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
                        owner.rotateAnimator.setInterpolator(new LinearInterpolator());
                        owner.rotateAnimator.start();
                    }
                    if (owner.scaleAnimator == null || !owner.scaleAnimator.isRunning()) {
                        owner.scaleAnimator = ObjectAnimator.ofFloat(owner.tong03Image, "rotation", 0f,360f);
                        owner.scaleAnimator.setDuration(800);
                        owner.scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        owner.scaleAnimator.setRepeatMode(ValueAnimator.RESTART);
                        owner.scaleAnimator.setInterpolator(new LinearInterpolator());
                        owner.scaleAnimator.start();
                    }
                }
                break;

            case 1:
                // Actions 1 to 6 let the user set a line by hand through the fragment's picker,
                // each bound to its own line view.
                LiuyaoFragment.showYaoPicker(owner, owner.yao1Text);
                break;

            case 2:
                LiuyaoFragment.showYaoPicker(owner, owner.yao2Text);
                break;

            case 3:
                LiuyaoFragment.showYaoPicker(owner, owner.yao3Text);
                break;

            case 4:
                LiuyaoFragment.showYaoPicker(owner, owner.yao4Text);
                break;

            case 5:
                LiuyaoFragment.showYaoPicker(owner, owner.yao5Text);
                break;

            case 6:
                LiuyaoFragment.showYaoPicker(owner, owner.yao6Text);
                break;

            case 7:
                // Builds and shows the pay dialog on the owner's activity.
                new VipPayDialog(owner.activity).create().show();
                break;

            case 8:
                // Passes the share text and contentLayout to ShareTask, started with a single
                // empty argument.
                new ShareTask(
                              owner.activity,
                              "选好日子就上吉日万年历，吉日万年历有智慧更懂你！点击下载：http://www.almanac-app.example/wnl.html",
                              owner.contentLayout
                              ).execute("");
                break;

            case 9:
                // The time dialog opens on the current date and time. Calendar.MONTH counts from
                // 0, so 1 is added: March reads 2 and is passed as 3. Seconds start at 0.
                Calendar c = Calendar.getInstance();
                TimeSelectDialog timeSelectDialog = new TimeSelectDialog(
                                                                         owner.activity,
                                                                         c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                                                                         c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), 0
                                                                         );
                // The chosen time comes back through a MultiCallback2 built with code 4 and the
                // owner.
                timeSelectDialog.listener = new MultiCallback2(4, owner);
                timeSelectDialog.create().show();
                break;

            case 10:
                // Action 10 and the default mirror each other: both hide liuyaoPanLayout, give
                // setbtn01 and the primary tint to one selector button and setbtn to the other,
                // and mark only the first as selected. Here selectButton is the one chosen.
                owner.liuyaoPanLayout.setVisibility(View.GONE);
                owner.selectButton.setBackgroundResource(R.drawable.setbtn01);
                owner.selectButton.setTintColor(R.color.theme_color_primary);
                owner.select2Button.setBackgroundResource(R.drawable.setbtn);
                owner.selectButton.setSelected(true);
                owner.select2Button.setSelected(false);
                break;

            default:
                // Any action code not matched above selects select2Button instead.
                owner.liuyaoPanLayout.setVisibility(View.GONE);
                owner.selectButton.setBackgroundResource(R.drawable.setbtn);
                owner.select2Button.setBackgroundResource(R.drawable.setbtn01);
                owner.select2Button.setTintColor(R.color.theme_color_primary);
                owner.selectButton.setSelected(false);
                owner.select2Button.setSelected(true);
                break;
        }
    }

}
