/*
 * Dialog shown at the bottom of the screen at full screen width. The constructor loads its layout,
 * finds each menu button, and gives each one a ToolClickListener with its own mode number. It also
 * sets up a four-column grid of ad rows fed by an AdAdapter. The dialog's own onClick does
 * nothing, so button clicks go through the ToolClickListener instances. A TaskRunnable is posted
 * to run 300 ms after construction, once the adapter is in place.
 */
package app.ui4;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import net.csdn.roundview.RoundTextView;

import app.base.BaseDialog;
import helper.DialogHelper;
import app.star.TaskRunnable;
import android.view.Gravity;

public final class UserMenuDialog extends BaseDialog implements View.OnClickListener {

   /**
    * Public and not assigned in this class, so it stays null until other code sets it.
    */
   public OnPairSelectedListener listener;
   public final LinearLayout shopTitleLayout;
   /**
    * Final and created in the constructor before the delayed task is posted, so it is non-null
    * whenever that task runs.
    */
   public final AdAdapter adapter;
   public final WrapRecyclerView shopList;
   public final RoundTextView menuItem100;
   public final RoundTextView menuItem25;
   public final TextView shopTitleView;
   public final RoundTextView menuItemName;
   public final TextView titleView;
   public final RoundTextView menuItem01;
   public final RoundTextView menuItem02;
   public final RoundTextView menuItem03;
   public final RoundTextView menuItem04;
   public final RoundTextView menuItem05;
   public final RoundTextView menuItem051;
   public final RoundTextView menuItem052;
   public final RoundTextView menuItem053;
   public final RoundTextView menuItem054;
   public final RoundTextView menuItem055;
   public final RoundTextView menuItem056;
   public final RoundTextView menuItem057;
   public final RoundTextView menuItem06;
   public final RoundTextView menuItem07;
   public final RoundTextView menuItem08;
   public final RoundTextView menuItem09;

   public final RoundTextView menuItem10;
   public final RoundTextView loveButton;
   public final RoundTextView workButton;
   public final RoundTextView healthButton;
   
