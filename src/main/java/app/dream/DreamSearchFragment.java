/*
 * Browses and searches dream entries stored in the local SQLite table ci and shows them in a grid.
 * onCreate opens the database, initView and onClick query it, and onDestroy closes it, so those
 * calls rely on that lifecycle order. initView fills the grid with every row, or only with rows
 * whose menu3 equals category when category is non-empty. The search button replaces the grid
 * contents with rows whose title contains the typed text. Both paths map the id, type, title,
 * menu3 and menu4 columns into DreamItem objects the same way.
 */
package app.dream;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.galbetia.wnl.R;

import app.base.BaseFragment;
import app.database.DatabaseOpener;
import app.data.DreamItem;
import app.work.migration.ToastUtil;
import json.JsonParser;

@SuppressLint("NewApi")
public class DreamSearchFragment extends BaseFragment {
    // 梦境类别
    public String category;
    public GridView resultGrid;
    public EditText searchInput;
    public JsonParser dao;
    public SQLiteDatabase database;

    public MultiItemAdapter adapter;

    // 关键字
    public String keyword;


    @Override
    public int getLayoutId() {
        return R.layout.jiemengresult;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        database = DatabaseOpener.open(getActivity());

        this.dao = new JsonParser(12);
    }

    @Override
    public void initView() {
        searchInput = findViewById(R.id.editText);
        Button searchBtn = findViewById(R.id.searchBtn);
        searchBtn.setOnClickListener(this);

        resultGrid = findViewById(R.id.listView);
        FragmentActivity activity = getActivity();
        MultiItemAdapter itemAdapter = new MultiItemAdapter(0);
        itemAdapter.inflater = LayoutInflater.from(activity);
        this.adapter = itemAdapter;
        resultGrid.setAdapter(adapter);
        // With a null or empty category the column count set by the layout stays unchanged.
        if (!TextUtils.isEmpty(category)) {
            if (category.contains("孕妇"))
                resultGrid.setNumColumns(2);
            else
                resultGrid.setNumColumns(3);
        }

        resultGrid.setOnItemClickListener(new ItemClickHandler(0, this));

        // Stays null when the query returns no rows, so the adapter then receives null rather than
        // an empty array.
        DreamItem[] dataItems = null;
        Cursor cursor;
        if (category != null && !category.equals("")) {
            cursor = database.rawQuery("select * from ci where menu3 = ?", new String[]{category});
        } else {
            cursor = database.rawQuery("select * from ci ", null);
        }
        int count = cursor.getCount();
        if (count > 0) {
            dataItems = new DreamItem[count];
        }
        for (int i = 0; i < count; i++) {
            cursor.moveToNext();
            dataItems[i] = new DreamItem();
            // The id is read as text and parsed, so a non-numeric id throws NumberFormatException.
            dataItems[i].setId(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("id"))));
            dataItems[i].setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
            dataItems[i].setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            dataItems[i].setMenu3(cursor.getString(cursor.getColumnIndexOrThrow("menu3")));
            dataItems[i].setMenu4(cursor.getString(cursor.getColumnIndexOrThrow("menu4")));
        }
        // Closed before the adapter is updated, because every row has already been copied into a
        // DreamItem.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        adapter.data = dataItems;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchBtn: {
                keyword = searchInput.getText().toString();
                // Empty input only shows a toast; the grid keeps its current rows.
                if (keyword.equals("")) {
                    ToastUtil.showToast("请输入梦境");
                    return;
                }

                DreamItem[] dataItems = null;
                // The keyword is bound as a parameter and wrapped in % on both sides, so typing
                // cat matches a title such as black cat; a % or _ typed by the user also acts as a
                // wildcard.
                Cursor cursor = database.rawQuery("select * from ci where title like ?",
                        new String[]{"%" + keyword + "%"});
                int count = cursor.getCount();
                if (count > 0) {
                    dataItems = new DreamItem[count];
                }
                for (int i = 0; i < count; i++) {
                    cursor.moveToNext();
                    dataItems[i] = new DreamItem();
                    dataItems[i].setId(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("id"))));
                    dataItems[i].setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                    dataItems[i].setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                    dataItems[i].setMenu3(cursor.getString(cursor.getColumnIndexOrThrow("menu3")));
                    dataItems[i].setMenu4(cursor.getString(cursor.getColumnIndexOrThrow("menu4")));
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                // When nothing matches, the previous rows stay in the grid and only the input is
                // cleared.
                if (dataItems != null && dataItems.length > 0) {
                    adapter.data = dataItems;
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast("没有查询到该梦境，请重新输入");
                    searchInput.setText("");
                }
                break;
            }
            default:
                break;
        }
    }
}
