/*
 * Shows a name-analysis result screen with score sections for a name and a row of share buttons.
 * getLayoutId names the layout, and initView looks up every view and registers this fragment as
 * the click listener of the share rows. onActivityCreated reads the surname and name from the
 * hosting activity's intent. No method in this class writes text into the bound views or assigns
 * the response fields.
 */
package app.naming;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespScwg;
import com.galbetia.wnl.model.resp.zysm.NameML;
import com.galbetia.almanac.util.ShareTask;
import app.base.BaseFragment;

/**
 * 取名
 */
public class NameDetailFragment extends BaseFragment {

	/**
	 * Nothing in this class assigns scwgResp or nameResp, so both stay null until other code sets
	 * them.
	 */
	public RespScwg scwgResp;
	public NameML nameResp;

	/**
	 * These start empty, but onActivityCreated overwrites both with intent extras, which are null
	 * when the activity's intent lacks that key.
	 */
	public String name = "", surname = "";

	public LinearLayout namesLayout, namesCharLayout;//姓名
	public TextView tgText;
	public TextView dgText;
	public TextView rgText;
	public TextView wgText;
	public TextView zgText;

	public TextView tgjxText, tgjxMsg, tgjxDetail;
	public TextView dgjxText, dgjxMsg, dgjxDetail;
	public TextView rgjxText, rgjxMsg, rgjxDetail;
	public TextView wgjxText, wgjxMsg, wgjxDetail;
	public TextView zgjxText, zgjxMsg, zgjxDetail;
	public TextView jcyxText, cgyxText, rjyxText, xgyxText;

	
	public TextView rgasText, dgasText, zgasText, wgasText;
	public TextView rgasMsg, dgasMsg, zgasMsg, wgasMsg;
	
	public TextView scpzText, scpzMsg, scpzDetail;
	
	public RelativeLayout pyqLayout, weixinLayout, qqLayout, qzoneLayout, moreLayout;
	
	public LinearLayout contentLayout;

	@Override
	public final int getLayoutId() {
		return R.layout.fra_scwg;
	}

