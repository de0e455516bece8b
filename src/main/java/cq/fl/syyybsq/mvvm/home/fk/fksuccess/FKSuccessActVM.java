/*
 * A view model for the finished voice copy screen, holding an ApiService that Retrofit creates
 * when the model is built.
 */
package cq.fl.syyybsq.mvvm.home.fk.fksuccess;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.api.ApiService;
import app.util.RetrofitClient;

public class FKSuccessActVM extends BaseViewModel {

    public final ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);

    public FKSuccessActVM(@NonNull Application application) {
        super(application);
    }
}
