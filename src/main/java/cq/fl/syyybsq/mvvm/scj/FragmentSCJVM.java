/*
 * View model holding paging values, starting at page 1 with 30 per page, and an API service
 * created from the shared Retrofit client.
 */
package cq.fl.syyybsq.mvvm.scj;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.api.ApiService;
import app.util.RetrofitClient;

public class FragmentSCJVM extends BaseViewModel {

    public int page=1;
    public int pageSize= 30;
    public final ApiService api= RetrofitClient.getRetrofit().create(ApiService.class);

    public FragmentSCJVM(@NonNull Application application) {
        super(application);
    }
}
