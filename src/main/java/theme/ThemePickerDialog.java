/*
 * Builds a bottom-anchored, screen-wide dialog with two tabs: a grid of theme colours and a grid
 * of centre backgrounds, swapped by onClick on the two tab buttons. The constructor ticks one of
 * three launcher previews from the current alias and wires them to ThemeClickListener. It builds
 * the twenty colour beans, flagging the one whose id matches the stored themeId, and loads them
 * into a five-column grid. It then sets up a two-column background grid whose adapter shares
 * selectedLifus with this dialog and starts a list request. Taps on background tiles arrive at
 * onItemClick, which writes the ThemeBg preference, posts a ThemeChangedEvent and keeps the single
 * selection in selectedLifus. ThemeClickListener writes back into themeId and titleLayout.
 */
package theme;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.almanac2.JiriAdapter;
import app.api.WnlApi;
import app.base.BaseDialog;
import app.base.OnAdapterPositionListener;
import app.base.OnItemClickListener;
import app.core.PrefsTaskHandler;
import app.dispatch2.CropDispatcher;
import app.main.Dispatcher;
import app.media.util.MediaUtilHelper;
import app.misc.ActionDispatcher;
import app.misc.TaggedDispatcher;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.ThemeBean;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import drawing.IndexedText;

import event.ThemeChangedEvent;

import org.greenrobot.eventbus.EventBus;

import picker.PickResultCallback;

import settings.AppSettings;

import java.util.ArrayList;

public final class ThemePickerDialog extends BaseDialog implements View.OnClickListener, OnAdapterPositionListener, OnItemClickListener {
    public final WrapRecyclerView centerBgRecycler;
    public final TintButton centerBgButton;
    /**
     * Shared by reference with bgAdapter as its lifuList; holds at most maxSelect chosen
     * backgrounds, and the view holder ticks check boxes from it whenever it is non-empty.
     */
    public final ArrayList selectedLifus = new ArrayList();
    public final ImageView select1Check;
    public final ImageView select1Image;
    public final ImageView select2Check;
    public final ImageView select2Image;
    public final ImageView select3Check;
    public final ImageView select3Image;
    /**
     * URL of the last chosen background; the view holder compares tiles against it while
     * selectedLifus is empty, and it stays null until a tile past position 1 is picked.
     */
    public String selectedPicUrl;
    public final TextView closeText;
    public final ArrayList themeBeans;
    /**
     * Loaded from saved settings in the constructor and overwritten by ThemeClickListener when a
     * launcher preview is chosen.
     */
    public int themeId;
    public final LinearLayout themeLayout;
    public final TintButton themeButton;
    public final TintRelativeLayout titleLayout;
    public final WrapRecyclerView themeRecycler;

    /**
     * Caps selectedLifus; at 1 a new pick replaces the previous one instead of being ignored.
     */
    public final int maxSelect = 1;
    public final ArrayList backgroundList = new ArrayList();
    public final ThemeAdapter bgAdapter;
    public final JiriAdapter themeAdapter;