   /**
    * title replaces the layout's title text only when non-empty; null or an empty string keeps
    * what the layout shows.
    */
   public UserMenuDialog(Activity activity, String title) {
      super(activity);

      this.setContentLayout(R.layout.dialog_baziuserm);
      this.setAnimationStyle(R.style.IOSAnimStyle);
      this.setGravity(Gravity.BOTTOM);
      this.setWidth(AppUtils.getScreenWidth(activity));
      this.menuItem100 = (RoundTextView)this.findView(R.id.tvItem100);
      this.menuItem25 = (RoundTextView)this.findView(R.id.tvItem25);
      
      this.menuItem01 = (RoundTextView)this.findView(R.id.tvItem01);
      this.menuItem02 = (RoundTextView)this.findView(R.id.tvItem02);
      this.menuItem03 = (RoundTextView)this.findView(R.id.tvItem03);
      this.menuItem04 = (RoundTextView)this.findView(R.id.tvItem04);
      this.menuItem05 = (RoundTextView)this.findView(R.id.tvItem05);
      this.menuItem06 = (RoundTextView)this.findView(R.id.tvItem06);
      this.menuItem07 = (RoundTextView)this.findView(R.id.tvItem07);
      this.menuItem08 = (RoundTextView)this.findView(R.id.tvItem08);
      this.menuItem09 = (RoundTextView)this.findView(R.id.tvItem09);
      
      titleView = (TextView)this.findView(R.id.tvTitle);
      this.menuItem051 = (RoundTextView)this.findView(R.id.tvItem051);
      this.menuItem052 = (RoundTextView)this.findView(R.id.tvItem052);
      this.menuItemName = (RoundTextView)this.findView(R.id.tvItemName);
      this.shopList = (WrapRecyclerView)this.findView(R.id.rvShops);
      this.shopTitleLayout = (LinearLayout)this.findView(R.id.llShopTitle);
      this.shopTitleView = (TextView)this.findView(R.id.tvShopTitle);
      
      this.menuItem10 = (RoundTextView)this.findView(R.id.tvItem10);
      this.menuItem053 = (RoundTextView)this.findView(R.id.tvItem053);
      this.menuItem054 = (RoundTextView)this.findView(R.id.tvItem054);
      this.loveButton = (RoundTextView)this.findView(R.id.tvFxLove);
      this.workButton = (RoundTextView)this.findView(R.id.tvFxWork);
      this.healthButton = (RoundTextView)this.findView(R.id.tvFxHealth);
      this.menuItem055 = (RoundTextView)this.findView(R.id.tvItem055);
      this.menuItem056 = (RoundTextView)this.findView(R.id.tvItem056);
      this.menuItem057 = (RoundTextView)this.findView(R.id.tvItem057);
      if(!TextUtils.isEmpty(title)) {
         this.titleView.setText(title);
      }

      // Modes 0 to 22 are each used exactly once across these 23 buttons, so a mode number
      // identifies one button; a new button needs a new number.
      this.menuItem01.setOnClickListener(new ToolClickListener(this, 10));
      this.menuItem02.setOnClickListener(new ToolClickListener(this, 15));
      this.menuItem03.setOnClickListener(new ToolClickListener(this, 16));
      this.menuItem04.setOnClickListener(new ToolClickListener(this, 17));
      this.menuItem05.setOnClickListener(new ToolClickListener(this, 18));
      this.menuItem06.setOnClickListener(new ToolClickListener(this, 19));
      this.menuItem07.setOnClickListener(new ToolClickListener(this, 20));
      this.menuItem08.setOnClickListener(new ToolClickListener(this, 21));
      this.menuItem09.setOnClickListener(new ToolClickListener(this, 22));
      
      // The numbering does not follow the view ids: menuItem01 gets 10, menuItem051 gets 0 and
      // menuItem057 gets 14.
      this.menuItem051.setOnClickListener(new ToolClickListener(this, 0));
      this.menuItem052.setOnClickListener(new ToolClickListener(this, 1));
      this.menuItemName.setOnClickListener(new ToolClickListener(this, 2));
      this.menuItem25.setOnClickListener(new ToolClickListener(this, 3));
      this.menuItem10.setOnClickListener(new ToolClickListener(this, 4));
      this.menuItem100.setOnClickListener(new ToolClickListener(this, 5));
      this.menuItem053.setOnClickListener(new ToolClickListener(this, 6));
      this.menuItem054.setOnClickListener(new ToolClickListener(this, 7));
      this.menuItem055.setOnClickListener(new ToolClickListener(this, 8));
      this.menuItem056.setOnClickListener(new ToolClickListener(this, 9));
      this.loveButton.setOnClickListener(new ToolClickListener(this, 11));
      this.workButton.setOnClickListener(new ToolClickListener(this, 12));
      this.healthButton.setOnClickListener(new ToolClickListener(this, 13));
      this.menuItem057.setOnClickListener(new ToolClickListener(this, 14));
      DialogHelper.getActivity(this);
      // Four spans in vertical orientation lay the ads out four to a row, which matches
      // AdAdapter's color cycle of position % 4.
      LinearLayoutManager manager = new GridLayoutManager(activity, 4);
      manager.setOrientation(RecyclerView.VERTICAL);
      this.shopList.setLayoutManager(manager);
      Activity hostActivity = DialogHelper.getActivity(this);
      // The adapter keeps this dialog as its owner and uses the host activity to inflate its rows.
      this.adapter = new AdAdapter(this, hostActivity);
      this.shopList.setAdapter(this.adapter);
      // Posted last, after the adapter is attached to the list, so the task runs 300 ms later
      // against a fully built dialog.
      this.postDelayed(new TaskRunnable(14, this), 300L);
   }

   @Override
   public final void onClick(View view) {
      // item clicks are handled by ToolClickListener
   }

}
