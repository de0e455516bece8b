/*
 * View model for the redemption success screen; its only work is creating an ApiService from
 * RetrofitClient's Retrofit instance when constructed.
 */
package cq.fl.syyybsq.mvvm.sign.dhplan.dhsuccess;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.api.ApiService;
import app.util.RetrofitClient;

public class DHSuccessActVM extends BaseViewModel {

    public final ApiService api;

    public DHSuccessActVM(@NonNull Application application) {
        super(application);
        api = RetrofitClient.getRetrofit().create(ApiService.class);
    }
}