	@Override
	public final void initView() {
		// contentLayout is the view handed to every share task, so it must be found before any
		// share row can be tapped.
		contentLayout = (LinearLayout) findViewById2(R.id.ll_content);
		namesLayout = (LinearLayout) findViewById2(R.id.f_xmcs_lyt_names);
		namesCharLayout = (LinearLayout) findViewById2(R.id.f_xmcs_lyt_names_c);
		
		tgText = (TextView) findViewById2(R.id.f_xmcs_txt_tg);
		dgText = (TextView) findViewById2(R.id.f_xmcs_txt_dg);
		rgText = (TextView) findViewById2(R.id.f_xmcs_txt_rg);
		wgText = (TextView) findViewById2(R.id.f_xmcs_txt_wg);
		zgText = (TextView) findViewById2(R.id.f_xmcs_txt_zg);

		tgjxText = (TextView) findViewById2(R.id.f_xmcs_txt_tgjx);
		tgjxMsg = (TextView) findViewById2(R.id.f_xmcs_txt_tgjx_msg);
		tgjxDetail = (TextView) findViewById2(R.id.f_xmcs_txt_tgjx_detail);
		rgjxText = (TextView) findViewById2(R.id.f_xmcs_txt_rgjx);
		rgjxMsg = (TextView) findViewById2(R.id.f_xmcs_txt_rgjx_msg);
		rgjxDetail = (TextView) findViewById2(R.id.f_xmcs_txt_rgjx_detail);
		dgjxText = (TextView) findViewById2(R.id.f_xmcs_txt_dgjx);
		dgjxMsg = (TextView) findViewById2(R.id.f_xmcs_txt_dgjx_msg);
		dgjxDetail = (TextView) findViewById2(R.id.f_xmcs_txt_dgjx_detail);
		zgjxText = (TextView) findViewById2(R.id.f_xmcs_txt_zgjx);
		zgjxMsg = (TextView) findViewById2(R.id.f_xmcs_txt_zgjx_msg);
		zgjxDetail = (TextView) findViewById2(R.id.f_xmcs_txt_zgjx_detail);
		wgjxText = (TextView) findViewById2(R.id.f_xmcs_txt_wgjx);
		wgjxMsg = (TextView) findViewById2(R.id.f_xmcs_txt_wgjx_msg);
		wgjxDetail = (TextView) findViewById2(R.id.f_xmcs_txt_wgjx_detail);
		
		scpzText = (TextView) findViewById2(R.id.f_xmcs_txt_scpz);
		scpzMsg = (TextView) findViewById2(R.id.f_xmcs_txt_scpz_msg);
		scpzDetail = (TextView) findViewById2(R.id.f_xmcs_txt_scpz_detail);
		
		jcyxText = (TextView) findViewById2(R.id.f_xmcs_txt_jcyx);
		cgyxText = (TextView) findViewById2(R.id.f_xmcs_txt_cgyx);
		rjyxText = (TextView) findViewById2(R.id.f_xmcs_txt_rjyx);
		xgyxText = (TextView) findViewById2(R.id.f_xmcs_txt_xgyx);
		
		rgasText = (TextView) findViewById2(R.id.f_xmcs_txt_rgas);
		dgasText = (TextView) findViewById2(R.id.f_xmcs_txt_dgas);
		zgasText = (TextView) findViewById2(R.id.f_xmcs_txt_zgas);
		wgasText = (TextView) findViewById2(R.id.f_xmcs_txt_wgas);
		rgasMsg = (TextView) findViewById2(R.id.f_xmcs_txt_rgas_msg);
		dgasMsg = (TextView) findViewById2(R.id.f_xmcs_txt_dgas_msg);
		zgasMsg = (TextView) findViewById2(R.id.f_xmcs_txt_zgas_msg);
		wgasMsg = (TextView) findViewById2(R.id.f_xmcs_txt_wgas_msg);
		
		pyqLayout = (RelativeLayout) findViewById2(R.id.rl_pyq);
		weixinLayout = (RelativeLayout) findViewById2(R.id.rl_weixin);
		qqLayout = (RelativeLayout) findViewById2(R.id.rl_qq);
		qzoneLayout = (RelativeLayout) findViewById2(R.id.rl_qzone);
		moreLayout = (RelativeLayout) findViewById2(R.id.rl_more);

		// All five rows send taps to this fragment's onClick, which tells them apart by view id.
		pyqLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		qzoneLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Extras come from the activity's intent, not fragment arguments, so getActivity() must be
		// non-null here.
		surname = getActivity().getIntent().getStringExtra("surname");
		name = getActivity().getIntent().getStringExtra("name");
		// The name is cut at the first full-width opening parenthesis: "张三（备注）" has it at index 2
		// and becomes "张三". A name that starts with it becomes empty, and a null or empty name is
		// left as is.
		if (!TextUtils.isEmpty(name)) {
			if (name.contains("（")) {
				name = name.substring(0, name.indexOf("（"));
			}
		}
	}

	@Override
	public final void onClick(View v) {
		// Each case starts a new share task over contentLayout with a channel label. An id not
		// listed falls through and does nothing.
		switch (v.getId()) {
			case R.id.rl_pyq: {
				// execute("") starts the task with a single empty-string argument, the same in
				// every case.
				new ShareTask(getActivity(), contentLayout, "朋友圈").execute("");
				break;
			}

			case R.id.rl_weixin: {
				new ShareTask(getActivity(), contentLayout, "微信好友").execute("");
				break;
			}

			case R.id.rl_qq: {
				new ShareTask(getActivity(), contentLayout, "QQ好友").execute("");
				break;
			}

			case R.id.rl_qzone: {
				new ShareTask(getActivity(), contentLayout, "QQ空间").execute("");
				break;
			}

			case R.id.rl_more: {
				// The last option passes a promotional text before the view, a different argument
				// order from the four labelled channels.
				new ShareTask(getActivity(), "选好日子就上晴空日历，晴空日历有智慧更懂你！点击下载：http://www.almanac.example/wnl.html", contentLayout).execute("");
				break;
			}
		}
	}

	
}
