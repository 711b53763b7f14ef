/*
 * Validates the exchange form of an IntegralExchangeDialog and, if it passes, queues a
 * points-conversion request and closes the dialog. A click copies the phone field into the
 * dialog's phone and checks the required input according to keywords in the goods title. It then
 * builds a remark and packs uid, points, goods id, type, remark and IMEI into a one-element
 * dataList. The request goes to the shared HttpClient with an ExchangeCallback wrapped for
 * BaseRespBean replies, so the reply arrives after the dialog is gone.
 */
package app.ui4;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespGoods;
import com.galbetia.almanac.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.WnlApi;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.main.Dispatcher;
import net.jalvovia.HttpClient;
import app.net.RequestBuilder;
import app.star.TaskRunnable;
import app.work.migration.ToastUtil;
import app.ui2.TextFormatter;

public final class ConvertClickListener implements View.OnClickListener {
    public final IntegralExchangeDialog owner;

    public ConvertClickListener(IntegralExchangeDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        IntegralExchangeDialog dialog = this.owner;
        dialog.phone = dialog.phoneInput.getText().toString();
        RespGoods.Goods goods = dialog.goods;
        // A title containing 支付宝 needs a name before anything else, so a missing name is reported
        // even when the account field is also empty.
        if (goods.getTitle().contains("支付宝")
                && TextUtils.isEmpty(dialog.nameInput.getText().toString())) {
            ToastUtil.show("请输入真实姓名");
        } else if (TextUtils.isEmpty(dialog.phone)) {
            if (goods.getTitle().contains("话费")) {
                ToastUtil.show("请输入需要充值的手机号码");
            } else if (goods.getTitle().contains("支付宝")) {
                ToastUtil.show("请输入需要充值的支付宝账号");
            } else if (goods.getTitle().contains("流量")) {
                ToastUtil.show("请输入需要充值流量的手机号码");
            } else if (goods.getTitle().contains("微信")) {
                ToastUtil.show("请输入需要充值的微信号码");
            } else {
                ToastUtil.show("请先修改您的手机号码");
            }
        } else {
            // Keywords are tried in the order 话费, 支付宝, 流量, 微信. For any other title, a non-empty
            // goods URL becomes the remark by itself; otherwise the remark is the title plus the
            // entered detail.
            String remark = goods.getTitle().contains("话费")
                    ? goods.getTitle() + "<br>手机号码：" + dialog.phone
                    : goods.getTitle().contains("支付宝")
                    ? goods.getTitle() + "<br>姓名：" + dialog.nameInput.getText().toString() + "<br>支付宝账号：" + dialog.phone
                    : goods.getTitle().contains("流量")
                    ? goods.getTitle() + "<br>手机号码：" + dialog.phone
                    : goods.getTitle().contains("微信")
                    ? goods.getTitle() + "<br>微信号：" + dialog.phone
                    : !TextUtils.isEmpty(goods.getUrl())
                    ? goods.getUrl()
                    : goods.getTitle() + "<br>详细信息：" + dialog.phone;
            Activity activity = TextFormatter.getActivity(dialog);
            int i = dialog.goodsIndex;
            // A non-numeric change_price throws NumberFormatException here, before any request is
            // built.
            float real = Float.parseFloat(goods.getChange_price());
            int goodsId = goods.getId();
            int type = dialog.maxLength;
            // Counts submissions on the dialog and schedules a TaskRunnable on it 200 ms later.
            // The new Handler binds to the calling thread's looper.
            dialog.amount++;
            (new Handler()).postDelayed(new TaskRunnable(15, dialog), 200L);
            WnlApi api = WnlApi.getInstance();
            ExchangeCallback callback = new ExchangeCallback(dialog, activity);

            JSONObject jsonBody = new JSONObject();
            JSONObject param = new JSONObject();
            JSONArray array = new JSONArray();

            // A JSONException is only printed, so the request still goes out with the fields added
            // before it.
            try {
                jsonBody.put("serviceid", "PonitConvert");
                param.put("uid", i);
                param.put("pointsNum", real);
                param.put("gid", goodsId);
                param.put("type", type);
                param.put("remark", remark);
                param.put("imei", AppUtils.getImei(Dispatcher.requireAppContext()));
                array.put(0, param);
                jsonBody.put("dataList", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpClient client = HttpClient.getInstance();
            client.enqueueRequest(RequestBuilder.buildRequestWithInfo(jsonBody, "http://api.calendar.example/service/reportsCatacory/PonitConvert.action?"),
                    new CallbackWrapper(new ActionDispatcher(callback, BaseRespBean.class, 11, false)));
            // The activity was captured before this point and handed to ExchangeCallback.
            dialog.dismiss();
        }
    }
}
