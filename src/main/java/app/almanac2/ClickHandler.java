/*
 * Handles clicks from many screens with one listener class: the integer kind picks a switch
 * branch, and each branch casts the owner and payload objects to the types that branch expects. A
 * branch then either opens an activity through an Intent, opens a web or in-app page through
 * AdNavigator, builds and shows a dialog, or updates list, selection or crop state on the objects
 * it reaches through owner. All three fields are final and set only by the constructors, so the
 * same instance always repeats the same action. Confirmation dialogs receive this handler, wrapped
 * in a listener object with a numeric code, so their listener can reach the same owner and
 * payload.
 */
package app.almanac2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.widget.RecyclerPreloadView;
import com.yalantis.ucrop.UCropMultipleActivity;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.ShengxiaoAgeBean;
import com.galbetia.wnl.model.ThemeBean;
import com.galbetia.wnl.model.Ziwei2;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.astrology.ui.AcEventDetail;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.astrology.ui.AcWeatherAqi;
import com.galbetia.wnl.astrology.ui.AcWnlSc;
import com.galbetia.wnl.astrology.ui.AcZiwei;
import com.galbetia.wnl.astrology.ui.AcZiwei2;
import com.galbetia.wnl.astrology.ui.DayCalendarFragment;
import com.galbetia.wnl.astrology.ui.EventListFragment;
import com.galbetia.wnl.astrology.ui.EventViewHolder;
import com.galbetia.wnl.astrology.ui.FraEventList;
import com.galbetia.wnl.astrology.ui.HomeCalendarFragment2;
import com.galbetia.wnl.astrology.ui.HomeEventFragment;
import com.galbetia.wnl.astrology.ui.JieqiFragment;
import com.galbetia.wnl.astrology.ui.ModeListAdapter;
import com.galbetia.wnl.astrology.ui.MultiCallback;
import com.galbetia.wnl.astrology.ui.MultiCallback2;
import com.galbetia.wnl.astrology.ui.MultiTypeViewHolder;
import com.galbetia.wnl.astrology.ui.MyFragment;
import com.galbetia.wnl.astrology.ui.ShengxiaoFragment;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.wnl.astrology.ui.WeatherFragment2;
import com.galbetia.wnl.ui.wnl.shengxiao.ActivityShengxiaoHe;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetail;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetailVip;
import com.galbetia.wnl.ui.zysm.online.ActivityXtmpResult;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.BaziPanel;
import com.galbetia.almanac.util.TimeAndVipUtil;

import adapter.CallbackHolder;
import app.almanac.ItemViewHolder2;
import app.almanac3.BaziResultFragment;
import app.camera.CommonHelpers;
import app.dispatch2.DispatchState;
import app.main.Dispatcher;
import app.misc.TaggedDispatcher;
import app.ui.callback.CallbackRouter;
import app.ui2.TextFormatter;
import app.ui4.ActionDialog;
import app.ui4.ConfirmDialog;
import app.ui4.DatePopupDialog;
import app.ui4.PhotoViewDialog;
import app.ui4.VipPayDialog;
import app.ui4.WeatherListDialog;
import app.ui4.ZiweiGongDialog;
import app.weather.model.WeatherResponse;
import app.work.migration.ToastUtil;
import bazi.DayReport;
import compat.ColorCompat;
import crop.StringRes;
import crop.ThumbAdapter;
import crop.ThumbCallback;
import crop.ThumbHolder;
import crop.ThumbItem;
import com.nlf.calendar.eightchar.DaYun;
import holder.ItemHolder;
import media.MediaItem;
import media.PageData;
import selector.AnimRes;
import selector.EventPage;
import selector.EventPagePresenter;
import selector.LoadCallback;
import shichen.ShichenHelper;
import theme.PermissionDialog;
import theme.ThemePickerDialog;

import java.util.List;

