/*
 * Shows the result of a blood-type pairing. onCreate reads the two types from the "result" extra,
 * shows a loading state and enqueues a request for a RespXuexingList. The response passes through
 * two CallbackWrapper layers to an XuexingResultCallback that holds this activity. The view fields
 * are public, so that callback can reach them.
 */
package com.galbetia.wnl.ui.zyxz.lorletro.xuexing;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.pair.RespXuexingList;
import com.galbetia.almanac.util.ShareTask;

import app.api.WnlApi;
import app.base.BaseActivity;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import net.jalvovia.HttpClient;
import app.minolio.XuexingResultCallback;
import app.net.RequestBuilder;

public class ActivityXuexingResult extends BaseActivity {
	public TextView tvMatchIndex, tvResult1, tvResult2;
	public TextView tvTarget, tvNaturalFate, tvPleaded, tvForever, tvLove, tvQuestion, tvAttraction;
	/**
	 * Empty until onCreate splits the extra; after that, each holds one side of the pair.
	 */
	public String boyType = "", girlType = "";

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout mainLayout = findViewById(R.id.rlmain);
		TintLinearLayout toolbarLayout = findViewById(R.id.ll_toolbar);
		tvTarget = findViewById(R.id.tv_Target);
		tvNaturalFate = findViewById(R.id.tv_NaturalFate);
		tvPleaded = findViewById(R.id.tv_Pleaded);
		tvForever = findViewById(R.id.tv_Forever);
		tvMatchIndex = findViewById(R.id.tv_MatchIdex);
		tvResult1 = findViewById(R.id.tv_Result1);
		tvResult2 = findViewById(R.id.tv_Result2);
		tvAttraction = findViewById(R.id.tv_Attraction);
		tvQuestion = findViewById(R.id.tv_Question);
		tvLove = findViewById(R.id.tv_Love);

		setTitle("血型配对");

		// "result" holds both blood types joined by "-"
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		String boyTypeGirlType = bundle.getString("result");
		// The extra must exist and contain a "-". "B型血-AB型血" gives boyType "B型血" and girlType
		// "AB型血", while a string without "-" makes result[1] throw ArrayIndexOutOfBoundsException.
		String[] result = boyTypeGirlType.split("-");
		boyType = result[0];
		girlType = result[1];

		// Runs before the request is enqueued, so it comes before any response handling.
		showLoadingDelayed("");
		WnlApi.getInstance();
		XuexingResultCallback callback = new XuexingResultCallback(this);
		// The inner wrapper gets the callback, RespXuexingList.class, 11 and false; the outer
		// wrapper takes only the inner one.
		HttpClient.getInstance().enqueue(RequestBuilder.build(null, "http://api.calendar.example/m/pair/bloodList.json"),
				new CallbackWrapper(new CallbackWrapper(callback, RespXuexingList.class, 11, false)));
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Same handling as the input screen: home finishes, share posts the fixed text, and the
		// base result is returned.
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
		return R.layout.zxuexingresult;
	}

	@Override
	public void onClick(View v) {
		// do nothing
	}
}
