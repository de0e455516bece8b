package app.util;

import java.util.concurrent.TimeUnit;

import app.base.AppManager;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the app's backend, at the base URL kept in the preferences (APP_BASE_URL); it is
 * built again when that URL changes. Each request carries the user's token in the "token" header and the app's
 * version in the "version" header, as the app's web pages send it.
 */
public class RetrofitClient {
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public static synchronized Retrofit getRetrofit() {
        String baseUrl = AppManager.getInstance().getPrefs().getBaseUrl();
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    // the signed-in user's token and the app's version go with every request
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", AppManager.getInstance().getPrefs().getAccessToken())
                            .header("version", com.blankj.utilcode.util.AppUtils.getAppVersionName())
                            .build()))
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
