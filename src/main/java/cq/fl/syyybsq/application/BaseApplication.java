package cq.fl.syyybsq.application;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;

import java.lang.reflect.Method;

import ads.ActivityLifecycleWatcher;
import app.base.AppManager;

/**
 * The app's start: sets up the utilities, the app holder (preferences, screen metrics, the router)
 * and the route table; the SDKs that need the user's consent start from startAppService.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;
    public HttpProxyCacheServer proxy;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // before ARouter.init (in AppManager.init), which looks up its own services in the table
        registerRoutes();
        AppManager.getInstance().init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleWatcher());
    }

    /**
     * ARouter finds the generated route table by scanning the installed APK's dex files, which the
     * host here does not have; the tables generated for ARouter's own services ("arouterapi") and
     * by arouter-compiler for module "app" are registered by name instead, as ARouter's
     * auto-register plugin would do.
     */
    public static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String module : new String[]{"arouterapi", "app"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$" + module);
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$" + module);
            }
        } catch (Exception e) {
            throw new IllegalStateException("route table not registered", e);
        }
    }

    /**
     * Services that start once the user has agreed to the privacy policy.
     */
    public void startAppService() {
        Utils.init(this);
    }

    public static HttpProxyCacheServer getProxy() {
        BaseApplication app = getInstance();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
