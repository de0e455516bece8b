/*
 * Acts as a short-lived screen for WeChat callbacks. onCreate and onNewIntent pass the intent to
 * the SDK, which calls onReq or onResp, and each of those finishes the activity. Only a successful
 * auth response writes to prefs, and a failed response of any type shows a toast.
 */
package cq.fl.syyybsq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import app.base.AppManager;
import app.config.ChannelConfig;
import app.util.JsonUtils;
import app.util.ToastUtils;

/**
 * WeChat returns here after an authorisation request. The code it grants is stored as JSON under
 * "wx_result", which LoginActivity and UserSettingActivity read when they resume.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, ChannelConfig.getChannelConfig("WX_APP_ID"), false);
        // handleIntent returns false when the intent is not a WeChat callback, and the activity
        // then closes without showing anything.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later calls to getIntent see this callback rather than the one that
        // first launched the activity.
        setIntent(intent);
        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A successful response that is not an auth response stores nothing and shows no toast;
        // the activity just closes.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            HashMap<String, String> result = new HashMap<>();
            result.put("code", ((SendAuth.Resp) resp).code);
            AppManager.getInstance().getPrefs().putString("wx_result", JsonUtils.toJson(result));
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showToast("微信授权失败");
        }
        finish();
    }
}
