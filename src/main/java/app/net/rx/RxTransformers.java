package app.net.rx;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.util.LoadingDialog;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The request steps ApiTransformer composes: threads, the loading overlay and retries.
 */
public class RxTransformers {
    private static final int MAX_RETRIES = 2;

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shows the loading overlay over the given activity while the request runs.
     */
    public static <T> ObservableTransformer<T, T> showLoading(Context context) {
        return upstream -> {
            if (!(context instanceof Activity)) {
                return upstream;
            }
            LoadingDialog loading = new LoadingDialog(context);
            return upstream.doOnSubscribe(d -> loading.show((Activity) context)).doFinally(loading::release);
        };
    }

    /**
     * Retries a request that failed on the network (IOException) up to twice, half a second apart;
     * any other error goes on to the subscriber.
     */
    public static Function<Observable<Throwable>, ObservableSource<?>> retryOnError() {
        return errors -> errors.zipWith(Observable.range(1, MAX_RETRIES + 1), (error, attempt) -> {
            if (!(error instanceof IOException) || attempt > MAX_RETRIES) {
                throw error instanceof Exception ? (Exception) error : new RuntimeException(error);
            }
            return attempt;
        }).flatMap(attempt -> Observable.timer(500, TimeUnit.MILLISECONDS));
    }
}
