/*
 * Lets the user pick a blood type for each of two people and opens the pairing result screen. Each
 * spinner's listener writes its field. The submit button joins boyType and girlType with "-" into
 * the "result" extra, which ActivityXuexingResult splits. No type in bloodTypes contains "-", so
 * the split yields exactly two parts.
 */
package com.galbetia.wnl.ui.zyxz.lorletro.xuexing;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.almanac.util.ShareTask;

import app.base.BaseActivity;

public class ActivityXuexing extends BaseActivity {
	public MaterialSpinner boySpinner, girlSpinner;
	public TintTextView submitButton;
	/** Each starts as the type its spinner shows (bloodTypes[0]) and changes on a pick. */
	public String boyType = "A型血", girlType = "A型血";
	public RelativeLayout topLayout;
	public final String[] bloodTypes = {"A型血", "B型血", "O型血", "AB型血"};

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("血型配对");

		TintLinearLayout toolbarLayout = findViewById(R.id.ll_toolbar);
		topLayout = findViewById(R.id.mTop);

		boySpinner = findViewById(R.id.boyspinner);
		girlSpinner = findViewById(R.id.grilspinner);
		submitButton = findViewById(R.id.submit);

		// the top banner keeps a 1080:373 ratio across the screen width
		int screenWidth = AppUtil.getScreenWidth(this);
		// Multiplying before the integer division keeps precision: a 720 px wide screen gives 720
		// * 373 / 1080 = 248 px.
		int height = screenWidth * 373 / 1080;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, height);
		topLayout.setLayoutParams(layoutParams);

		boySpinner.setSaveEnabled(false); // the fields they set start anew on a turn, so do their picks (a restored pick calls no listener)
		girlSpinner.setSaveEnabled(false);
		boySpinner.setItems(bloodTypes);
		// The item is one of bloodTypes, so boyType always stays a member of that array.
		boySpinner.setOnItemSelectedListener((view, position, id, item) -> {
			this.boyType = item.toString();
		});

		girlSpinner.setItems(bloodTypes);
		girlSpinner.setOnItemSelectedListener((view, position, id, item) -> {
			this.girlType = item.toString();
		});

		// The fields are read at click time, so the latest picks are the ones sent.
		submitButton.setOnClickListener(v -> {
			Intent intent = new Intent(ActivityXuexing.this, ActivityXuexingResult.class);
			Bundle bundle = new Bundle();
			// With B picked for the boy and AB for the girl, this sends "B型血-AB型血".
			bundle.putString("result", boyType + "-" + girlType);
			intent.putExtras(bundle);
			ActivityXuexing.this.startActivity(intent);
		});
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Home closes the screen and share starts a ShareTask with a fixed promotional text; every
		// path still returns the base class's result.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case R.id.share:
				new ShareTask(this, "选好日子就上好运日历，好运日历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html").execute("");
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.ac_xuexing;
	}

	@Override
	public void onClick(View v) {
		// do nothing
	}
}