    /**
     * Order inside matters: views are found before listeners attach, themeId is read before the
     * beans compare against it, and both adapters are set before the list request starts.
     */
    public ThemePickerDialog(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        setContentLayout(R.layout.dialog_theme_picker);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        setWidth(AppUtils.getScreenWidth(fragmentActivity));
        this.titleLayout = (TintRelativeLayout) findView(R.id.ll_title);
        this.themeButton = (TintButton) findView(R.id.btnTheme);
        this.centerBgButton = (TintButton) findView(R.id.btnCenterBg);
        this.themeLayout = (LinearLayout) findView(R.id.llTheme);
        this.themeRecycler = (WrapRecyclerView) findView(R.id.rvTheme);
        this.select1Image = (ImageView) findView(R.id.imgSelect1);
        this.select1Check = (ImageView) findView(R.id.imgSelect1Check);
        this.select2Image = (ImageView) findView(R.id.imgSelect2);
        this.select2Check = (ImageView) findView(R.id.imgSelect2Check);
        this.select3Image = (ImageView) findView(R.id.imgSelect3);
        this.select3Check = (ImageView) findView(R.id.imgSelect3Check);
        this.centerBgRecycler = (WrapRecyclerView) findView(R.id.rvCenterBg);
        this.closeText = (TextView) findView(R.id.tvClose);
        // Ticks the preview that matches the current launcher alias; an empty or unrecognised
        // alias leaves all three check marks as the layout defines them.
        String launcherAlias = AppUtils.getLauncherAlias(TextFormatter.getActivity(this));
        if (!TextUtils.isEmpty(launcherAlias) && launcherAlias.equals("com.galbetia.wnl.ui.Welcome")) {
            this.select1Check.setVisibility(View.VISIBLE);
            this.select2Check.setVisibility(View.GONE);
            this.select3Check.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(launcherAlias) && launcherAlias.equals("com.galbetia.wnl.ui.WelcomeNew")) {
            this.select1Check.setVisibility(View.GONE);
            this.select2Check.setVisibility(View.VISIBLE);
            this.select3Check.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(launcherAlias) && launcherAlias.equals("com.galbetia.wnl.ui.WelcomeNew2")) {
            this.select1Check.setVisibility(View.GONE);
            this.select2Check.setVisibility(View.GONE);
            this.select3Check.setVisibility(View.VISIBLE);
        }
        // Types 0 to 2 switch the alias and theme, type 3 on the close text dismisses the dialog.
        this.select1Image.setOnClickListener(new ThemeClickListener(this, 0));
        this.select2Image.setOnClickListener(new ThemeClickListener(this, 1));
        this.select3Image.setOnClickListener(new ThemeClickListener(this, 2));
        this.closeText.setOnClickListener(new ThemeClickListener(this, 3));
        this.themeButton.setOnClickListener(this);
        this.centerBgButton.setOnClickListener(this);
        // Must come before the beans below, since each bean sets its select flag by comparing its
        // id with this value.
        this.themeId = ToastUtil.getThemeId(TextFormatter.getActivity(this));
        this.themeBeans = new ArrayList();
        // Theme ids are not contiguous: beans 1 to 9 use ids 1 to 9, beans 10 to 19 use ids 16 to
        // 25, and bean 20 uses 32. A stored id such as 10 therefore selects no bean.
        ThemeBean themeBean = new ThemeBean();
        themeBean.setColorId(R.color.theme1);
        themeBean.setThemeId(1);
        themeBean.setColorStr("喜火色");
        if (this.themeId == 1) {
            themeBean.setSelect(true);
        }
        // Every bean is built with the VIP flag off, so none of the colours is marked
        // members-only.
        themeBean.setVip(false);
        ThemeBean themeBean2 = new ThemeBean();
        themeBean2.setColorId(R.color.theme2);
        themeBean2.setThemeId(2);
        themeBean2.setColorStr("喜水色");
        if (this.themeId == 2) {
            themeBean2.setSelect(true);
        }
        themeBean2.setVip(false);
        ThemeBean themeBean3 = new ThemeBean();
        themeBean3.setColorId(R.color.theme3);
        themeBean3.setThemeId(3);
        themeBean3.setColorStr("喜木色");
        if (this.themeId == 3) {
            themeBean3.setSelect(true);
        }
        themeBean3.setVip(false);
        ThemeBean themeBean4 = new ThemeBean();
        themeBean4.setColorId(R.color.theme4);
        themeBean4.setThemeId(4);
        themeBean4.setColorStr("喜金色");
        if (this.themeId == 4) {
            themeBean4.setSelect(true);
        }
        themeBean4.setVip(false);
        ThemeBean themeBean5 = new ThemeBean();
        themeBean5.setColorId(R.color.theme5);
        themeBean5.setThemeId(5);
        themeBean5.setColorStr("喜土色");
        if (this.themeId == 5) {
            themeBean5.setSelect(true);
        }
        themeBean5.setVip(false);
        ThemeBean themeBean6 = new ThemeBean();
        themeBean6.setColorId(R.color.theme6);
        themeBean6.setThemeId(6);
        themeBean6.setColorStr("炎黄色");
        if (this.themeId == 6) {
            themeBean6.setSelect(true);
        }
        themeBean6.setVip(false);
        ThemeBean themeBean7 = new ThemeBean();
        themeBean7.setColorId(R.color.theme7);
        themeBean7.setThemeId(7);
        themeBean7.setColorStr("洗朱");
        if (this.themeId == 7) {
            themeBean7.setSelect(true);
        }
        themeBean7.setVip(false);
        ThemeBean themeBean8 = new ThemeBean();
        themeBean8.setColorId(R.color.theme8);
        themeBean8.setThemeId(8);
        themeBean8.setColorStr("粉色");
        if (this.themeId == 8) {
            themeBean8.setSelect(true);
        }
        themeBean8.setVip(false);
        ThemeBean themeBean9 = new ThemeBean();
        themeBean9.setColorId(R.color.theme9);
        themeBean9.setThemeId(9);
        themeBean9.setColorStr("蓝色");
        if (this.themeId == 9) {
            themeBean9.setSelect(true);
        }
        themeBean9.setVip(false);
        ThemeBean themeBean10 = new ThemeBean();
        themeBean10.setColorId(R.color.theme10);
        themeBean10.setThemeId(16);
        themeBean10.setColorStr("香色");
        if (this.themeId == 16) {
            themeBean10.setSelect(true);
        }
        themeBean10.setVip(false);
        ThemeBean themeBean11 = new ThemeBean();
        themeBean11.setColorId(R.color.theme11);
        themeBean11.setThemeId(17);
        themeBean11.setColorStr("钝色");
        if (this.themeId == 17) {
            themeBean11.setSelect(true);
        }
        themeBean11.setVip(false);
        ThemeBean themeBean12 = new ThemeBean();
        themeBean12.setColorId(R.color.theme12);
        themeBean12.setThemeId(18);
        themeBean12.setColorStr("紫色");
        if (this.themeId == 18) {
            themeBean12.setSelect(true);
        }
        themeBean12.setVip(false);
        ThemeBean themeBean13 = new ThemeBean();
        themeBean13.setColorId(R.color.theme13);
        themeBean13.setThemeId(19);
        themeBean13.setColorStr("蓝色");
        if (this.themeId == 19) {
            themeBean13.setSelect(true);
        }
        themeBean13.setVip(false);
        ThemeBean themeBean14 = new ThemeBean();
        themeBean14.setColorId(R.color.theme14);
        themeBean14.setThemeId(20);
        themeBean14.setColorStr("煤竹色");
        if (this.themeId == 20) {
            themeBean14.setSelect(true);
        }
        themeBean14.setVip(false);
        ThemeBean themeBean15 = new ThemeBean();
        themeBean15.setColorId(R.color.theme15);
        themeBean15.setThemeId(21);
        themeBean15.setColorStr("红色");
        if (this.themeId == 21) {
            themeBean15.setSelect(true);
        }
        themeBean15.setVip(false);
        ThemeBean themeBean16 = new ThemeBean();
        themeBean16.setColorId(R.color.theme16);
        themeBean16.setThemeId(22);
        themeBean16.setColorStr("黄茶");
        if (this.themeId == 22) {
            themeBean16.setSelect(true);
        }
        themeBean16.setVip(false);
        ThemeBean themeBean17 = new ThemeBean();
        themeBean17.setColorId(R.color.theme17);
        themeBean17.setThemeId(23);
        themeBean17.setColorStr("生壁色");
        if (this.themeId == 23) {
            themeBean17.setSelect(true);
        }
        themeBean17.setVip(false);
        ThemeBean themeBean18 = new ThemeBean();
        themeBean18.setColorId(R.color.theme18);
        themeBean18.setThemeId(24);
        themeBean18.setColorStr("薄花色");
        if (this.themeId == 24) {
            themeBean18.setSelect(true);
        }
        themeBean18.setVip(false);
        ThemeBean themeBean19 = new ThemeBean();
        themeBean19.setColorId(R.color.theme19);
        themeBean19.setThemeId(25);
        themeBean19.setColorStr("墨");
        if (this.themeId == 25) {
            themeBean19.setSelect(true);
        }
        themeBean19.setVip(false);
        ThemeBean themeBean20 = new ThemeBean();
        themeBean20.setColorId(R.color.theme20);
        themeBean20.setThemeId(32);
        themeBean20.setColorStr("勿忘草色");
        if (this.themeId == 32) {
            themeBean20.setSelect(true);
        }
        themeBean20.setVip(false);
        // Display order differs from id order: beans 6 to 20 come first, then 4, 3, 2, 1 and 5, so
        // a colour's grid position is not its id.
        this.themeBeans.add(themeBean6);
        this.themeBeans.add(themeBean7);
        this.themeBeans.add(themeBean8);
        this.themeBeans.add(themeBean9);
        this.themeBeans.add(themeBean10);
        this.themeBeans.add(themeBean11);
        this.themeBeans.add(themeBean12);
        this.themeBeans.add(themeBean13);
        this.themeBeans.add(themeBean14);
        this.themeBeans.add(themeBean15);
        this.themeBeans.add(themeBean16);
        this.themeBeans.add(themeBean17);
        this.themeBeans.add(themeBean18);
        this.themeBeans.add(themeBean19);
        this.themeBeans.add(themeBean20);
        this.themeBeans.add(themeBean4);
        this.themeBeans.add(themeBean3);
        this.themeBeans.add(themeBean2);
        this.themeBeans.add(themeBean);
        this.themeBeans.add(themeBean5);
        // Five columns, so the twenty colours fill four rows.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(TextFormatter.getActivity(this), 5);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.themeRecycler.setLayoutManager(linearLayoutManager);
        Activity activity = TextFormatter.getActivity(this);
        this.themeAdapter = new JiriAdapter(this, activity, 8);
        // Item taps from this adapter also reach onItemClick, which acts only on views with the
        // background tile or check-box ids.
        this.themeAdapter.setItemListener(this);
        this.themeRecycler.setAdapter(this.themeAdapter);
        this.themeAdapter.setItems(this.themeBeans);
        // Background tiles are laid out two per row.
        LinearLayoutManager bgLayoutManager = new GridLayoutManager(TextFormatter.getActivity(this), 2);
        bgLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.centerBgRecycler.setLayoutManager(bgLayoutManager);
        Activity activity2 = TextFormatter.getActivity(this);
        // Passing selectedLifus by reference is what lets onItemClick change the check state the
        // view holder shows on rebind.
        this.bgAdapter = new ThemeAdapter(this, activity2, this.selectedLifus);
        this.bgAdapter.setItemListener(this);
        // The tile image and its check box both route to onItemClick, which treats them the same.
        this.bgAdapter.registerDelegate(R.id.imgThemeBg, this);
        this.bgAdapter.registerDelegate(R.id.cbCheck2, this);
        this.centerBgRecycler.setAdapter(this.bgAdapter);
        RespLifuList respLifuList = new RespLifuList();
        this.backgroundList.add(respLifuList.new Lifu());
        RespLifuList respLifuList2 = new RespLifuList();
        this.backgroundList.add(respLifuList2.new Lifu());
        // Starts the background list request; its result goes to the Dispatcher built with this
        // dialog, not to this constructor.
        WnlApi.getInstance().fetchList(62, 0, new Dispatcher(6, this));
        // Opens on the theme tab, the same state onClick sets for btnTheme.
        this.themeLayout.setVisibility(View.VISIBLE);
        this.centerBgRecycler.setVisibility(View.GONE);
        this.themeButton.setSelected(true);
        this.centerBgButton.setSelected(false);
    }

