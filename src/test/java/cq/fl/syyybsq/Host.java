package cq.fl.syyybsq;

import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new Application for each test in one JVM, while ARouter initialises once per
 * process and keeps the first one: point it at the current test's application.
 */
public final class Host {

    public static void useCurrentApplication() {
        Context app = RuntimeEnvironment.getApplication();
        try {
            for (Class<?> owner : new Class<?>[]{Class.forName("com.alibaba.android.arouter.launcher._ARouter"), LogisticsCenter.class}) {
                Field context = owner.getDeclaredField("mContext");
                context.setAccessible(true);
                context.set(null, app);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
