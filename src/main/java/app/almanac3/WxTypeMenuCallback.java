/*
 * Turns a menu-type response into a grid of tappable cells and puts it in the container. A
 * non-empty list is first padded with untitled entries to fill more of the last row. It is then
 * walked by index: each run of columnCount entries becomes a horizontal row in a TableLayout, with
 * the activity's dividers between rows. Each cell gets sizing and an item layout chosen by the
 * column count, plus an icon, a tag and a ClickHandler. A finishing or destroyed activity draws
 * nothing. A failed, null or empty response, and onError, fall back to refreshWxLists.
 */
package app.almanac3;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.almanac.ClickHandler;
import callback.ResultCallback;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespWxType;
import com.galbetia.wnl.ui.zysm.ActivityZysmCore;
import com.galbetia.almanac.util.AppUtils;
import error.ErrorInfo;
import compat.ColorCompat;

import java.util.ArrayList;

/**
 * Builds the menu grid from the returned menu types.
 */
public final class WxTypeMenuCallback implements ResultCallback {
    /**
     * Supplies the column count, cell width, inflater, dividers and fallback refresh, and is the
     * context for every view built here.
     */
    public final ActivityZysmCore activity;
    /**
     * Receives the finished grid; its previous children are removed first.
     */
    public final LinearLayout container;

