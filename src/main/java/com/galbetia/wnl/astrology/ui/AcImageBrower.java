/*
 * Shows a full-screen pager of images. It reads a list of URL strings and a start index from the
 * launching Intent, feeds the list to a TabPagerAdapter on a HackyViewPager, and shows a one-based
 * "position/total" indicator. Page changes go to a PageChangeHandler that holds this activity, and
 * the close icon reports to a ClickDispatcher tagged 3.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.almanac.ClickDispatcher;
import app.base.BaseActivity;
import com.galbetia.wnl.R;
import com.galbetia.wnl.widget.HackyViewPager;

import java.util.ArrayList;

public class AcImageBrower extends BaseActivity{
    
    public HackyViewPager pager;
    public ArrayList urls;
    public int startPosition;
    public TextView indicator;

    @Override
    public void onClick(View p1)
    {
    }
    
    @Override
    public final int getLayoutId()
    {
        return R.layout.dialogimagebrowser2;
    }
	@Override
	public final void onCreate(Bundle p1)
	{
	super.onCreate(p1);
	 ImageView img_close  = findViewById(R.id.img_close);
	 img_close.setOnClickListener(new ClickDispatcher(3,this));
        pager  = findViewById(R.id.pager);
        urls=getIntent().getStringArrayListExtra("urls");
        // The start index defaults to 0 when the Intent has no "position" extra.
        startPosition=getIntent().getIntExtra("position",0);
        TabPagerAdapter tpa=new TabPagerAdapter(getSupportFragmentManager());
        tpa.data=urls;
        pager.setAdapter(tpa);
        indicator=(TextView) findViewById(R.id.indicator);
        // Shows the one-based position: a start of 0 with 5 URLs gives "1/5". The count is read
        // only after the adapter has received urls.
        indicator.setText(startPosition+1+"/"+pager.getAdapter().getCount()+"");
        pager.addOnPageChangeListener(new PageChangeHandler(this, 1));
        pager.setCurrentItem(startPosition);
	}
	
	
    
}
