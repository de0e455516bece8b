package app.mvvm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.base.AppManager;
import app.model.KeyValue;
import backend.BackendServer;
import cq.fl.syyybsq.Host;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Host.useCurrentApplication();
        server = BackendServer.start(0);
        AppManager.getInstance().getPrefs().saveBaseUrl(server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void bottomBarAndChangeMainEventsSwitchTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(4, main.mainBtnAdapter.getItemCount());
        assertEquals(main.getClass().getName(), AppManager.getInstance().getPrefs().getString("APP_MAIN_NAME"));

        main.mainBtnAdapter.getOnItemClickListener().onItemClick(main.mainBtnAdapter, main.binding.recycler, 3);
        assertEquals(3, main.binding.pager.getCurrentItem());
        assertTrue(main.mainButtons.get(3).isSelect());
        assertFalse(main.mainButtons.get(0).isSelect());

        EventBus.getDefault().post(new KeyValue("changeMain", "bsq"));
        assertEquals(1, main.binding.pager.getCurrentItem());
        EventBus.getDefault().post(new KeyValue("changeMain", "home"));
        assertEquals(0, main.binding.pager.getCurrentItem());
    }

    @Test
    public void everyActivityRouteOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        ((IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$app").getDeclaredConstructor().newInstance()).loadInto(groups);
        Map<String, RouteMeta> routes = new HashMap<>();
        for (Class<? extends IRouteGroup> group : groups.values()) {
            group.getDeclaredConstructor().newInstance().loadInto(routes);
        }
        int activities = 0;
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            RouteMeta meta = route.getValue();
            if (meta.getType() != RouteType.ACTIVITY) {
                continue;
            }
            activities++;
            // declared in the manifest
            assertNotNull(app.getPackageManager().getActivityInfo(new ComponentName(app, meta.getDestination()), 0));
            ARouter.getInstance().build(route.getKey()).navigation(app);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull(route.getKey(), started);
            assertEquals(route.getKey(), meta.getDestination().getName(), started.getComponent().getClassName());
        }
        assertTrue(activities > 1 && routes.containsKey("/app/main"));
    }
}
