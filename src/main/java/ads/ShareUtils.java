package ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.AppManager;
import app.config.ChannelConfig;
import app.util.ToastUtils;

/**
 * Shares the app's share text to WeChat (chat or moments, through the WeChat SDK), to QQ or to
 * the system share sheet.
 */
public class ShareUtils {

    /**
     * scene 0 sends to a WeChat chat, 1 to the moments.
     */
    public static void shareToWeChat(Activity activity, String content, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ChannelConfig.getChannelConfig("WX_APP_ID"), false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("请先安装微信");
            return;
        }
        WXTextObject text = new WXTextObject();
        text.text = content;
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = text;
        message.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "text" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void shareToQQ(Activity activity, String content) {
        Intent intent = textIntent(content);
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("请先安装QQ");
        }
    }

    public static void shareToSystem(String content) {
        Intent chooser = Intent.createChooser(textIntent(content), "分享到");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppManager.getInstance().getContext().startActivity(chooser);
    }

    private static Intent textIntent(String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        return intent;
    }
}
