/*
 * A view model for the voice presets screen, holding an ApiService that Retrofit creates when the
 * model is built.
 */
package cq.fl.syyybsq.mvvm.home.fk;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.api.ApiService;
import app.util.RetrofitClient;

public class FKActVM extends BaseViewModel {

    public final ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);

    public FKActVM(@NonNull Application application) {
        super(application);
    }
}
