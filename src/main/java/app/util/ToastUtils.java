/*
 * Shows messages through one shared Toast that init creates; until init runs, every call only logs
 * a warning. Both display methods skip showing while the app is in the background or while the
 * toast's view is still attached, so overlapping messages are dropped rather than queued.
 * showError pulls the server message out of an HTTP error body parsed as BaseBean, or falls back
 * to the exception's own message.
 */
package app.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalmebex.libcore.bean.BaseBean;

import app.base.AppManager;

import java.io.IOException;

import retrofit2.HttpException;

public class ToastUtils {
    public static final String TAG = ToastUtils.class.getSimpleName();
    public static Toast toast;

    public static void init(Context context) {
        ToastUtils.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public static void showToast(String message) {
        if (toast == null) {
            Log.w(TAG, "mToast is null");
            return;
        }
        Log.d("toast_message", message + "");
        if (AppManager.getInstance().foreground) {
            View view = toast.getView();
            if(view != null && view.getParent() != null) {
                //丢弃重复提示
                return;
            }
            toast.setText(message);
            toast.show();
        }
    }

    public static void showError(Throwable e){
        try{
            if(AppUtils.isEmpty2(e)){
                return;
            }
            String errorDetail = null;
            if(e instanceof HttpException){
                try {
                    // An IOException leaves the detail null, which falls back to the exception
                    // message below.
                    errorDetail = ((HttpException) e).response().errorBody().string();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if(AppUtils.isEmpty2(errorDetail)) {
                ToastUtils.showErrorMessage("" +e.getMessage());
            }else{
                BaseBean bean = JsonUtils.fromJson(errorDetail, BaseBean.class);
                // A body that parses to null shows nothing.
                if (!AppUtils.isEmpty2(bean)) {
                    ToastUtils.showErrorMessage("" + bean.getMsg());
                }
            }
        }catch (Exception e2){
        }
    }

    public static void showErrorMessage(String message) {
        if (toast == null) {
            Log.w(TAG, "mToast is null");
            return;
        }
        Log.d("okhttp_error>", message + "");
        // Any message longer than 60 characters is replaced by a generic network-error text, e.g.
        // a 61-character message is replaced and a 60-character one is shown.
        if(("" + message).length() > 60){
            message = "网络错误";
        }
        if (AppManager.getInstance().foreground) {
            View view = toast.getView();
            if(view != null && view.getParent() != null) {
                //丢弃重复提示
                return;
            }
            toast.setText(message);
            toast.show();
        }
    }
}
