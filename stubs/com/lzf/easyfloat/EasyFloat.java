// Stand-in for EasyFloat (com.lzf.easyfloat.EasyFloat): a builder that inflates a layout, hands
// it to OnInvokeView at once and adds it to the window of the activity the builder was made with
// (WindowManager, TYPE_APPLICATION; without an activity, a TYPE_APPLICATION_OVERLAY window that
// needs the overlay permission). Floats are kept by tag for isShow/dismiss, can be dragged while
// drag is enabled, and go when their activity is destroyed.
package com.lzf.easyfloat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EasyFloat {
    private static final String DEFAULT_TAG = "default";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, FloatWindow> FLOATS = new ConcurrentHashMap<>();
    private static Application sWatchedApp;

    private EasyFloat() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static boolean isShow(String tag) {
        return FLOATS.containsKey(tag == null ? DEFAULT_TAG : tag);
    }

    /** Takes the float off the window; isShow is false from this call on. */
    public static void dismiss(String tag) {
        FloatWindow w = FLOATS.remove(tag == null ? DEFAULT_TAG : tag);
        if (w != null) {
            runOnMain(() -> w.detach(false));
        }
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Floats shown in an activity's window go with the activity. */
    private static synchronized void watchActivities(Application app) {
        if (sWatchedApp == app) return;
        sWatchedApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                for (Map.Entry<String, FloatWindow> e : new ArrayList<>(FLOATS.entrySet())) {
                    if (e.getValue().host == activity && FLOATS.remove(e.getKey(), e.getValue())) {
                        e.getValue().detach(true);
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        });
    }

    public static final class Builder {
        private final Context context;
        private ShowPattern showPattern = ShowPattern.ALL_TIME;
        private SidePattern sidePattern;
        private String tag;
        private volatile boolean dragEnable = true;
        private boolean hasEditText;
        private boolean locationSet;
        private int locationX;
        private int locationY;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private int layoutChangedGravity = Gravity.TOP | Gravity.START;
        private boolean widthMatch;
        private boolean heightMatch;
        private OnFloatAnimator animator;
        private OnFloatCallbacks callbacks;
        private int layoutId;
        private OnInvokeView invokeView;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Read on every touch, so it also works on a float already shown. */
        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /** Without an edit text the float's window takes no key focus. */
        public Builder hasEditText(boolean hasEditText) {
            this.hasEditText = hasEditText;
            return this;
        }

        /** Top-start position in px; wins over setGravity. */
        public Builder setLocation(int x, int y) {
            this.locationSet = true;
            this.locationX = x;
            this.locationY = y;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        /** The edge kept in place when the layout changes size; the window's own gravity does this. */
        public Builder setLayoutChangedGravity(int layoutChangedGravity) {
            // In this stub the value is stored but never read, so the window's own gravity alone
            // decides which edge stays put. EasyFloat moves the float itself so that the chosen
            // edge is kept when the layout changes size.
            this.layoutChangedGravity = layoutChangedGravity;
            return this;
        }

        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            this.widthMatch = widthMatch;
            this.heightMatch = heightMatch;
            return this;
        }

        public Builder setAnimator(OnFloatAnimator animator) {
            this.animator = animator;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        /** A tag already showing, a missing layout or a gone activity report createdResult(false, ...). */
        public void show() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                MAIN.post(this::show);
                return;
            }
            String key = tag == null ? DEFAULT_TAG : tag;
            if (layoutId == 0) {
                created(false, "No layout", null);
                return;
            }
            if (FLOATS.containsKey(key)) {
                created(false, "Tag exists", null);
                return;
            }
            Activity activity = findActivity(context);
            WindowManager wm;
            int type;
            // The kind of window depends only on whether the context leads to an activity, because
            // the ShowPattern stored on the builder is never read in this stub. EasyFloat instead
            // makes an app-wide float for every pattern except CURRENT_ACTIVITY, and that float
            // needs the overlay permission.
            if (activity != null) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    created(false, "Activity is finishing", null);
                    return;
                }
                wm = activity.getWindowManager();
                type = WindowManager.LayoutParams.TYPE_APPLICATION;
                watchActivities(activity.getApplication());
            } else {
                if (!PermissionUtils.checkPermission(context)) {
                    created(false, "No permission", null);
                    return;
                }
                wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            FloatWindow w = new FloatWindow(this, activity, wm, type);
            FLOATS.put(key, w);
            w.attach();
            created(true, null, w.layoutView);
        }

        private void created(boolean ok, String msg, View view) {
            if (callbacks != null) callbacks.createdResult(ok, msg, view);
        }
    }

    /** One float on a window. */
    private static final class FloatWindow {
        private final Builder config;
        private final Activity host;
        private final WindowManager wm;
        private final WindowManager.LayoutParams params;
        private final Frame frame;
        private final View layoutView;

        FloatWindow(Builder config, Activity host, WindowManager wm, int type) {
            this.config = config;
            this.host = host;
            this.wm = wm;
            Context themed = host != null ? host : config.context;
            frame = new Frame(themed);
            layoutView = LayoutInflater.from(themed).inflate(config.layoutId, frame, false);
            frame.addView(layoutView);

            params = new WindowManager.LayoutParams();
            params.type = type;
            params.format = PixelFormat.TRANSLUCENT;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | (config.hasEditText ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            params.width = config.widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = config.heightMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            if (config.locationSet) {
                params.gravity = Gravity.TOP | Gravity.START;
                params.x = config.locationX;
                params.y = config.locationY;
            } else {
                int g = config.gravity;
                if ((g & Gravity.VERTICAL_GRAVITY_MASK) == 0) g |= Gravity.TOP;
                if ((g & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) g |= Gravity.START;
                params.gravity = g;
                params.x = config.offsetX;
                params.y = config.offsetY;
            }
            if (config.invokeView != null) {
                config.invokeView.invoke(layoutView);
            }
        }

        void attach() {
            wm.addView(frame, params);
            Animator enter = config.animator == null ? null : config.animator.enterAnim(frame);
            if (enter != null) enter.start();
        }

        void detach(boolean now) {
            Animator exit = now || config.animator == null ? null : config.animator.exitAnim(frame);
            if (exit == null) {
                remove(now);
                return;
            }
            exit.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    remove(false);
                }
            });
            exit.start();
        }

        private void remove(boolean now) {
            if (frame.isAttachedToWindow()) {
                if (now) {
                    wm.removeViewImmediate(frame);
                } else {
                    wm.removeView(frame);
                }
            }
            if (config.callbacks != null) config.callbacks.dismiss();
        }

        /** Horizontal direction of params.x on screen: 1 when x counts from the left, -1 from the right. */
        private int xSign() {
            int abs = Gravity.getAbsoluteGravity(params.gravity, frame.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            return abs == Gravity.RIGHT ? -1 : 1;
        }

        private int ySign() {
            return (params.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? -1 : 1;
        }

        /** RESULT_SIDE: to the nearer of the left and right edges. */
        private void placeOnSide() {
            // Only RESULT_SIDE has an effect in this stub, and it snaps only between the left and
            // right edges. The other SidePattern values, which EasyFloat uses to limit the float
            // to edges or snap it to them, are ignored here.
            if (config.sidePattern != SidePattern.RESULT_SIDE) return;
            int abs = Gravity.getAbsoluteGravity(params.gravity, frame.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (abs != Gravity.LEFT && abs != Gravity.RIGHT) return;
            int screen = frame.getResources().getDisplayMetrics().widthPixels;
            int width = frame.getWidth();
            int left = abs == Gravity.LEFT ? params.x : screen - width - params.x;
            boolean toLeft = left + width / 2 < screen / 2;
            int newLeft = toLeft ? 0 : screen - width;
            params.x = abs == Gravity.LEFT ? newLeft : screen - width - newLeft;
            wm.updateViewLayout(frame, params);
        }

        /** Passes touches to the layout; while drag is enabled a move past the touch slop drags the float. */
        private final class Frame extends FrameLayout {
            private final int touchSlop;
            private float downX;
            private float downY;
            private float lastX;
            private float lastY;
            private boolean dragging;

            Frame(Context context) {
                super(context);
                touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (config.callbacks != null) config.callbacks.touchEvent(layoutView, ev);
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = lastX = ev.getRawX();
                        downY = lastY = ev.getRawY();
                        dragging = false;
                        // The float takes the whole gesture, so a drag can start anywhere on it.
                        super.dispatchTouchEvent(ev);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (!dragging && config.dragEnable
                                && Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop) {
                            dragging = true;
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        if (dragging) {
                            params.x += Math.round(ev.getRawX() - lastX) * xSign();
                            params.y += Math.round(ev.getRawY() - lastY) * ySign();
                            lastX = ev.getRawX();
                            lastY = ev.getRawY();
                            wm.updateViewLayout(this, params);
                            if (config.callbacks != null) config.callbacks.drag(layoutView, ev);
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging) {
                            dragging = false;
                            placeOnSide();
                            if (config.callbacks != null) config.callbacks.dragEnd(layoutView);
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                return super.dispatchTouchEvent(ev) || dragging;
            }
        }
    }
}
