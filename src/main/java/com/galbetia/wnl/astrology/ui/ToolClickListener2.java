/*
 * Handles clicks on DayCalendarFragment's almanac entries; the type chosen at construction picks
 * one action for the keyword. Types 0, 2, 4 and 5 open a Baidu search for it, and 3 searches with
 * anniversary suffixes removed. Type 6 opens a fixed H5 page, and 7 starts AcLuoPan with the
 * keyword as "rigan" when allowed. The rest show a host message dialog, some with HTML bodies
 * colored with host.colorRed.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import shichen.ShichenHelper;

public final class ToolClickListener2 implements View.OnClickListener {
    // Selects the action run on click.
    public final int type;
    public final DayCalendarFragment host;
    public final String keyword;

    public ToolClickListener2(DayCalendarFragment host, String keyword, int type) {
        this.type = type;
        this.host = host;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Searches Baidu for the keyword as given; types 2, 4 and 5 below do exactly the same.
            case 0: {
                FragmentActivity activity = host.activity;
                AdNavigator.openWebUrl(activity,
                        "https://m.baidu.com/s?word=" + keyword, keyword);
                break;
            }
            case 1: {
                // Space-separated names are shown comma-separated, so "天罡 河魁" becomes "天罡,河魁";
                // type 11 and the default branch do the same.
                host.showMessageDialog("今日凶神", keyword.replace(" ", ","), "");
                break;
            }
            case 2: {
                FragmentActivity activity = host.activity;
                AdNavigator.openWebUrl(activity,
                        "https://m.baidu.com/s?word=" + keyword, keyword);
                break;
            }
            case 3: {
                FragmentActivity activity = host.activity;
                AdNavigator.openWebUrl(activity,
                        "https://m.baidu.com/s?word="
                                + keyword.replace("诞辰纪念日", "").replace("逝世纪念日", ""),
                        keyword);
                break;
            }
            case 4: {
                FragmentActivity activity = host.activity;
                AdNavigator.openWebUrl(activity,
                        "https://m.baidu.com/s?word=" + keyword, keyword);
                break;
            }
            case 5: {
                FragmentActivity activity = host.activity;
                AdNavigator.openWebUrl(activity,
                        "https://m.baidu.com/s?word=" + keyword, keyword);
                break;
            }
            case 6: {
                FragmentActivity activity = host.activity;
                AdNavigator.openWebUrl(activity,
                        "http://h5.almanac.example:8091/solar/index.html", keyword);
                break;
            }
            case 7: {
                Fragment fragment = host;
                // The compass screen opens when shouldShowWarning is true or, failing that, when
                // hasAccess is true. If both are false, the click does nothing.
                if (TimeAndVipUtil.shouldShowWarning()) {
                    Intent intent = new Intent();
                    intent.putExtra("rigan", keyword);
                    intent.setClass(fragment.getActivity(), AcLuoPan.class);
                    fragment.getActivity().startActivity(intent);
                } else if (AppUtils.hasAccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("rigan", keyword);
                    intent.setClass(fragment.getActivity(), AcLuoPan.class);
                    fragment.getActivity().startActivity(intent);
                }
                break;
            }
            case 8: {
                StringBuilder sb = new StringBuilder();
                // The dialog body is HTML: a red heading and a general explanation of 黄道 and 黑道,
                // followed by the text for the matching hour god.
                sb.append("<font color='").append(host.colorRed).append("'>黄黑道</font>");
                sb.append("：指黄道日或黑道日，黄道日代表吉，即平常所说的‘黄道吉日’，寓意今日大吉，黑道日代表凶，暗示今日存在凶险。<br><br>");

                String god = ShichenHelper.GODS[0];
                // The keyword is compared with the twelve ShichenHelper.GODS entries by position,
                // so each text relies on that array's order. A keyword matching none shows only
                // the general explanation.
                if (keyword.equals(god)) {
                    sb.append("青龙黄道，天乙星，天贵星，利有攸往，所作必成，所求皆得。");
                } else if (keyword.equals(ShichenHelper.GODS[1])) {
                    sb.append("明堂黄道，贵人星，明辅星，利见大人，利有攸往，凡作必成。");
                } else if (keyword.equals(ShichenHelper.GODS[2])) {
                    sb.append("天刑黑道，天刑星，利于出师，战无不克，其他动作谋为皆不宜用，大忌词讼。");
                } else if (keyword.equals(ShichenHelper.GODS[3])) {
                    sb.append("朱雀黑道，天讼星，利用讼事，常人凶，诸事忌用，谨防争讼。");
                } else if (keyword.equals(ShichenHelper.GODS[4])) {
                    sb.append("金匮黄道，福德星，月仙星，利释道用事，阍者女子用事，吉。宜嫁娶，不宜整戎伍。");
                } else if (keyword.equals(ShichenHelper.GODS[5])) {
                    sb.append("天德黄道，宝光星，天德星，其时大吉，作事有成，利有攸往，出行吉。");
                } else if (keyword.equals(ShichenHelper.GODS[6])) {
                    sb.append("白虎黑道，天杀星，宜出师畋猎祭祀，皆吉，其余都不利。");
                } else if (keyword.equals(ShichenHelper.GODS[7])) {
                    sb.append("玉堂黄道，少微星，天开星，百事吉，求事成，出行有财，宜文书喜庆之事，利见大人，利安葬，不利泥灶。");
                } else if (keyword.equals(ShichenHelper.GODS[8])) {
                    sb.append("天牢黑道，镇神星，阴人用事皆吉，其余都不利。");
                } else if (keyword.equals(ShichenHelper.GODS[9])) {
                    sb.append("玄武黑道，天狱星，君子用之吉，小人用之凶，忌词讼博戏。");
                } else if (keyword.equals(ShichenHelper.GODS[10])) {
                    sb.append("司命黄道，凤辇星，月仙星，此时从寅至申时用事大吉，从酉至丑时有事不吉，即白天吉，晚上不利。");
                } else if (keyword.equals(ShichenHelper.GODS[11])) {
                    sb.append("勾陈黑道，地狱星，此时所作一切事，有始无终，先喜后悲，不利攸往。起造安葬，犯此绝嗣。");
                }

                host.showMessageDialog(keyword, "", sb.toString());
                break;
            }
            case 9: {
                // The keyword gets a "日" suffix, so "建" is shown as "建日".
                host.showMessageDialog("建除十二神", keyword + "日", "");
                break;
            }
            case 10: {
                // The keyword gets a "宿星" suffix, so "角" is shown as "角宿星".
                host.showMessageDialog("二十八星宿", keyword + "宿星", "");
                break;
            }
            case 11: {
                host.showMessageDialog("彭祖百忌", keyword.replace(" ", ","), "");
                break;
            }
            case 12: {
                StringBuilder sb = new StringBuilder();
                sb.append("<font color='").append(host.colorRed).append("'>六合生肖</font>：六合是种“暗合”，暗中帮助你的贵人。六合不是六个生肖组合，而是六组“贵人”，即六组吉配。<br>");
                sb.append("<font color='").append(host.colorRed).append("'>三合生肖</font>：三合是种[明合]，光明正大的合，代表生肖之间非常投缘，能和谐相处，三合生肖由三个生肖组成，这是与其他生肖关系较大区别的地方。<br><br>");
                sb.append("今日生肖为：<font color='").append(host.colorRed).append("'>");
                sb.append(keyword);
                sb.append("</font><br>");
                // The last two lines pair today's zodiac with its six-harmony partner and its
                // trine partners, both looked up by ZodiacLookup from the same keyword.
                sb.append(keyword).append("、<font color='").append(host.colorRed).append("'>").append(com.bumptech.glide.ZodiacLookup.getZodiacSixHarmonyDescription(keyword)).append("</font><br>");
                sb.append(keyword).append("、<font color='").append(host.colorRed).append("'>").append(com.bumptech.glide.ZodiacLookup.getTrineDescription(keyword)).append("</font>");
                host.showMessageDialog("有利生肖", "", sb.toString());
                break;
            }
            case 13: {
                host.showMessageDialog("冲煞", "", keyword);
                break;
            }
            case 14: {
                // Here spaces are removed entirely rather than replaced with commas.
                host.showMessageDialog("今日胎神", keyword.replace(" ", ""), "");
                break;
            }
            default: {
                // Every type not handled above, including negative values and values above 14,
                // lands here.
                host.showMessageDialog("今日吉神", keyword.replace(" ", ","), "");
                break;
            }
        }
    }
}
