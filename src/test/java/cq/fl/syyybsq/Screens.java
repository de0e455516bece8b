/*
 * Gets the list of open windows by reading the private mViews field of WindowManagerGlobal through
 * reflection, then builds on that list. texts and withText walk each root depth-first, in list
 * order, and skip any view that is not VISIBLE along with everything under it. savePng draws every
 * root onto one white bitmap, sized to the first root, at each root's on-screen position; roots
 * are drawn in list order, each one over those before it.
 */
package cq.fl.syyybsq;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * What is on screen under Robolectric: the windows' root views (activities, dialogs, popups), their
 * visible texts, and a PNG of them drawn one over the other.
 */
public final class Screens {

    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            // Reaching mViews depends on the field's name; if it is missing, the failure is
            // rethrown as IllegalStateException.
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            // The ArrayList copy means windows opened or closed while a caller loops over the
            // result do not change that loop.
            return new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An INVISIBLE or GONE view hides its whole subtree, so its children are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only text views with non-empty text are collected, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The visible view with this text in any window, or null. */
    public static View withText(String text) {
        for (View root : windows()) {
            View found = find(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals requires the whole text to match exactly. The first match in depth-first
        // order, searching windows in list order, is the one returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void savePng(String path) throws Exception {
        List<View> roots = windows();
        // With no window open, get(0) throws IndexOutOfBoundsException.
        View first = roots.get(0);
        // Clamped to at least 1 because createBitmap refuses a zero width or height before layout.
        int width = Math.max(first.getWidth(), 1);
        int height = Math.max(first.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            // save and restore keep each root's translation from carrying over to the next root.
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
