/*
 * Turns a reply listing menu entries into a grid of tappable cells inside a given container. It
 * pads the list so the last row is full, then walks it once, starting a new horizontal row every
 * columnCount items. Each cell is filled from an inflated menu item layout, with thin dividers
 * placed between cells and between rows. Column count, cell width and the inflater all come from
 * the host fragment. The finished table replaces the container's children only at the very end.
 */
package app.almanac3;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.almanac.ClickHandler;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespWxType;
import com.galbetia.almanac.util.AppUtils;
import error.ErrorInfo;
import callback.ResultCallback;
import compat.ColorCompat;

import java.util.ArrayList;
import android.view.Gravity;

// Rebuilds the menu grid from RespWxType: a TableLayout with one LinearLayout
// row per columnCount items, each cell opening a ClickHandler(9, fragment, wxType).
// Falls back to refreshTopGrids() when the result is missing, empty or fails.
public final class MenuGridCallback implements ResultCallback {

    /**
     * Supplies the activity, column count, screen width, inflater, and the divider and fallback
     * helpers; all are read on each callback.
     */
    public final ResultCateFragment host;
    /**
     * Receives the built table; its old children are removed only once a new table is ready.
     */
    public final LinearLayout container;

    public MenuGridCallback(ResultCateFragment host, LinearLayout container) {
        this.host = host;
        this.container = container;
    }