    @Override
    public final void onItemClick(int i, View view) {
        // Positions 0 and 1 are the fixed action tiles that ThemeViewHolder draws as custom
        // background and restore default; later positions are fetched backgrounds.
        if (view.getId() == R.id.imgThemeBg || view.getId() == R.id.cbCheck2) {
            if (i == 0) {
                if (TimeAndVipUtil.isFreeActivation()) {
                    // pick a custom background image and crop it
                    Activity activity = TextFormatter.getActivity(this);
                    ActionDispatcher callback = new ActionDispatcher(activity);
                    TaggedDispatcher dispatcher = new TaggedDispatcher(callback);
                    // The cropper pulled from the dispatcher gets the shared media helper, then
                    // its fields are reset, then a fresh crop config is attached before the picker
                    // opens.
                    MediaUtilHelper mHelper = AppUtils.mediaHelper;
                    CropDispatcher imageCropper = (CropDispatcher) dispatcher.first;
                    imageCropper.mediaHelper = mHelper;
                    dispatcher.resetCropFields();
                    IndexedText config = new IndexedText(1);
                    config.rowIndex = 500;
                    config.colIndex = 300;
                    imageCropper.cropConfig = config;
                    // The picked image is handled by the callback; this path returns without
                    // touching selectedPicUrl or selectedLifus.
                    dispatcher.launchPictureSelectorWithCallback(new PickResultCallback());
                    return;
                }
                // Non-members see the toast and the membership page; no picker is launched.
                ToastUtil.showToast("会员专享");
                AdNavigator.openNormalPage(TextFormatter.getActivity(this), "我的会员");
            } else if (i == 1) {
                AppSettings appSettings = AppSettings.prefsHandler;
                // An empty value under the ThemeBg key is the restore-default choice; the event
                // lets subscribers redraw, while the grid's selection state is left as it is.
                appSettings.target.putPreference("", "ThemeBg");
                EventBus.getDefault().post(new ThemeChangedEvent());
            } else {
                // Assumes every item past position 1 is a RespLifuList.Lifu.
                RespLifuList.Lifu model = (RespLifuList.Lifu) this.bgAdapter.items.get(i);
                // A non-empty price marks a members-only background; members may pick it whatever
                // its price, and free items need no check.
                if (!TextUtils.isEmpty(model.getPrice()) && !TimeAndVipUtil.isFreeActivation()) {
                    ToastUtil.showToast("会员专享");
                    AdNavigator.openNormalPage(TextFormatter.getActivity(this), "我的会员");
                    return;
                }
                // Stored before the preference write so the rebind of this tile and the saved
                // ThemeBg value use the same URL.
                this.selectedPicUrl = model.getPicUrl();
                this.bgAdapter.notifyItemChanged(i);
                AppSettings appSettings = AppSettings.prefsHandler;
                String url = this.selectedPicUrl;
                appSettings.target.putPreference(url, "ThemeBg");
                EventBus.getDefault().post(new ThemeChangedEvent());
                // keep at most maxSelect backgrounds selected, replacing the old one in single-select mode
                int max = this.maxSelect;
                ArrayList mutList = this.selectedLifus;
                // Example: if the item at position 4 is selected and position 7 is tapped, the old
                // item is removed, its index 4 is found and rebound, then item 7 is added, leaving
                // one entry.
                if (max == 1 && mutList.size() == 1) {
                    ArrayList oldItems = (ArrayList) this.bgAdapter.items;
                    if (oldItems != null) {
                        // indexOf returns -1 when the removed item is no longer among the
                        // adapter's items, and then no rebind is requested.
                        int positionIndex = oldItems.indexOf(mutList.remove(0));
                        if (positionIndex != -1) {
                            this.bgAdapter.notifyItemChanged(positionIndex);
                        }
                    }
                    mutList.add(model);
                } else if (mutList.size() < max) {
                    mutList.add(model);
                }
                // Rebinds the tapped tile again after the list change so its check box reflects
                // the new selection.
                this.bgAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * No per-position work is done when a row is bound.
     */
    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) {
    }

    /**
     * Switches tabs: btnCenterBg shows the background grid, btnTheme the theme layout, and any
     * other id is ignored. Each branch keeps the two buttons' selected states opposite.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btnCenterBg) {
            if (id == R.id.btnTheme) {
                this.themeLayout.setVisibility(View.VISIBLE);
                this.centerBgRecycler.setVisibility(View.GONE);
                this.themeButton.setSelected(true);
                this.centerBgButton.setSelected(false);
                return;
            }
            return;
        }
        this.centerBgRecycler.setVisibility(View.VISIBLE);
        this.themeLayout.setVisibility(View.GONE);
        this.centerBgButton.setSelected(true);
        this.themeButton.setSelected(false);
    }
}
