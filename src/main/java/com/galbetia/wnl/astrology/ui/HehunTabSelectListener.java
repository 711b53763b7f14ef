/*
 * Fills in one of four marriage-matching pages when its tab is chosen, reading both people's birth
 * fields from the fragment held by the tab activity and writing results into that fragment's
 * views. Tab 0 hands the basic page to a posted step. Tab 1 compares two values derived from each
 * person's lunar year and picks one of two fixed texts. Tab 2 maps each person's element character
 * to an entry of a loaded bean list, and tab 3 derives zodiac animal and star sign text, then
 * issues two list requests whose callbacks are built around the fragment. Every selection
 * recomputes its page, and failures are caught, so a bad date leaves the page partly or wholly
 * unfilled instead of crashing.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Handler;

import androidx.appcompat.widget.PostedStep;
import androidx.transition.h0_2;

import com.google.android.material.tabs.TabLayout;
import com.galbetia.wnl.model.pair.RespAnimalList;
import com.galbetia.wnl.model.pair.RespStarList;
import com.galbetia.almanac.util.AppUtils;
import app.api.WnlApi;
import net.jalvovia.HttpClient;
import app.net.RequestBuilder;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import app.model.Gender;
import bazi.EarthlyBranchTable;
import app.dortafen.AnimalResultCallback;
import app.dortafen.HeHunBaseFragment;
import app.dortafen.HeHunMingGuaFragment;
import app.dortafen.HeHunNaYinFragment;
import app.dortafen.HeHunStarFragment;
import app.dortafen.DortaFenListener;

public final class HehunTabSelectListener implements TabLayout.OnTabSelectedListener {
    /**
     * The tab activity whose fragments are filled in; each branch reads one of its fragment
     * fields, so those must be set before any tab is selected.
     */
    public final AcHehunTab hehunTab;

    public HehunTabSelectListener(AcHehunTab hehunTab) {
        this.hehunTab = hehunTab;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Positions map to the pages in fixed order 0 to 3; any other position does nothing.
        int pos = tab.getPosition();
        if (pos == 0) {
            HeHunBaseFragment fragment = hehunTab.basicFragment;
            // A new Handler is bound to the calling thread's looper, so the step runs after this
            // callback returns rather than inside it.
            new Handler().post(new PostedStep(21, fragment));
        } else if (pos == 1) {
            HeHunMingGuaFragment fragment = hehunTab.spouseFragment;
            try {
                CallbackWrapper fortune = new CallbackWrapper();
                // A parse failure in any of the five birth fields, or a result with fewer than
                // four comma-separated parts, is caught and printed here, and the code goes on to
                // the lookups below.
                try {
                    String baziText = EarthlyBranchTable.computeBazi(Integer.parseInt(fragment.year1), Integer.parseInt(fragment.month1), Integer.parseInt(fragment.day1), Integer.parseInt(fragment.hour1), Integer.parseInt(fragment.minute1));
                    String[] baziParts = baziText.split(",");
                    String yearFortune = baziParts[0];
                    String monthFortune = baziParts[1];
                    String dayFortune = baziParts[2];
                    String hourFortune = baziParts[3];
                    fortune.add(yearFortune);
                    fortune.add(monthFortune);
                    fortune.add(dayFortune);
                    fortune.add(hourFortune);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The first person is always passed with Gender.man and the second with
                // Gender.woman, matching the man and woman views below. The gua is keyed on the
                // lunar year, as on the other pages.
                String spouseJiuGong = h0_2.M(String.valueOf(HeHunBaseFragment.lunarFromParts(fragment.year1, fragment.month1, fragment.day1, fragment.hour1, fragment.minute1).getYear()), Gender.man);
                String jiuGongGroup1 = h0_2.N(spouseJiuGong);
                String spouseJiuGong2 = h0_2.M(String.valueOf(HeHunBaseFragment.lunarFromParts(fragment.year2, fragment.month2, fragment.day2, fragment.hour2, fragment.minute2).getYear()), Gender.woman);
                String jiuGongGroup2 = h0_2.N(spouseJiuGong2);
                // The page text is chosen only by whether the two derived group strings are
                // exactly equal.
                if (jiuGongGroup1.equals(jiuGongGroup2)) {
                    String text = "你们两人的同属一组命卦。所以同命卦的你们会因五行相同而互相生助，结交较好；婚姻关系上，两个人一旦擦出火花是颇为理想的一对，相互爱的对方很深很深，同一命卦之夫妇，其婚姻关系较好，婚后幸福的概率很大，事情会经常好事成双，可以融洽的共同生活；需要注意你们住房的正门朝向宜与自己的命卦相符的方位。\n西四命宜住西四宅的房子为最佳，分别是：乾宅（坐西北向东南）、兑宅（坐西向东）、根宅（坐东北向西南）、坤宅（坐西南向东北）。\n东四命宜住东四宅的房子为最佳，分别是震宅（坐东向西）、巽宅（坐东南向西北）、坎宅（坐北向南）、离宅（坐南向北）。\n\n\n";
                    fragment.resultView.setText(text);
                } else {
                    String text = "你们属不同命卦，因卦与卦相互排斥，彼此不易深交。倘若结为夫妇，则婚姻关系可能会较差，宜化解之，建议：添加恋爱磁场，多遇贵人。但嫁娶不同命卦的朋友，也不必紧张。夫妻感情好的时候，两个人如同一体，命卦不同反而成为优势；因为无论门向如何，永远会是其中一个人的吉方，能够得到吉气（当然，不同的吉方还是会产生不同的效应）。所以如若是命卦不同的夫妻请谨慎调整自己所住房屋的正门朝向。\n西四命宜住西四宅的房子为最佳，分别是：乾宅（坐西北向东南）、兑宅（坐西向东）、根宅（坐东北向西南）、坤宅（坐西南向东北）。\n东四命宜住东四宅的房子为最佳，分别是震宅（坐东向西）、巽宅（坐东南向西北）、坎宅（坐北向南）、离宅（坐南向北）。\n\n\n";
                    fragment.resultView.setText(text);
                }
                // The name labels are written after the result text, so a failure in the lookups
                // leaves all three views as they were, and the outer catch prints the error and
                // returns.
                fragment.manView.setText(fragment.name1 + "：命卦 ->" + spouseJiuGong + "，" + jiuGongGroup1);
                fragment.womanView.setText(fragment.name2 + "：命卦 ->" + spouseJiuGong2 + "，" + jiuGongGroup2);
            } catch (Exception e3) {
                e3.printStackTrace();
                return;
            }
        } else if (pos == 2) {
            HeHunNaYinFragment fragment = hehunTab.happinessFragment;
            try {
                LoadMoreListener loadMoreListener = new LoadMoreListener(14);
                // Stored on the fragment before use, because the second conversion reads it back
                // through fragment.assetLoader.
                fragment.assetLoader = loadMoreListener;
                try {
                    // If parsing fails for the first person, neither array is replaced; if it
                    // fails for the second, only the first is. An array that is not replaced keeps
                    // its value from an earlier selection, or stays null.
                    fragment.naYinArray1 = loadMoreListener.convertDateParts(Integer.parseInt(fragment.year1), Integer.parseInt(fragment.month1), Integer.parseInt(fragment.day1), Integer.parseInt(fragment.hour1), Integer.parseInt(fragment.minute1));
                    fragment.naYinArray2 = fragment.assetLoader.convertDateParts(Integer.parseInt(fragment.year2), Integer.parseInt(fragment.month2), Integer.parseInt(fragment.day2), Integer.parseInt(fragment.hour2), Integer.parseInt(fragment.minute2));
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                String[] strArr = fragment.naYinArray1;
                // A null array skips its label and leaves the matching element field unchanged.
                if (strArr != null) {
                    String text = strArr[0];
                    fragment.manView.setText(fragment.name1 + "：" + text);
                    // The character at index 2 of the first entry is taken as that person's
                    // element; an entry shorter than three characters throws, and the outer catch
                    // returns without printing anything.
                    fragment.stemText = text.substring(2, 3);
                }
                String[] strArr2 = fragment.naYinArray2;
                if (strArr2 != null) {
                    String text2 = strArr2[0];
                    fragment.womanView.setText(fragment.name2 + "：" + fragment.naYinArray2[0]);
                    fragment.branchText = text2.substring(2, 3);
                }
                fragment.fiveBean1 = fragment.loadFiveBean("wnldb/wnlflm.txt1");
                fragment.fiveBean2 = fragment.loadFiveBean("wnldb/wnlflw.txt1");
                // These headings are set before the element switches, so they still show when a
                // null element ends the method below.
                fragment.man2View.setText(fragment.name1 + "的感情分析：");
                fragment.woman2View.setText(fragment.name2 + "的感情分析：");
                String stemElement = fragment.stemText;
                // This is a string switch written out by hand. A one-character string's hashCode
                // equals its char code, so 水 (U+6C34) gives 27700, and equals guards against other
                // strings with the same hash. The mapping is 金 to index 0, 木 to 1, 水 to 2, 火 to 3
                // and 土 to 4. Any other text leaves resultView unchanged, and a null element
                // throws and ends the method silently.
                switch (stemElement.hashCode()) {
                    case 27700:
                        if (stemElement.equals("水")) {
                            fragment.resultView.setText(AppUtils.formatText(fragment.fiveBean1.getData().get(2).getMarriage()));
                            break;
                        }
                        break;
                    case 28779:
                        if (stemElement.equals("火")) {
                            fragment.resultView.setText(AppUtils.formatText(fragment.fiveBean1.getData().get(3).getMarriage()));
                            break;
                        }
                        break;
                    case 37329:
                        if (stemElement.equals("金")) {
                            fragment.resultView.setText(AppUtils.formatText(fragment.fiveBean1.getData().get(0).getMarriage()));
                            break;
                        }
                        break;
                    case 22303:
                        if (stemElement.equals("土")) {
                            fragment.resultView.setText(AppUtils.formatText(fragment.fiveBean1.getData().get(4).getMarriage()));
                            break;
                        }
                        break;
                    case 26408:
                        if (stemElement.equals("木")) {
                            fragment.resultView.setText(AppUtils.formatText(fragment.fiveBean1.getData().get(1).getMarriage()));
                            break;
                        }
                        break;
                }
                String branchElement = fragment.branchText;
                // The same mapping is applied to the second person's element, reading fiveBean2
                // and writing result2View.
                switch (branchElement.hashCode()) {
                    case 27700:
                        if (branchElement.equals("水")) {
                            fragment.result2View.setText(AppUtils.formatText(fragment.fiveBean2.getData().get(2).getMarriage()));
                            break;
                        }
                        break;
                    case 28779:
                        if (branchElement.equals("火")) {
                            fragment.result2View.setText(AppUtils.formatText(fragment.fiveBean2.getData().get(3).getMarriage()));
                            break;
                        }
                        break;
                    case 37329:
                        if (branchElement.equals("金")) {
                            fragment.result2View.setText(AppUtils.formatText(fragment.fiveBean2.getData().get(0).getMarriage()));
                            break;
                        }
                        break;
                    case 22303:
                        if (branchElement.equals("土")) {
                            fragment.result2View.setText(AppUtils.formatText(fragment.fiveBean2.getData().get(4).getMarriage()));
                            break;
                        }
                        break;
                    case 26408:
                        if (branchElement.equals("木")) {
                            fragment.result2View.setText(AppUtils.formatText(fragment.fiveBean2.getData().get(1).getMarriage()));
                            break;
                        }
                        break;
                }
            } catch (Exception e5) {
                return;
            }
        } else if (pos == 3) {
            HeHunStarFragment fragment = hehunTab.affinityFragment;
            try {
                // Builds a zero-padded date; for example, 1990, 5 and 7 give "1990-05-07". A
                // non-numeric field throws, and the outer catch returns without updating anything.
                String tempDate = String.format("%04d-%02d-%02d", Integer.valueOf(Integer.parseInt(fragment.firstYear)), Integer.valueOf(Integer.parseInt(fragment.firstMonth)), Integer.valueOf(Integer.parseInt(fragment.firstDay))).toString();
                String firstShengXiao = "";
                try {
                    // If conversion fails, the animal text stays empty. Later, substring(1) on
                    // that empty text throws, so the labels are written but no request is sent.
                    firstShengXiao = AppUtils.toLunarText(AppUtils.toSolarDate(tempDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String secondTempDate = String.format("%04d-%02d-%02d", Integer.valueOf(Integer.parseInt(fragment.secondYear)), Integer.valueOf(Integer.parseInt(fragment.secondMonth)), Integer.valueOf(Integer.parseInt(fragment.secondDay))).toString();
                String secondShengXiao = "";
                try {
                    secondShengXiao = AppUtils.toLunarText(AppUtils.toSolarDate(secondTempDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The star sign depends only on month and day.
                String firstConstellation = AppUtils.getConstellation(Integer.parseInt(fragment.firstMonth), Integer.parseInt(fragment.firstDay));
                String secondConstellation = AppUtils.getConstellation(Integer.parseInt(fragment.secondMonth), Integer.parseInt(fragment.secondDay));
                fragment.manZodiac.setText(fragment.firstName + "：生肖 " + firstShengXiao);
                fragment.womanZodiac.setText(fragment.secondName + "：生肖 " + secondShengXiao);
                fragment.manStar.setText(fragment.firstName + "：星座 " + firstConstellation);
                fragment.womanStar.setText(fragment.secondName + "：星座 " + secondConstellation);
                // Keeps the animal text minus its first character and the first two characters of
                // each star sign, storing both on the fragment before the requests below. A star
                // sign shorter than two characters throws here.
                fragment.spare1 = firstShengXiao.substring(1);
                fragment.spare2 = secondShengXiao.substring(1);
                fragment.targetName1 = firstConstellation.substring(0, 2);
                fragment.targetName2 = secondConstellation.substring(0, 2);
                fragment.scheduleMessage("");
                WnlApi.getInstance();
                AnimalResultCallback animalCallback = new AnimalResultCallback(fragment);
                // Each list is fetched by its own request, parsed as the given response class and
                // delivered to a callback built around the fragment. The two requests are issued
                // one after the other, with no link between them.
                HttpClient.getInstance().enqueue(RequestBuilder.build(null, "http://api.calendar.example/m/pair/animalList.json"), new CallbackWrapper(new CallbackWrapper(animalCallback, RespAnimalList.class, 11, false)));
                fragment.scheduleMessage("");
                WnlApi.getInstance();
                DortaFenListener starCallback = new DortaFenListener(fragment);
                HttpClient.getInstance().enqueue(RequestBuilder.build(null, "http://api.calendar.example/m/pair/starList.json"), new CallbackWrapper(new CallbackWrapper(starCallback, RespStarList.class, 11, false)));
            } catch (Exception e6) {
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting the current tab lands here rather than in onTabSelected, so its page is not
     * recomputed until another tab is chosen and this one is chosen again.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
