/*
 * Shows a centered popup holding a web view that loads the URL returned by getYzm from the stored
 * system config and exposes a JavaScript bridge named "app". show builds the popup, keeps it in
 * the popup field and sets up the web view. The bridge is built from the web view and the
 * ErrorCallback. dismissPopup closes the popup stored by show, so it depends on show having run
 * first.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmebex.libcore.R;
import com.jalmebex.widget.ProgressWebView;
import com.tencent.smtt.sdk.WebSettings;

import app.api.ApiService;
import app.base.AppManager;
import app.callback.ErrorCallback;
import app.util.RetrofitClient;
import app.web.JsInterface;
import kotlin.jvm.internal.Intrinsics;
import lib.popup.DialogPopup;

public final class PicCheckPopup {
    /**
     * Assigned only in show and null until then.
     */
    public DialogPopup popup;
    public final Context context;
    public final ErrorCallback callback;

    public final ApiService apiService;

    public PicCheckPopup(Context context, String phone, ErrorCallback onClink) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(onClink, "onClink");
        this.context = context;
        this.callback = onClink;
        this.apiService = RetrofitClient.getRetrofit().create(ApiService.class);
    }

    /**
     * Must follow show: if popup was never set, this throws UninitializedPropertyAccessException
     * instead of doing nothing.
     */
    public final void dismissPopup() {
        DialogPopup dialogPopup = this.popup;
        if (dialogPopup != null) {
            dialogPopup.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("popup");
            throw null;
        }
    }

    public final void show() {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.pop_pic_check_layout, (ViewGroup) null);
        DialogPopup p = new DialogPopup.Builder(this.context).setView(inflate).size(-1, -2).setAnimationStyle(R.style.pop_wind_center_anim_style).setBgDarkAlpha(0.7f).setOutsideTouchable(true).enableBackgroundDark(true).create().showAtLocation(inflate, 17, 0, 0);
        // Throws with the given message if the builder chain returned null, so popup is never
        // assigned null here.
        Intrinsics.checkNotNullExpressionValue(p,
                "PopupWindowBuilder(context)\n            .setView(contentView)\n            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)\n            .setAnimationStyle(R.style.pop_wind_center_anim_style)\n            .setBgDarkAlpha(0.7f) // \u63a7\u5236\u4eae\u5ea6\n            .setOutsideTouchable(true)\n            .enableBackgroundDark(true).create()\n            .showAtLocation(contentView, Gravity.CENTER, 0, 0)");
        this.popup = p;
        WebSettings settings = ((ProgressWebView) inflate.findViewById(R.id.view_web)).getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "contentView.view_web.settings");
        // Wide viewport plus overview mode fits the loaded page to the web view's width instead of
        // showing it at its full layout width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        ((ProgressWebView) inflate.findViewById(R.id.view_web)).addJavascriptInterface(new JsInterface((ProgressWebView) inflate.findViewById(R.id.view_web), this.callback), "app");
        ((ProgressWebView) inflate.findViewById(R.id.view_web)).loadUrl(AppManager.getInstance().getPrefs().getSysConfig().getYzm());
    }

}
