/*
 * Receives WeChat Pay results. The SDK routes the launching intent, or a later one through
 * onNewIntent, to onResp, which posts to the default EventBus only for a successful pay response
 * and then closes the screen. onReq does nothing.
 */
package cq.fl.syyybsq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.config.ChannelConfig;
import app.model.KeyValue;

/**
 * 微信支付结果：微信回到应用时打开此页，支付成功则通知会员页（PaySuccessApp, wx）。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ChannelConfig.getChannelConfig("WX_APP_ID"));
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent matches the callback being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or failed payments and other response types post nothing, so subscribers hear
        // only about a successful WeChat payment.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new KeyValue("PaySuccessApp", "wx"));
        }
        finish();
    }
}
