/*
 * Sends a piece of text to another app in one of three ways: a WeChat SDK request, an explicit QQ
 * intent, or the system chooser. The WeChat and QQ paths first check that the app is installed,
 * and if it is not they show a toast and return without sharing.
 */
package ads;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.AppManager;
import app.config.ChannelConfig;
import app.util.AppUtils;
import app.util.ToastUtils;

/**
 * Shares a text: to WeChat through its SDK (scene 0 = chat, 1 = moments), to QQ or to the system
 * share sheet.
 */
public class ShareUtils {

    public static void shareToWeChat(Activity activity, String text, int scene) {
        // The same channel-config app id is used both to create the API object and to register it
        // before sending.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ChannelConfig.getChannelConfig("WX_APP_ID"), false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("您还没有安装微信");
            return;
        }
        api.registerApp(ChannelConfig.getChannelConfig("WX_APP_ID"));
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage message = new WXMediaMessage(textObject);
        message.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request a transaction tag that differs from one call to the
        // next.
        req.transaction = "text" + System.currentTimeMillis();
        req.message = message;
        // Any scene other than 1, including 0 and unexpected values, goes to a chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void shareToQQ(Activity activity, String text) {
        if (!AppUtils.isQqInstalled(activity)) {
            ToastUtils.showToast("您还没有安装QQ");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Targets QQ's activity by an explicit component, so the intent goes straight to QQ with
        // no chooser shown.
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        activity.startActivity(intent);
    }

    public static void shareToSystem(String text) {
        // This is the app-wide context rather than an activity, which is why the chooser below
        // needs FLAG_ACTIVITY_NEW_TASK to start.
        Context context = AppManager.getInstance().getContext();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, "分享到");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