    public WxTypeMenuCallback(ActivityZysmCore activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onSuccess(Object o) {
        if (activity.isFinishing() || activity.isDestroyed()) return; // a page closed or turned meanwhile draws nothing
        RespWxType resp = (RespWxType) o;
        final ActivityZysmCore c = activity;
        // A null response or false result skips the grid and asks the activity to refresh its
        // lists instead.
        if (resp == null || !resp.isResult()) {
            c.refreshWxLists();
        } else {
            final ArrayList<RespWxType.WxType> dataList = resp.getDataList();
            if (dataList != null && dataList.size() > 0) {
                // Read once and used by every modulo and width below. It must be positive: zero
                // makes the remainder checks throw ArithmeticException.
                final int columnCount = c.wxZeroCount;
                TableLayout tableLayout = new TableLayout(c);
                // Prefill a few items to avoid empty cells in the grid.
                if (dataList.size() % columnCount == 1) {
                    // Remainder 1 needs columnCount - 1 fillers. With 4 columns and 5 items, 5 % 4
                    // == 1, so three blanks are appended and 8 items fill two rows.
                    for (int i = 0; i < columnCount - 1; i++) {
                        RespWxType.WxType temp = new RespWxType().new WxType();
                        // Fillers carry only an empty title, which later hides the name and skips
                        // the background and icon load.
                        temp.setTitle("");
                        dataList.add(temp);
                    }
                }
                // After a previous pad the size is a multiple of columnCount, so this check sees 0
                // and adds nothing. It acts only on an original remainder of 2: with 4 columns and
                // 6 items, two blanks make 8.
                if (dataList.size() % columnCount == 2) {
                    for (int i = 0; i < columnCount - 2; i++) {
                        RespWxType.WxType temp = new RespWxType().new WxType();
                        temp.setTitle("");
                        dataList.add(temp);
                    }
                }
                // Remainder 3 needs at least 4 columns: 7 items in 4 columns gain one blank and
                // make 8.
                if (dataList.size() % columnCount == 3) {
                    for (int i = 0; i < columnCount - 3; i++) {
                        RespWxType.WxType temp = new RespWxType().new WxType();
                        temp.setTitle("");
                        dataList.add(temp);
                    }
                }
                // Remainder 4 arises only with 5 or more columns: 9 items in 5 columns gain one
                // blank and make 10. Remainders of 5 and above are not padded, so the last row
                // stays short.
                if (dataList.size() % columnCount == 4) {
                    for (int i = 0; i < columnCount - 4; i++) {
                        RespWxType.WxType temp = new RespWxType().new WxType();
                        temp.setTitle("");
                        dataList.add(temp);
                    }
                }

                // Always assigned at i == 0, because 0 % columnCount is 0, so no cell is added to
                // a null row.
                LinearLayout tableRow = null;
                for (int i = 0; i < dataList.size(); i++) {
                    // Position within the row: with 4 columns, index 5 gives 1, the second cell of
                    // the second row.
                    int rowX = i % columnCount;
                    if (rowX == 0) {
                        // Dividers go between rows here; the one under the last row is added after
                        // the loop.
                        if (i != 0) {
                            // line
                            c.addDivider(tableLayout);
                        }
                        tableRow = new LinearLayout(c);
                        tableRow.setOrientation(LinearLayout.HORIZONTAL);
                        // Rows span the table width and wrap the height of their cells.
                        tableLayout.addView(tableRow, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    final RespWxType.WxType mi = dataList.get(i);
                    // Outer cell: it takes the size, background, id and click handler, and wraps
                    // the inflated item view.
                    LinearLayout linearLayout = new LinearLayout(c);
                    LinearLayout.LayoutParams params = null;

                    // Square cells of columnWidth / 4 per side, using integer division: a width of
                    // 1080 gives 270 by 270.
                    if (columnCount == 4) {
                        // 4列的样式
                        params = new LinearLayout.LayoutParams(
                                c.columnWidth / columnCount, c.columnWidth
                                / columnCount);
                        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayout.setLayoutParams(params);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        // Ids equal the list index, so each build reuses 0 to size - 1.
                        linearLayout.setId(i);

                        // Inflated with a null root, so the XML root's layout params are dropped;
                        // the cell's params set above decide the size.
                        View itemView = c.layoutInflater.inflate(
                                R.layout.list_item_menu4, null);
                        ImageView imgIcon = (ImageView) itemView
                                .findViewById(R.id.img_icon);
                        ImageView imgTag = (ImageView) itemView
                                .findViewById(R.id.img_tag);
                        TextView tvName = (TextView) itemView
                                .findViewById(R.id.tv_name);
                        tvName.setSelected(true);

                        // An empty title hides the name rather than showing blank text.
                        if (!TextUtils.isEmpty(mi.getTitle())) {
                            tvName.setVisibility(View.VISIBLE);
                            tvName.setText(mi.getTitle() + "");
                        } else {
                            tvName.setVisibility(View.GONE);
                        }
                        // Only titled entries get the pressable background and an icon load, with
                        // loading_img2 passed along, so fillers stay plain.
                        if (!TextUtils.isEmpty(mi.getTitle())) {
                            linearLayout.setBackgroundResource(R.drawable.btn_ok_trans);
                            AppUtils.loadImage(mi.getUrl(), imgIcon,
                                    R.drawable.loading_img2);
                        }
                        // 0免费
                        if (mi.getIsfree() == 0) {
                            imgTag.setBackgroundResource(R.drawable.icon_tag_free);
                        } else {
                            // 1热门
                            if (mi.getIshot() == 1) {
                                // Hot wins over new when both are 1; a paid entry with neither
                                // flag gets no tag image.
                                imgTag.setBackgroundResource(R.drawable.icon_tag_hot);
                            } else if (mi.getIsnew() == 1) {
                                // 1新增
                                imgTag.setBackgroundResource(R.drawable.icon_tag_new);
                            }
                        }
                        linearLayout.addView(itemView);
                        // Cell joins the current row before its separator line, which is added
                        // below.
                        tableRow.addView(linearLayout);
                    } else if (columnCount == 2) {
                        // 2列的样式
                        params = new LinearLayout.LayoutParams(c.columnWidth
                                / columnCount, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Half-width cells of wrapped height: 1080 gives 540 wide. The two-column
                        // item layout also has a remark line.
                        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayout.setLayoutParams(params);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setId(i);

                        View itemView = c.layoutInflater.inflate(
                                R.layout.list_item_menu2, null);
                        ImageView imgIcon = (ImageView) itemView
                                .findViewById(R.id.img_icon);
                        ImageView imgTag = (ImageView) itemView
                                .findViewById(R.id.img_tag);
                        TextView tvName = (TextView) itemView
                                .findViewById(R.id.tv_name);
                        // Remark view exists only in the two-column layout.
                        TextView tvRmark = (TextView) itemView
                                .findViewById(R.id.tv_remark);
                        tvName.setSelected(true);
                        if (!TextUtils.isEmpty(mi.getTitle())) {
                            tvName.setVisibility(View.VISIBLE);
                            tvName.setText(mi.getTitle() + "");
                        } else {
                            tvName.setVisibility(View.GONE);
                        }
                        // An empty remark hides its line, just as an empty name does.
                        if (!TextUtils.isEmpty(mi.getRemark())) {
                            tvRmark.setVisibility(View.VISIBLE);
                            tvRmark.setText(mi.getRemark() + "");
                        } else {
                            tvRmark.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(mi.getTitle())) {
                            linearLayout.setBackgroundResource(R.drawable.btn_ok_trans);
                            AppUtils.loadImage(mi.getUrl(), imgIcon,
                                    R.drawable.loading_img2);
                        }

                        // 0免费
                        if (mi.getIsfree() == 0) {
                            imgTag.setBackgroundResource(R.drawable.icon_tag_free);
                        } else {
                            // 1热门
                            if (mi.getIshot() == 1) {
                                imgTag.setBackgroundResource(R.drawable.icon_tag_hot);
                            } else if (mi.getIsnew() == 1) {
                                // 1新增
                                imgTag.setBackgroundResource(R.drawable.icon_tag_new);
                            }
                        }
                        linearLayout.addView(itemView);
                        tableRow.addView(linearLayout);
                    } else {
                        // Any other column count, such as 3 or 5, reuses the square sizing and
                        // four-column item layout: 1080 / 3 gives 360 by 360.
                        params = new LinearLayout.LayoutParams(
                                c.columnWidth / columnCount, c.columnWidth
                                / columnCount);
                        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayout.setLayoutParams(params);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setId(i);

                        View itemView = c.layoutInflater.inflate(
                                R.layout.list_item_menu4, null);
                        ImageView imgIcon = (ImageView) itemView
                                .findViewById(R.id.img_icon);
                        ImageView imgTag = (ImageView) itemView
                                .findViewById(R.id.img_tag);
                        TextView tvName = (TextView) itemView
                                .findViewById(R.id.tv_name);
                        tvName.setSelected(true);
                        if (!TextUtils.isEmpty(mi.getTitle())) {
                            tvName.setVisibility(View.VISIBLE);
                            tvName.setText(mi.getTitle() + "");
                        } else {
                            tvName.setVisibility(View.GONE);
                        }
                        // 0免费
                        if (mi.getIsfree() == 0) {
                            imgTag.setBackgroundResource(R.drawable.icon_tag_free);
                        } else {
                            // 1热门
                            if (mi.getIshot() == 1) {
                                imgTag.setBackgroundResource(R.drawable.icon_tag_hot);
                            } else if (mi.getIsnew() == 1) {
                                // 1新增
                                imgTag.setBackgroundResource(R.drawable.icon_tag_new);
                            }
                        }
                        // Same background and icon rule as the other branches, applied here after
                        // the tag.
                        if (!TextUtils.isEmpty(mi.getTitle())) {
                            linearLayout.setBackgroundResource(R.drawable.btn_ok_trans);
                            AppUtils.loadImage(mi.getUrl(), imgIcon,
                                    R.drawable.loading_img2);
                        }
                        // Item into cell, then cell into the current row, as in the other
                        // branches.
                        linearLayout.addView(itemView);
                        tableRow.addView(linearLayout);
                    }
                    // Every cell gets a ClickHandler built with 7, the activity and its entry,
                    // padded blanks included.
                    linearLayout.setOnClickListener(new ClickHandler(7,
                            c, mi));
                    // A 1-pixel vertical line follows every cell except the last column. With 4
                    // columns, cells at rowX 0, 1 and 2 get one, so a full row holds 4 cells and 3
                    // lines.
                    if (rowX != columnCount - 1) {
                        // add line
                        ImageView line = new ImageView(c);
                        ViewGroup.LayoutParams lineparams = new ViewGroup.LayoutParams(1,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        line.setBackgroundColor(ColorCompat.getColor(c, R.color.list_line));
                        tableRow.addView(line, lineparams);
                        line.setVisibility(View.VISIBLE);
                    }
                    linearLayout.setVisibility(View.VISIBLE);
                }
                // Closing divider under the last row, matching those added between rows.
                c.addDivider(tableLayout);
                // Clearing first stops repeated responses from stacking grids; the container ends
                // with this one table.
                container.removeAllViews();
                container.addView(tableLayout);
            } else {
                // A null or empty list falls back the same way as a failed response.
                c.refreshWxLists();
            }
        }
    }

    @Override
    public final void onError(ErrorInfo e) {
        // Unlike onSuccess, no finishing or destroyed check runs before the fallback refresh.
        activity.refreshWxLists();
    }
}
