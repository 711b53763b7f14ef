/*
 * Click listener for a module's expand/collapse label, where the label text holds the state. "展开"
 * (expand) means the module is collapsed: a click stores true under the advert's code in
 * AppSettings, relabels the label "折叠" (collapse) and shows the content. Any other text opens a
 * confirmation dialog whose callback does the collapsing. Type 0 serves the home module fragment;
 * every other type serves the almanac module fragment.
 */
package app.ads;

import android.view.View;
import android.widget.TextView;

import com.galbetia.wnl.model.resp.RespAd;

import net.csdn.roundview.RoundLinearLayout;

import app.base.LazyFragment;
import app.ui4.ConfirmDialog;
import settings.AppSettings;

public final class ModuleToggleClick implements View.OnClickListener
{
    /**
     * Selects the fragment class that the stored fragment is cast to; a fragment of another class
     * throws ClassCastException on click.
     */
    public final int type;
    public final LazyFragment fragment;
    public final RespAd.AdMsg adMsg;
    public final TextView statusView;
    public final RoundLinearLayout contentLayout;

    public ModuleToggleClick(LazyFragment fragment, RespAd.AdMsg adMsg, TextView statusView, RoundLinearLayout contentLayout, int type)
    {
        this.type = type;
        this.fragment = fragment;
        this.adMsg = adMsg;
        this.statusView = statusView;
        this.contentLayout = contentLayout;
    }

    @Override
    public final void onClick(View v)
    {
        switch (type)
        {
            case 0:
            {
                AdModuleHomeFragment fragment = (AdModuleHomeFragment) this.fragment;
                if ("展开".equals(statusView.getText().toString()))
                {
                    AppSettings.instance.putBoolean(adMsg.getCode(), true);
                    statusView.setText("折叠");
                    contentLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Only the dialog subtitle and the callback class differ from the default
                    // branch.
                    ConfirmDialog dialog = new ConfirmDialog(fragment.getActivity(), "请确认是否隐藏该模块？", "点击这里定制化首页模块？");
                    dialog.listener = new AdCollapseCallback(adMsg, statusView, contentLayout);
                    dialog.build().show();
                }
                break;
            }
            default:
            {
                AdModuleFragment fragment = (AdModuleFragment) this.fragment;
                if ("展开".equals(statusView.getText().toString()))
                {
                    AppSettings.instance.putBoolean(adMsg.getCode(), true);
                    statusView.setText("折叠");
                    contentLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    ConfirmDialog dialog = new ConfirmDialog(fragment.getActivity(), "请确认是否隐藏该模块？", "点击这里定制化黄历模块？");
                    dialog.listener = new ModuleCollapseCallback(adMsg, statusView, contentLayout);
                    dialog.build().show();
                }
                break;
            }
        }
    }
}
