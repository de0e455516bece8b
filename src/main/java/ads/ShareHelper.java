/*
 * Gates a chosen voice and sends it on to QQ, WeChat or a game through a floating window. Each
 * guide method first drops rapid repeat clicks, then applies the VIP lock. It then shows an
 * ImageConfirmPopup, whose left button opens a video tutorial page and whose other button goes
 * ahead; when a "close tip" preference is set, it skips the popup and goes straight ahead. Going
 * ahead stores the content under the APP_SHARE_KEY preference and launches the target app; the
 * launch intent itself carries no content. The floating-window path asks for overlay permission
 * through EasyFloat's PermissionUtils before it starts recording through VoicePanelHelper.
 */
package ads;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import app.base.AppManager;
import app.callback.ErrorCallback;
import app.popup.ImageConfirmPopup;
import app.util.AppUtils;
import app.util.ToastUtils;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;

public class ShareHelper {
    /**
     * The one rule for sending a voice: free non-VIP users may send only voices whose unlock flag
     * (name2 in the guides) is "0"; a locked one opens the membership prompt instead.
     */
    public static boolean isLocked(String isUnlock) {
        // Adding "" turns a null flag into "null", which is not "0", so a free user is blocked on
        // null too. VIP users are never blocked, and neither is anyone who is not a free user.
        if (!AppUtils.isVipUser() && AppUtils.isFreeUser() && !"0".equals(isUnlock + "")) {
            VoicePanelHelper.showVipPrompt();
            return true;
        }
        return false;
    }

    /**
     * shareToQq and shareToWechat only delegate to the launch methods, which do the install check.
     */
    public static void shareToQq(Context activity, String content2) {
        launchQq(activity, content2);
    }

    public static void shareToWechat(Context activity, String content2) {
        launchWechat(activity, content2);
    }

    public static void launchQq(Context activity, String content2) {
        if (AppUtils.isQqInstalled(activity)) {
            // The content is saved before the launch, because this preference is the only place
            // the text goes.
            AppManager.getInstance().getPrefs().putString("APP_SHARE_KEY", content2);
            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq"));
        } else {
            ToastUtils.showToast("您还没有安装QQ");
        }
    }

    public static void launchWechat(Context activity, String content2) {
        if (AppUtils.isWechatInstalled(activity)) {
            AppManager.getInstance().getPrefs().putString("APP_SHARE_KEY", content2);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // WeChat is opened by naming its launcher activity with ACTION_MAIN and
            // CATEGORY_LAUNCHER, as a home-screen tap would. FLAG_ACTIVITY_NEW_TASK is needed
            // because the Context passed in may not be an Activity.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivity(intent);
        } else {
            ToastUtils.showToast("您还没有安装微信");
        }
    }