    @Override
    public void onSuccess(Object o) {
        // A null result passes the cast and goes to the fallback; an object of any other type
        // throws ClassCastException here.
        RespWxType resp = (RespWxType) o;
        ResultCateFragment f = host;

        if (resp != null && resp.isResult()) {
            ArrayList<RespWxType.WxType> dataList = resp.getDataList();
            // An empty list is treated like a missing or unsuccessful reply.
            if (dataList != null && dataList.size() > 0) {
                TableLayout tableLayout = new TableLayout(f.activity);
                LinearLayout linearLayout = null;
                // columns4 must be nonzero, since it is used both as a modulus and as the divisor
                // for cell width. The branches below handle 4 and 2 specially and lay out any
                // other value like 4.
                int columnCount = f.columns4;

                // pad the last row with empty cells
                if (dataList.size() % columnCount == 1) {
                    // The checks run in order on the growing list, so once one pads the size to a
                    // multiple, the later checks see a remainder of 0. With 4 columns and 9 items,
                    // 9 % 4 is 1, so three blank items are added and the list becomes 12.
                    for (int i = 0; i < columnCount - 1; i++) {
                        // A blank item has only an empty title, which the cell code treats as a
                        // placeholder with no name, icon, tag or background. Blanks are appended
                        // to the list returned by getDataList.
                        RespWxType.WxType empty = new RespWxType().new WxType();
                        empty.setTitle("");
                        dataList.add(empty);
                    }
                }
                if (dataList.size() % columnCount == 2) {
                    for (int i = 0; i < columnCount - 2; i++) {
                        RespWxType.WxType empty = new RespWxType().new WxType();
                        empty.setTitle("");
                        dataList.add(empty);
                    }
                }
                if (dataList.size() % columnCount == 3) {
                    for (int i = 0; i < columnCount - 3; i++) {
                        RespWxType.WxType empty = new RespWxType().new WxType();
                        empty.setTitle("");
                        dataList.add(empty);
                    }
                }
                if (dataList.size() % columnCount == 4) {
                    for (int i = 0; i < columnCount - 4; i++) {
                        RespWxType.WxType empty = new RespWxType().new WxType();
                        empty.setTitle("");
                        dataList.add(empty);
                    }
                }

                for (int i = 0; i < dataList.size(); i++) {
                    // A new row starts at every multiple of columnCount. The first row gets no
                    // divider above it and later rows get one from addDivider, so linearLayout is
                    // non-null from index 0 on.
                    if (i % columnCount == 0) {
                        if (i != 0) {
                            f.addDivider(tableLayout);
                        }
                        linearLayout = new LinearLayout(f.activity);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        tableLayout.addView(linearLayout,
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    RespWxType.WxType wx = dataList.get(i);
                    LinearLayout ly = new LinearLayout(f.activity);
                    // With 4 columns, cells are square with side screenWidth / 4 in integer
                    // division; for example, 1080 / 4 gives 270 pixels.
                    if (columnCount == 4) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                f.screenWidth / columnCount, f.screenWidth / columnCount);
                        ly.setGravity(Gravity.CENTER_VERTICAL);
                        ly.setLayoutParams(lp);
                        ly.setOrientation(LinearLayout.VERTICAL);
                        // The cell's view id equals its index in the padded list.
                        ly.setId(i);
                        // The item view is inflated without a parent, so its root layout params
                        // are not applied, and ly alone sets the cell's size.
                        View itemView = f.inflater3.inflate(R.layout.list_item_menu4, null);
                        ImageView iconView = itemView.findViewById(R.id.img_icon);
                        ImageView tagView = itemView.findViewById(R.id.img_tag);
                        TextView nameView = itemView.findViewById(R.id.tv_name);
                        nameView.setSelected(true);
                        if (!TextUtils.isEmpty(wx.getTitle())) {
                            nameView.setVisibility(View.VISIBLE);
                            nameView.setText(wx.getTitle() + "");
                        } else {
                            nameView.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(wx.getTitle())) {
                            ly.setBackgroundResource(R.drawable.btn_ok_trans);
                            AppUtils.loadImage(wx.getUrl(), iconView, R.drawable.loading_img2);
                            // Only one tag is set, by priority: free when getIsfree() is 0, else hot,
                            // else new. Otherwise, and for a blank cell, the tag view gets no background.
                            if (wx.getIsfree() == 0) tagView.setBackgroundResource(R.drawable.icon_tag_free);
                            else if (wx.getIshot() == 1) tagView.setBackgroundResource(R.drawable.icon_tag_hot);
                            else if (wx.getIsnew() == 1) tagView.setBackgroundResource(R.drawable.icon_tag_new);
                        }
                        ly.addView(itemView);
                        linearLayout.addView(ly);
                    } else if (columnCount == 2) {
                        // Two columns give half-width cells whose height follows their content,
                        // using the layout that also has a remark line.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                f.screenWidth / columnCount, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ly.setGravity(Gravity.CENTER_VERTICAL);
                        ly.setLayoutParams(lp);
                        ly.setOrientation(LinearLayout.VERTICAL);
                        ly.setId(i);
                        View itemView = f.inflater3.inflate(R.layout.list_item_menu2, null);
                        ImageView iconView = itemView.findViewById(R.id.img_icon);
                        ImageView tagView = itemView.findViewById(R.id.img_tag);
                        TextView nameView = itemView.findViewById(R.id.tv_name);
                        TextView remarkView = itemView.findViewById(R.id.tv_remark);
                        nameView.setSelected(true);
                        if (!TextUtils.isEmpty(wx.getTitle())) {
                            nameView.setVisibility(View.VISIBLE);
                            nameView.setText(wx.getTitle() + "");
                        } else {
                            nameView.setVisibility(View.GONE);
                        }
                        // The remark line is shown or hidden on its own text, independent of
                        // whether the title is empty.
                        if (!TextUtils.isEmpty(wx.getRemark())) {
                            remarkView.setVisibility(View.VISIBLE);
                            remarkView.setText(wx.getRemark() + "");
                        } else {
                            remarkView.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(wx.getTitle())) {
                            ly.setBackgroundResource(R.drawable.btn_ok_trans);
                            AppUtils.loadImage(wx.getUrl(), iconView, R.drawable.loading_img2);
                            if (wx.getIsfree() == 0) tagView.setBackgroundResource(R.drawable.icon_tag_free);
                            else if (wx.getIshot() == 1) tagView.setBackgroundResource(R.drawable.icon_tag_hot);
                            else if (wx.getIsnew() == 1) tagView.setBackgroundResource(R.drawable.icon_tag_new);
                        }
                        ly.addView(itemView);
                        linearLayout.addView(ly);
                    } else {
                        // Any other column count is laid out like the four-column case, as square
                        // cells of screenWidth / columnCount; for example, 1080 / 3 gives 360
                        // pixels.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                f.screenWidth / columnCount, f.screenWidth / columnCount);
                        ly.setGravity(Gravity.CENTER_VERTICAL);
                        ly.setLayoutParams(lp);
                        ly.setOrientation(LinearLayout.VERTICAL);
                        ly.setId(i);
                        View itemView = f.inflater3.inflate(R.layout.list_item_menu4, null);
                        ImageView iconView = itemView.findViewById(R.id.img_icon);
                        ImageView tagView = itemView.findViewById(R.id.img_tag);
                        TextView nameView = itemView.findViewById(R.id.tv_name);
                        nameView.setSelected(true);
                        if (!TextUtils.isEmpty(wx.getTitle())) {
                            nameView.setVisibility(View.VISIBLE);
                            nameView.setText(wx.getTitle() + "");
                        } else {
                            nameView.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(wx.getTitle())) {
                            // Same tag priority as the other branches; setting the tag before the
                            // background and image does not change the result, because each call
                            // targets a different view.
                            if (wx.getIsfree() == 0) {
                                tagView.setBackgroundResource(R.drawable.icon_tag_free);
                            } else if (wx.getIshot() == 1) {
                                tagView.setBackgroundResource(R.drawable.icon_tag_hot);
                            } else if (wx.getIsnew() == 1) {
                                tagView.setBackgroundResource(R.drawable.icon_tag_new);
                            }
                            ly.setBackgroundResource(R.drawable.btn_ok_trans);
                            AppUtils.loadImage(wx.getUrl(), iconView, R.drawable.loading_img2);
                        }
                        ly.addView(itemView);
                        linearLayout.addView(ly);
                    }
                    // Every cell, blank padding cells included, gets a ClickHandler built with
                    // code 9, the fragment and that cell's item.
                    ly.setOnClickListener(new ClickHandler(9, f, wx));
                    // vertical separator after every cell except the last of a row
                    if (!(i % columnCount == columnCount - 1)) {
                        ImageView divider = new ImageView(f.activity);
                        divider.setBackgroundColor(ColorCompat.getColor(f.activity, R.color.list_line));
                        // The divider is 1 pixel wide and spans the row's height; with 4 columns
                        // each row ends up with four cells and three dividers, seven children in
                        // all.
                        linearLayout.addView(divider, new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                        divider.setVisibility(View.VISIBLE);
                    }
                    ly.setVisibility(View.VISIBLE);
                }
                // Closing divider below the last row, matching the ones added between rows.
                f.addDivider(tableLayout);
                // The old grid is cleared only here, after the whole table is built, so a failed
                // or empty reply leaves the previous grid in place.
                container.removeAllViews();
                container.addView(tableLayout);
            } else {
                // Same fallback when the reply succeeded but listed no items.
                f.refreshTopGrids();
            }
        } else {
            f.refreshTopGrids();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Errors take the same fallback as an empty reply, and the container is left untouched.
        host.refreshTopGrids();
    }
}
