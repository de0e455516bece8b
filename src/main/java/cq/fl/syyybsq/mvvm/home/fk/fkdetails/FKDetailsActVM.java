/*
 * A view model for the voice pack details screen, holding an ApiService that Retrofit creates when
 * the model is built.
 */
package cq.fl.syyybsq.mvvm.home.fk.fkdetails;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.api.ApiService;
import app.util.RetrofitClient;

public class FKDetailsActVM extends BaseViewModel {

    public final ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);

    public FKDetailsActVM(@NonNull Application application) {
        super(application);
    }
}