    public static void showGameGuide(Context activity, View view, String content2, String name2) {
        if (AppUtils.isRepeatClick()) return;
        if (isLocked(name2)) return;
        // The label is chosen once, from whether the EasyFloat window tagged MENU is showing. The
        // callback compares against this same label to pick its branch, so the two strings must
        // stay identical.
        String confirmText = EasyFloat.isShow("MENU") ? "打开游戏发送" : "开启悬浮窗";
        ImageConfirmPopup confirmPopup = new ImageConfirmPopup(activity, "游戏内使用指南", "视频教程", confirmText, "GAME", new ErrorCallback() {
            @Override
            public void onError(String type, String msg, String data) {
                // Adding "" maps a null type to "null", so any type other than left counts as the
                // confirm button, null included.
                if ("left".equals("" + type)) {
                    AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "http://video-guide.example/", "视频教程", "视频教程");
                } else {
                    if (confirmText.equals("开启悬浮窗")) {
                        if (!PermissionUtils.checkPermission(activity)) {
                            // This cast requires the Context to be an Activity. If the user grants
                            // permission, recording starts; if they refuse, APP_OPEN_XFC is stored
                            // as false.
                            PermissionUtils.requestPermission((Activity) activity, new OnPermissionResult() {
                                @Override
                                public void permissionResult(boolean hasPermission) {
                                    if (hasPermission) {
                                        VoicePanelHelper.onRecordClick(activity, view, false);
                                    } else {
                                        AppManager.getInstance().getPrefs().putBoolean("APP_OPEN_XFC", false);
                                    }
                                }
                            });
                        } else {
                            VoicePanelHelper.onRecordClick(activity, view, false);
                        }
                    } else {
                        // With the menu window already up, confirming only stores the content; no
                        // app is launched from here.
                        AppManager.getInstance().getPrefs().putString("APP_SHARE_KEY", content2);
                    }
                }
            }
        });
        confirmPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public static void showQqGuide(Context activity, View view, String content2, String name2) {
        if (AppUtils.isRepeatClick()) return;
        if (isLocked(name2)) return;
        // CLOSE_TIP_QQ_JC defaults to false, so the guide popup shows until that flag is set;
        // after that QQ is launched directly. The WeChat guide uses CLOSE_TIP_WX_JC the same way.
        if (!AppManager.getInstance().getPrefs().getBoolean("CLOSE_TIP_QQ_JC", false)) {
            ImageConfirmPopup confirmPopup = new ImageConfirmPopup(activity, "QQ使用指南", "视频教程", "发送到QQ", "QQ", new ErrorCallback() {
                @Override
                public void onError(String type, String msg, String data) {
                    if ("left".equals("" + type)) {
                        AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "http://video-guide.example/", "视频教程", "视频教程");
                    } else {
                        shareToQq(activity, content2);
                    }
                }
            });
            confirmPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            launchQq(activity, content2);
        }
    }

    public static void showWechatGuide(Context activity, View view, String content2, String name2) {
        if (AppUtils.isRepeatClick()) return;
        if (isLocked(name2)) return;
        if (!AppManager.getInstance().getPrefs().getBoolean("CLOSE_TIP_WX_JC", false)) {
            ImageConfirmPopup confirmPopup = new ImageConfirmPopup(activity, "微信使用指南", "视频教程", "发送到微信", "WX", new ErrorCallback() {
                @Override
                public void onError(String type, String msg, String data) {
                    if ("left".equals("" + type)) {
                        AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "http://video-guide.example/", "视频教程", "视频教程");
                    } else {
                        shareToWechat(activity, content2);
                    }
                }
            });
            confirmPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            launchWechat(activity, content2);
        }
    }

    public static void showFloatWindowGuide(Context activity, View view) {

        // There is no isLocked check here, because this path only opens the floating window and
        // sends no voice.
        if (AppUtils.isRepeatClick()) return;

        // When PermissionUtils.checkPermission(activity) is true, no popup is shown. The result is either a toast or an
        // immediate record click, depending on EasyFloat.isShow("MENU").
        if (!PermissionUtils.checkPermission(activity)) {
            // Unlike showGameGuide, a refused permission here stores nothing and simply does
            // nothing.
            ImageConfirmPopup confirmPopup = new ImageConfirmPopup(activity, "打开悬浮窗权限\n可实现在游戏内变声", "视频教程", "去设置", "XFC", new ErrorCallback() {
                @Override
                public void onError(String type, String msg, String data) {
                    if ("left".equals("" + type)) {
                        AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "http://video-guide.example/", "视频教程", "视频教程");
                    } else {
                        PermissionUtils.requestPermission((Activity) activity, new OnPermissionResult() {
                            @Override
                            public void permissionResult(boolean hasPermission) {
                                if (hasPermission) {
                                    VoicePanelHelper.onRecordClick(activity, view, false);
                                }
                            }
                        });
                    }
                }
            });
            confirmPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            if (EasyFloat.isShow("MENU")) {
                ToastUtils.showToast("悬浮窗已开启");
            } else {
                VoicePanelHelper.onRecordClick(activity, view, false);
            }
        }
    }
}