/**
 * Shared click listener; {@code kind} selects which action runs for the given owner and payload.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Values 0 through 28 have their own branches, and any other value falls through to the
     * default branch, which opens the friend-deletion confirmation.
     */
    public final int kind;
    /**
     * The runtime type must match the cast in the branch chosen by kind, or onClick throws
     * ClassCastException. In case 20 the roles are swapped: owner holds the event bean.
     */
    public final Object owner;
    /**
     * Per-click data such as a bean, a string, a view, an inflater or a holder. Its expected type
     * differs per branch in the same way as owner's.
     */
    public final Object payload;

    /**
     * Primary constructor, with arguments in the order kind, owner, payload; the other two
     * constructors take the same three values in other orders.
     */
    public ClickHandler(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // No branch stores state on this object, so a click has effects only through the objects
        // reached from owner and payload.
        switch (kind) {
            case 0: {
                // Users for whom isFreeActivation returns true see the full report text. Everyone
                // else gets a members-only prompt instead.
                if (TimeAndVipUtil.isFreeActivation()) {
                    VipDayViewHolder holder = (VipDayViewHolder) owner;
                    ActivityJiriDetailVip activity = (ActivityJiriDetailVip) holder.adapter.source;
                    DayReport report = (DayReport) payload;
                    // The report's toString output goes in as the third text argument, with an
                    // empty second argument, so the whole reading shows as the dialog body under
                    // the fixed title.
                    ActionDialog dialog = new ActionDialog(activity, "详细解读", "", report.toString());
                    dialog.create().show();
                } else {
                    VipDayViewHolder holder2 = (VipDayViewHolder) owner;
                    ActivityJiriDetailVip activity2 = (ActivityJiriDetailVip) holder2.adapter.source;
                    ConfirmDialog confirmDialog = new ConfirmDialog(activity2, "尊敬的用户，您好！\n该功能为会员专享，请先开通会员", "");
                    // The prompt's listener wraps this handler with code 6, so the confirm action
                    // can read the same owner and payload.
                    confirmDialog.listener = new app.dispatch3.MultiCallback(6, this);
                    confirmDialog.create().show();
                }
                break;
            }
            case 1: {
                YijiGridAdapter cat = (YijiGridAdapter) owner;
                String jiyiStr = (String) payload;
                // The label "搬家" is replaced by "移徙" before the detail page opens. Every other
                // label is passed through unchanged, and both paths send type "忌".
                if (jiyiStr.equals("搬家")) {
                    Intent intent = new Intent();
                    intent.putExtra("name", "移徙");
                    intent.putExtra("type", "忌");
                    intent.setClass(cat.context, ActivityJiriDetail.class);
                    cat.context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("name", jiyiStr);
                    intent.putExtra("type", "忌");
                    intent.setClass(cat.context, ActivityJiriDetail.class);
                    cat.context.startActivity(intent);
                }
                break;
            }
            case 2: {
                EventBean eventBean = (EventBean) payload;
                String date = eventBean.getEdate();
                // The event date must split on "-" into at least three parts, with parts 1 and 2
                // read as month and day. Shorter dates open nothing.
                String[] split = date.split("-");
                if (split != null && split.length > 2) {
                    // The query is noteinfo, then month, then day, joined with "-", and it keeps
                    // any leading zeros from the date string. Case 15 instead parses the pieces to
                    // int, which drops them.
                    String query = eventBean.getNoteinfo() + "-" + split[1] + "-" + split[2];
                    AcEventDetail theActivity = (AcEventDetail) owner;
                    AdNavigator.openNormalPageWithParam(theActivity, "生日密码", query);
                }
                break;
            }
            case 3: {
                ModeListAdapter adapter = (ModeListAdapter) owner;
                AcWnlSc activity = (AcWnlSc) adapter.host;
                DatePopupDialog dialog = new DatePopupDialog(activity);
                dialog.setContentLayout(R.layout.dialog_wnlsc);
                dialog.setStyle(R.style.IOSAnimStyle);
                dialog.setGravity(Gravity.CENTER);
                // Multiplying before the integer division keeps the result exact where it can be:
                // a 1080-pixel-wide screen gives 1080 * 9 / 10 = 972.
                int width = AppUtils.getScreenWidth(dialog.context) * 9 / 10;
                dialog.setWidth(width);
                com.nlf.calendar.LunarTime info = (com.nlf.calendar.LunarTime) payload;
                // The clicked LunarTime is stored on the dialog, and every text field below reads
                // from dialog.info.
                dialog.info = info;
                ImageView imageView = (ImageView) dialog.findView(R.id.img_close);
                dialog.closeView = imageView;
                TextView tv_title = (TextView) dialog.findView(R.id.tv_title);
                TextView tv_xingStar = (TextView) dialog.findView(R.id.tv_xingStar);
                TextView tvWuxing = (TextView) dialog.findView(R.id.tv_wuXing);
                TextView tv_sha = (TextView) dialog.findView(R.id.tv_sha);
                TextView tv_yi = (TextView) dialog.findView(R.id.tv_yi);
                // Despite the field names, titleView holds the 宜 (suitable) line and subtitleView
                // the 忌 (avoid) line, both filled below.
                dialog.titleView = tv_yi;
                dialog.subtitleView = (TextView) dialog.findView(R.id.tv_ji);
                dialog.contentView = (TextView) dialog.findView(R.id.tv_pzbj);
                dialog.closeView.setOnClickListener(dialog);
                tv_title.setText(dialog.info.getGanZhi() + "：" + dialog.info.getTianShenLuck());
                tv_xingStar.setText("天神：" + dialog.info.getTianShen());
                tvWuxing.setText("五行：" + dialog.info.getNaYin());
                tv_sha.setText("冲煞： 冲" + dialog.info.getChongDesc() + " 煞" + dialog.info.getSha());
                List<String> yiList = dialog.info.getYi();
                StringBuffer buffer = new StringBuffer();
                // Each entry is appended with a space separator through UiHelper. An empty list
                // leaves only the "时宜：" label.
                for (String yi : yiList) {
                    UiHelper.appendConcatToBuffer(yi, " ", buffer);
                }
                dialog.titleView.setText("时宜：" + buffer.toString());
                List<String> jiList = dialog.info.getJi();
                StringBuffer buffer2 = new StringBuffer();
                for (String ji : jiList) {
                    UiHelper.appendConcatToBuffer(ji, " ", buffer2);
                }
                dialog.subtitleView.setText("时忌：" + buffer2.toString());
                // taboo stays empty when none of the twelve branch checks match, and then only the
                // "彭祖百忌：" prefix is shown.
                String taboo = "";
                if (!TextUtils.isEmpty(dialog.info.getGanZhi())) {
                    TextView textView = dialog.contentView;
                    StringBuilder sb = new StringBuilder("彭祖百忌：");
                    // The earthly branch is the second character of the gan-zhi pair
                    String substring = dialog.info.getGanZhi().substring(1);
                    // The checks run in BRANCHES order and the first match wins. The hours in each
                    // text follow the index k as a window starting at (2k − 1) mod 24: index 0 is
                    // 23:00-00:59, and index 6 is 11:00-12:59.
                    if (substring.contains(ShichenHelper.BRANCHES[0])) {
                        taboo = "子不问卜，自惹灾殃（23:00-00:59）。" + "这句话的意思是说在子时不要卜卦算命，否则好事也要变成坏事。";
                    } else if (substring.contains(ShichenHelper.BRANCHES[1])) {
                        taboo = "丑不冠带，主不还乡（01:00-02:59）。" + "这句话的意思是说丑时不要上任出行，否则难回故乡。";
                    } else if (substring.contains(ShichenHelper.BRANCHES[2])) {
                        taboo = "寅不祭祀，鬼神不偿（03:00-04:59）。" + "这句话的意思是说在寅时不要祭奠祖先、亡灵，这天祭拜，阴间的亡人是收不到的。";
                    } else if (substring.contains(ShichenHelper.BRANCHES[3])) {
                        taboo = "卯不穿井，泉水不香（05:00-06:59）。" + "这句话的意思是说在卯时不要打井，打出的井水味道不好。";
                    } else if (substring.contains(ShichenHelper.BRANCHES[4])) {
                        taboo = "辰不哭泣，必主重丧（07:00-08:59）。" + "这句话的意思是说在辰时不可因为事情而哭泣，否则会有丧事再次发生。";
                    } else if (substring.contains(ShichenHelper.BRANCHES[5])) {
                        taboo = "巳不远行，财物伏藏（09:00-10:59）。" + "这句话的意思是说在巳时不要外出旅游，走较远的亲戚，否则家里会遭贼，家里的钱财要藏好。";
                    } else if (substring.contains(ShichenHelper.BRANCHES[6])) {
                        taboo = "午不苫盖，室主更张（11:00-12:59）。" + "这句话的意思是说在午时不要盖屋顶，也就是在这时不要建筑封顶。自己盖的房子，会因缺钱而卖掉。";
                    } else if (substring.contains(ShichenHelper.BRANCHES[7])) {
                        taboo = "未不服药，毒气入肠（13:00-14:59）。" + "这句话的意思是说在未时不宜服药，是药三分毒，这个毒气会渗入体内。";
                    } else if (substring.contains(ShichenHelper.BRANCHES[8])) {
                        taboo = "申不安床，鬼祟入房（15:00-16:59）。" + "这句话的意思是说在申时不要安置床铺，这时安置床铺，鬼怪会跟着入室内。";
                    } else if (substring.contains(ShichenHelper.BRANCHES[9])) {
                        taboo = "酉不会客，宾主有伤（17:00-18:59）。" + "这句话的意思是说在酉时不要回见客人，不要去拜会客人，否则对主人和客人都不好。引申为生意谈不成。";
                    } else if (substring.contains(ShichenHelper.BRANCHES[10])) {
                        taboo = "戊不吃犬，作怪上床（19:00-20:59）。" + "这句话的意思是说在戊时不要吃狗肉，否则会引来怪事情。";
                    } else if (substring.contains(ShichenHelper.BRANCHES[11])) {
                        taboo = "亥不嫁娶，必主分张（21:00-22:59）。" + "这句话的意思是说在亥时不要结婚，否则会分离。";
                    }
                    // The prefix builder, the chosen text and the content view are handed to
                    // CommonHelpers together, so the Pengzu line is written only when a gan-zhi
                    // value exists.
                    CommonHelpers.appendAndShow(sb, taboo, textView);
                }
                // The dialog is shown only after all fields are set. With an empty gan-zhi the
                // content view keeps whatever the layout gave it.
                dialog.create().show();
                break;
            }
            case 4: {
                ModeListAdapter adapter = (ModeListAdapter) owner;
                AcZiwei activity = (AcZiwei) adapter.host;
                Ziwei2 ziwei = (Ziwei2) payload;
                String name = ziwei.getXing();
                // The "在" (at) marker is stripped from the palace string, so "在命宫" becomes "命宫"
                // before it reaches the dialog.
                String gong = ziwei.getGong().replace("在", "");
                ZiweiGongDialog dialog = new ZiweiGongDialog(activity, name, gong);
                dialog.show();
                break;
            }
            case 5: {
                ModeListAdapter adapter = (ModeListAdapter) owner;
                // Same flow as case 4, except that the adapter's host is cast to AcZiwei2.
                AcZiwei2 activity = (AcZiwei2) adapter.host;
                Ziwei2 ziwei2 = (Ziwei2) payload;
                String name = ziwei2.getXing();
                String gong = ziwei2.getGong().replace("在", "");
                ZiweiGongDialog dialog = new ZiweiGongDialog(activity, name, gong);
                dialog.show();
                break;
            }
            case 6: {
                Intent intent = new Intent();
                // The shengxiao extra is built by CommonHelpers from an empty builder, the payload
                // string and an empty suffix.
                CommonHelpers.appendAndPutExtra(new StringBuilder(), (String) payload, "", intent, "shengxiao");
                CallbackRouter router = (CallbackRouter) owner;
                ShengxiaoFragment theFragment = (ShengxiaoFragment) router.target;
                Activity activity = theFragment.activity;
                intent.setClass(activity, ActivityShengxiaoHe.class);
                ((ShengxiaoFragment) router.target).startActivity(intent);
                break;
            }
            case 7: {
                Intent intent = new Intent();
                // Prepending "" turns whatever getShengxiao returns into a String for the extra.
                intent.putExtra("shengxiao", "" + ((ShengxiaoAgeBean) payload).getShengxiao());
                MultiTypeViewHolder viewHolder = (MultiTypeViewHolder) owner;
                // The chain runs from the view holder to its JiriAdapter and then to the
                // ShengxiaoFragment that owns the adapter, because the fragment is what starts the
                // activity.
                JiriAdapter adapter = (JiriAdapter) viewHolder.source;
                ShengxiaoFragment fragment = (ShengxiaoFragment) adapter.source;
                Activity activity = fragment.activity;
                intent.setClass(activity, ActivityShengxiaoHe.class);
                fragment.startActivity(intent);
                break;
            }
            case 8: {
                EventListFragment ls = (EventListFragment) owner;
                Intent intent = new Intent();
                intent.setClass(ls.activity, AcEventDetail.class);
                // The event URL from the fragment's response is written onto the clicked bean
                // before the bean is put into the "mEventBean" extra. This changes the payload
                // object in place, so the bean keeps that URL after the click.
                String eventUrl = ls.eventResp.getEventUrl();
                EventBean eventBean = (EventBean) payload;
                eventBean.setEventUrl(eventUrl);
                intent.putExtra("mEventBean", eventBean);
                ls.startActivity(intent);
                break;
            }
            case 9: {
                HomeEventFragment fragment = (HomeEventFragment) owner;
                com.nlf.calendar.JieQi jieqi = (com.nlf.calendar.JieQi) payload;
                FragmentActivity activity = fragment.getActivity();
                // The query is the JieQi object's string form, and the page title is empty, unlike
                // case 10, which passes the name as the title.
                String uri = "https://m.baidu.com/s?word=" + jieqi;
                AdNavigator.openWebUrl(activity, uri, "");
                break;
            }
            case 10: {
                HomeCalendarFragment2 fragment2 = (HomeCalendarFragment2) owner;
                com.nlf.calendar.TaoFestival item = (com.nlf.calendar.TaoFestival) payload;
                FragmentActivity activity = fragment2.getActivity();
                // The festival name serves as both the search term and the page title.
                String url = "https://m.baidu.com/s?word=" + item.getName();
                String title = item.getName();
                AdNavigator.openWebUrl(activity, url, title);
                break;
            }
            case 11: {
                HomeCalendarFragment2 fragment2 = (HomeCalendarFragment2) owner;
                String item = (String) payload;
                FragmentActivity activity = fragment2.getActivity();
                String url = "https://m.baidu.com/s?word=" + item;
                AdNavigator.openWebUrl(activity, url, item);
                break;
            }
            case 12: {
                JieqiFragment jqf = (JieqiFragment) owner;
                String jieqi = (String) payload;
                FragmentActivity activity = jqf.activity;
                // The solar-term name becomes the page file name in the path, and also serves as
                // the title.
                String url = "http://h5.calendar.example:8182/m/jieqi/" + jieqi + ".html";
                AdNavigator.openWebUrl(activity, url, jieqi);
                break;
            }
            case 13: {
                EventViewHolder eventTypeViewHolder = (EventViewHolder) owner;
                Context context = eventTypeViewHolder.owner.context;
                // The file name in payload is appended directly to the response's event URL, with
                // no separator added, and the result is shown full-screen in a PhotoViewDialog.
                String urlStr = ((FraEventList) eventTypeViewHolder.owner.source).eventResp.getEventUrl() + (String) payload;
                new PhotoViewDialog(context, urlStr).show();
                break;
            }
            case 14: {
                EventViewHolder holder = (EventViewHolder) owner;
                FragmentActivity activity = ((FraEventList) holder.owner.source).activity;
                String title = "确认删除该条记录";
                ConfirmDialog dialog = new ConfirmDialog(activity, title, "");
                // Confirming the delete is routed through a CallbackRouter with code 25 that wraps
                // this handler, so the listener can reach the holder in owner.
                dialog.listener = new CallbackRouter(25, this);
                dialog.create().show();
                break;
            }
            case 15: {
                MyFragment myFragment = (MyFragment) owner;
                String[] item = (String[]) payload;
                FragmentActivity activity = myFragment.activity;
                String query  = "生日密码";
                // payload must hold at least three numeric strings. Parsing drops leading zeros,
                // so "05" and "07" give "5-7", and a non-numeric piece throws
                // NumberFormatException.
                String monthDay = Integer.parseInt(item[1]) + "-" + Integer.parseInt(item[2]);
                AdNavigator.openNormalPageWithParam(activity, query, monthDay);
                break;
            }
            case 16: {
                Intent intent = new Intent();
                // The weather response and the fragment's city name travel to the AQI screen as
                // the "caiyunBean" and "district" extras.
                intent.putExtra("caiyunBean", (WeatherResponse) payload);
                WeatherFragment2 fragment = (WeatherFragment2) owner;
                intent.putExtra("district", fragment.cityName);
                Activity activity = fragment.activity;
                intent.setClass(activity, AcWeatherAqi.class);
                fragment.startActivity(intent);
                break;
            }
            case 17: {
                DayCalendarFragment fragment = (DayCalendarFragment) owner;
                String selectedDate = fragment.selectedDate;
                String date = (String) payload;
                Intent intent;
                // A tap on the date that is already selected opens the detail screen with no
                // extras. Any other date adds selectTime, built from the fragment's selectedDate
                // followed by "-00-00". A null selectedDate throws here.
                if (selectedDate.equals(date)) {
                    intent = new Intent();
                    intent.setClass(fragment.activity, AcWnlSc.class);
                    fragment.startActivity(intent);
                } else {
                    intent = new Intent();
                    CommonHelpers.appendAndPutExtra(new StringBuilder(), fragment.selectedDate, "-00-00", intent, "selectTime");
                    intent.setClass(fragment.activity, AcWnlSc.class);
                    fragment.startActivity(intent);
                }
                break;
            }
            case 18: {
                // For users with free activation, the payload layout is hidden. Other users get
                // the payment dialog on the owner activity.
                if (TimeAndVipUtil.isFreeActivation()) {
                    FrameLayout layout = (FrameLayout) payload;
                    layout.setVisibility(View.GONE);
                } else {
                    FragmentActivity activity = (FragmentActivity) owner;
                    VipPayDialog dialog4 = new VipPayDialog(activity);
                    dialog4.create().show();
                }
                break;
            }
            case 19: {
                BaziPanel panel = (BaziPanel) owner;
                DaYun[] daYunItems = panel.daYunItems;
                // The panel's own DaYun array is rendered with the inflater passed as payload.
                panel.fillLuckList((LayoutInflater) payload, daYunItems);
                break;
            }
            case 20: {
                Intent intent = new Intent();
                // Here payload is the launching activity and owner is the event bean, the reverse
                // of most branches.
                Activity activity = (Activity) payload;
                intent.setClass(activity, AcEventDetail.class);
                intent.putExtra("mEventBean", (EventBean) owner);
                activity.startActivity(intent);
                break;
            }
            case 21: {
                BaziResultFragment fragment = (BaziResultFragment) owner;
                FragmentActivity activity = fragment.activity;
                // The text is trimmed and then its spaces become commas, so "甲 乙 丙 " gives
                // "甲,乙,丙". It goes in as the second dialog argument, unlike case 0.
                String content = ((StringBuffer) payload).toString().trim().replace(" ", ",");
                String title = "神煞";
                ActionDialog dialog = new ActionDialog(activity, title, content, "");
                dialog.create().show();
                break;
            }
            case 22: {
                BaziResultFragment fragment = (BaziResultFragment) owner;
                // The fragment's DaYun array is rendered with the inflater passed as payload, as
                // in case 19.
                DaYun[] daYunItems = fragment.daYunArray;
                LayoutInflater inflater = (LayoutInflater) payload;
                fragment.fillDaYun(inflater, daYunItems);
                break;
            }
            case 23: {
                EventPage page = (EventPage) owner;
                // More events are requested only when some are already loaded. An empty list
                // ignores the click.
                boolean hasItems = page.state.items.size() > 0;
                if (hasItems) {
                    page.loadMore();
                }
                break;
            }
            case 24: {
                String text = (String) payload;
                // The title keeps the pillar labels, while the content strips all four labels and
                // then turns spaces into commas. For example, "年柱神煞：甲 乙" gives the title
                // "年柱神煞：甲,乙" and the content "甲,乙".
                String title = text.replace(" ", ",");
                String content = text.replace("年柱神煞：", "")
                        .replace("月柱神煞：", "").replace("日柱神煞：", "")
                        .replace("时柱神煞：", "").replace(" ", ",");
                ActivityXtmpResult activity = (ActivityXtmpResult) owner;
                ActionDialog dialog = new ActionDialog(activity, title, content, "");
                dialog.create().show();
                break;
            }
            case 25: {
                CallbackHolder holder = (CallbackHolder) owner;
                MultiCallback2 callback = (MultiCallback2) holder.callback;
                // Without a callback on the holder the click does nothing, including leaving any
                // loading dialog undismissed.
                if (callback != null) {
                    EventPagePresenter presenter = (EventPagePresenter) callback.target;
                    boolean firstLoad = presenter.state.firstLoad;
                    PageData data = (PageData) payload;
                    // A page id of -1 stands for the combined "all" page
                    boolean empty = firstLoad && data.id == -1L;
                    presenter.isEmpty = empty;
                    // Scrolling is enabled exactly when the page is judged empty.
                    presenter.scroll.enabled = empty;
                    // The adapter is updated with the new page's selected items before any item
                    // swap below.
                    presenter.adapter.update(data.getSelectedItems());
                    DispatchState state = presenter.state;
                    PageData lastData = state.lastData;
                    long lastId = lastData.id;
                    // While refreshing, a switch to a different page first caches the outgoing
                    // page and then restores or reloads the incoming one. Otherwise only the items
                    // are swapped.
                    if (state.refreshing) {
                        if (data.id != lastId) {
                            // Saves the outgoing page's items, scroll offset, page number and
                            // last-page flag into its own PageData. Coming back to it can then
                            // resume where it stopped.
                            lastData.getItems().clear();
                            lastData.getItems().addAll(presenter.items);
                            lastData.scrollX = presenter.scroll.offset;
                            lastData.page = presenter.page;
                            lastData.isLastPage = presenter.recycler.isEnabledLoadMore();
                            // A cached page is reused only when it holds items and is not marked
                            // as the last page. Otherwise paging restarts at page 1 and the loader
                            // fetches with the configured page size, reporting through a
                            // LoadCallback with code 0 that wraps the callback.
                            if (data.getItems().size() > 0 && !data.isLastPage) {
                                presenter.setItems(data.getItems());
                                presenter.page = data.page;
                                RecyclerPreloadView recycler = presenter.recycler;
                                recycler.setEnabledLoadMore(data.isLastPage);
                                recycler.smoothScrollToPosition(0);
                            } else {
                                presenter.page = 1;
                                presenter.loader.loadPage(data.id, presenter.page, presenter.state.pageSize,
                                        new LoadCallback(0, callback));
                            }
                        }
                    } else if (data.id != lastId) {
                        // Outside refresh mode the incoming page's items are shown and the list
                        // scrolls back to the top, with no caching of the outgoing page.
                        presenter.setItems(data.getItems());
                        presenter.recycler.smoothScrollToPosition(0);
                    }
                    // lastData always moves to the clicked page, so the next click compares
                    // against it, and the loading dialog is dismissed on every path where the
                    // callback exists.
                    presenter.state.lastData = data;
                    presenter.loadingDialog.dismiss();
                }
                break;
            }
            case 26: {
                ItemHolder holder = (ItemHolder) owner;
                MultiCallback callback = holder.callback;
                if (callback != null) {
                    View checkView = holder.checkView;
                    boolean selected1 = checkView.isSelected();
                    EventPagePresenter presenter = (EventPagePresenter) callback.target;
                    MediaItem item = (MediaItem) payload;
                    // A result of 0 plays the modal-in animation on the check view and, if
                    // configured, a scale pulse on the checkbox image. A result of -1 returns
                    // before the holder's selection is refreshed.
                    int ballots = presenter.toggleSelection(item, selected1);
                    if (ballots == 0) {
                        Animation animation = AnimationUtils.loadAnimation(presenter.getContext(), AnimRes.ps_anim_modal_in);
                        animation.getDuration();
                        checkView.startAnimation(animation);
                    }
                    if (ballots == -1) {
                        return;
                    }
                    if (ballots == 0) {
                        boolean animate = holder.config.animateOnSelect;
                        if (animate) {
                            ImageView checkbox = holder.imageView;
                            AnimatorSet set = new AnimatorSet();
                            // Both axes scale 1.0 → 1.05 → 1.0 together over 250 ms at a constant
                            // rate, giving a short pulse.
                            set.playTogether(
                                    ObjectAnimator.ofFloat(checkbox, "scaleX", 1.0f, 1.05f, 1.0f),
                                    ObjectAnimator.ofFloat(checkbox, "scaleY", 1.0f, 1.05f, 1.0f)
                            );
                            set.setDuration(250L);
                            set.setInterpolator(new LinearInterpolator());
                            set.start();
                        }
                    } else if (ballots == 1) {
                        boolean animating = holder.config.animateOnSelect;
                    }
                    // The holder works out the item's position and then refreshes its selection
                    // display for that index.
                    int index = holder.indexOf(item);
                    holder.updateSelection(index);
                }
                break;
            }
            case 27: {
                ThumbAdapter adapter = (ThumbAdapter) owner;
                ThumbCallback callback = adapter.callback;
                if (callback != null) {
                    ThumbHolder holder = (ThumbHolder) payload;
                    // The absolute adapter position indexes both cropPaths and thumbItems, so both
                    // lists must stay aligned with the adapter's rows.
                    int index = holder.getAbsoluteAdapterPosition();
                    UCropMultipleActivity cropActivity = (UCropMultipleActivity) callback.activity;
                    // Taps are ignored while the crop activity is processing.
                    if (cropActivity.isProcessing) {
                        break;
                    }
                    String path = cropActivity.resolvePath(cropActivity.cropPaths.get(index));
                    // A path in the uncroppable set shows a toast and leaves the current selection
                    // and crop target unchanged.
                    if (cropActivity.uncroppablePaths.contains(path)) {
                        Toast.makeText(cropActivity.getApplicationContext(), cropActivity.getString(StringRes.ucrop_not_crop), Toast.LENGTH_SHORT).show();
                    } else {
                        ThumbAdapter thumbAdapter = (ThumbAdapter) cropActivity.thumbAdapter;
                        int selectedPosition = thumbAdapter.selectedPosition;
                        // Tapping the already selected thumbnail does nothing. Otherwise the old
                        // row and the new row are both redrawn, and then the crop target switches
                        // to the tapped item.
                        if (selectedPosition != index) {
                            thumbAdapter.notifyItemChanged(selectedPosition);
                            ThumbAdapter current = (ThumbAdapter) cropActivity.thumbAdapter;
                            current.selectedPosition = index;
                            current.notifyItemChanged(index);
                            cropActivity.switchCropTarget((ThumbItem) cropActivity.thumbItems.get(index), index);
                        }
                    }
                }
                break;
            }
            case 28: {
                boolean vip = TimeAndVipUtil.isFreeActivation();
                ThemeBean bean = (ThemeBean) payload;
                MultiTypeViewHolder holder = (MultiTypeViewHolder) owner;
                // A VIP-only theme for a user without free activation shows a toast and opens the
                // membership page. The page is skipped when the current activity is an
                // AcNormalFragment.
                if (!vip && bean.isVip()) {
                    ToastUtil.showToast("会员专享");
                    ThemePickerDialog themeDialog = (ThemePickerDialog) ((JiriAdapter) holder.source).source;
                    if (!(TextFormatter.getActivity(themeDialog) instanceof AcNormalFragment)) {
                        ThemePickerDialog themeDialog2 = (ThemePickerDialog) ((JiriAdapter) holder.source).source;
                        AdNavigator.openNormalPage(TextFormatter.getActivity(themeDialog2), "我的会员");
                    }
                } else {
                    ThemePickerDialog themeDialog = (ThemePickerDialog) ((JiriAdapter) holder.source).source;
                    // The chosen theme id is stored on the picker even when it equals the current
                    // theme, and in that case no dialog appears.
                    themeDialog.themeId = bean.getThemeId();
                    if (ToastUtil.getCurrentThemeId(TextFormatter.getActivity(themeDialog)) != themeDialog.themeId) {
                        Activity currentActivity = TextFormatter.getActivity(themeDialog);
                        String str = "确认将主题替换为：" + bean.getColorStr();
                        int colorId = bean.getColorId();
                        PermissionDialog dialog = new PermissionDialog(currentActivity, 0);
                        dialog.setContentLayout(R.layout.dialog_normal);
                        dialog.setStyle(R.style.IOSAnimStyle);
                        dialog.setGravity(Gravity.CENTER);
                        LinearLayout llTitle = (LinearLayout) dialog.findView(R.id.llTitle);
                        TextView tvRemark = (TextView) dialog.findView(R.id.remark);
                        TextView tvCancel = (TextView) dialog.findView(R.id.cancel);
                        dialog.cancelView = tvCancel;
                        tvCancel.setOnClickListener(dialog);
                        TextView tvContent = (TextView) dialog.findView(R.id.content);
                        TextView btnSure = (TextView) dialog.findView(R.id.sure);
                        dialog.sureView = btnSure;
                        btnSure.setOnClickListener(dialog);
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        Context context = dialog.context;
                        ((WindowManager) context.getSystemService("window")).
                                getDefaultDisplay().getMetrics(outMetrics);
                        // The dialog takes 90 % of the display width, found through WindowManager
                        // metrics: 1440 pixels give 1296.
                        int width = outMetrics.widthPixels * 9 / 10;
                        dialog.setWidth(width);
                        // The header, the message text and the confirm button all take the chosen
                        // theme's colour, as a preview of the switch.
                        llTitle.setBackgroundColor(ColorCompat.getColor(context, colorId));
                        tvContent.setTextColor(ColorCompat.getColor(context, colorId));
                        btnSure.setBackgroundColor(ColorCompat.getColor(context, colorId));
                        if (!TextUtils.isEmpty(str)) {
                            tvContent.setText(str);
                        }
                        String str1 = "注：如切换不成功，请重启APP";
                        if (!TextUtils.isEmpty(str1)) {
                            tvRemark.setText("注：如切换不成功，请重启APP");
                        }
                        // Confirming is routed through a TaggedDispatcher that carries the picker,
                        // the theme bean and code 22, so the listener can apply this theme.
                        dialog.listener = new TaggedDispatcher(themeDialog, bean, 22, false);
                        dialog.create().show();
                    }
                }
                break;
            }
            default: {
                // Any kind outside 0–28 lands here and asks for confirmation before deleting a
                // friend from the weather list. The confirm action goes through a Dispatcher with
                // code 10 that wraps this handler.
                ItemViewHolder2 holder = (ItemViewHolder2) owner;
                JiriAdapter adapter = (JiriAdapter) holder.adapter;
                WeatherListDialog weatherDialog = (WeatherListDialog) adapter.source;
                Activity activity = TextFormatter.getActivity(weatherDialog);
                ConfirmDialog confirmDialog = new ConfirmDialog(activity, "请确认是否删除该好友", "");
                confirmDialog.listener = new Dispatcher(10, this);
                confirmDialog.create().show();
                break;
            }
        }
    }

    /**
     * The key callback is stored as payload, and kind comes last in this argument order.
     */
    public ClickHandler(KeyEvent.Callback callback, Object owner, int kind) {
        this.kind = kind;
        this.payload = callback;
        this.owner = owner;
    }

    // The second int argument is not used
    public ClickHandler(Object owner, int index, Parcelable parcelable, int kind) {
        // The Parcelable is stored as payload, and kind is taken from the last argument.
        this.kind = kind;
        this.owner = owner;
        this.payload = parcelable;
    }
}
