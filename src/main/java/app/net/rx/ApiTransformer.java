/*
 * Composes the standard Rx chain for API calls: IO-to-main threading, then either a loading
 * indicator or lifecycle binding, then an expired-token check, then retry. handleTokenError looks
 * at each emitted item and reads it as a BaseBean when it is one or when it is a JSON string. On
 * code 201 it shows a toast and opens the login route.
 */
package app.net.rx;

import android.content.Context;
import android.util.Log;

import com.jalmebex.libcore.bean.BaseBean;

import app.util.JsonUtils;
import app.util.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ApiTransformer {

    public static <R> Observable<R> applyWithToken(Context provider, Observable<R> source) {
        // retryWhen comes last, so a retry resubscribes the whole chain above it, including the
        // token check.
        return source
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.showLoading(provider))
                .compose(handleTokenError())
                .retryWhen(RxTransformers.retryOnError());
    }

    /**
     * Same chain as applyWithToken, but the stream is bound to the loader's lifecycle instead of
     * showing a loading indicator.
     */
    public static <R> Observable<R> applyWithLoader(LifecycleProvider loader, Observable<R> source) {
        return source
                .compose(RxTransformers.ioToMain())
                .compose(loader.bindToLifecycle())
                .compose(handleTokenError())
                .retryWhen(RxTransformers.retryOnError());
    }

    /**
     * token失效
     */
    public static <T> ObservableTransformer<T, T> handleTokenError() {

        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> upstream) {
                return upstream.flatMap(new Function<T, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(T o) throws Exception {
                        BaseBean baseBean = null;
                        // Strings are parsed whole as BaseBean JSON; items of any type other than
                        // String or BaseBean leave baseBean null and skip the check.
                        if (o instanceof String) {
                            final String json = (String) o;
                            baseBean = JsonUtils.gsonBuilder.create().fromJson(json, BaseBean.class);
                        } else if (o instanceof BaseBean) {
                            baseBean = (BaseBean) o;
                        }

                        if (baseBean != null && 201 == baseBean.getCode()) {
                            Log.d("token_error", "重新获取token->201->=");
                            ToastUtils.showToast("数据失效，请重新登录");
                            ARouter.getInstance().build("/app_login/login")
                                    .navigation();
                        }
                        // The item is re-emitted in every case, so subscribers still get a 201
                        // response after the login page opens.
                        return Observable.just(o);
                    }

                });
            }
        };
    }


}
