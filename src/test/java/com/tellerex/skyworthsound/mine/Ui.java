package com.tellerex.skyworthsound.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zennelia.base.common.ViewExtKt;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clicking and waiting the way the app's screens need it in these tests; screens opened by the user's route. */
public final class Ui {
    private Ui() {
    }

    /** Waits up to 10 s until the condition holds, running the main looper on (its clock 50 ms a step). */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** clickNoRepeat ignores taps within 300 ms of the last one; its shared timer is cleared as after a pause. */
    static void click(View view) {
        ViewExtKt.setLastTime(0L);
        assertTrue("not clickable: " + view, view.performClick() || view instanceof CompoundButton);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a view as a user can: laid out on the screen (scrolled to where it scrolls), shown, with a size
     * and a word that a user reads (see word).
     */
    public static void tap(View view) {
        View root = view.getRootView();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        root.measure(MeasureSpec.makeMeasureSpec(screen.widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(screen.heightPixels, MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new Rect()));
        assertTrue(name + " has no word", !word(view).trim().isEmpty() || !label(root, view).isEmpty());
        click(view);
    }

    /** What a user reads on a view: its text or hint, else the words of its shown children. */
    public static String word(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().toString().trim().isEmpty() ? text.getHint() : text.getText();
            if (shown != null && !shown.toString().trim().isEmpty()) return shown.toString();
        }
        StringBuilder words = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            words.append(word(((ViewGroup) view).getChildAt(i)));
        }
        return words.toString();
    }

    /** The word of a shown text that labels the view beside it (android:labelFor in the layout), or "". */
    private static String label(View root, View view) {
        if (root instanceof TextView && root.isShown() && view.getId() != View.NO_ID
                && ((TextView) root).getLabelFor() == view.getId()) return word(root).trim();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            String found = label(((ViewGroup) root).getChildAt(i), view);
            if (!found.isEmpty()) return found;
        }
        return "";
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The main screen started as from the launcher, on the Mine tab (我的) tapped in its tab bar. */
    public static Activity mineTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        tap(main.get().findViewById(R.id.nb3));
        waitFor("Mine tab", () -> main.get().findViewById(R.id.ll_about) != null);
        return main.get();
    }

    /** Taps a view (a Mine-tab row, a button) and starts the screen it opens, checking it is the expected one. */
    public static <T extends Activity> T open(View view, Class<T> screen) {
        tap(view);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        ActivityController<T> next = Robolectric.buildActivity(screen, intent).setup();
        opened.add(next);
        return next.get();
    }

    /** Destroys the screens opened here, last first, so none stays subscribed to EventBus in the next test. */
    public static void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the screen itself
            }
        }
        opened.clear();
    }

    /** The item view at a position of a list, laid out first. */
    static View item(RecyclerView list, int position) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The popup of this type shown over the activity's content, or null. */
    public static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        return null;
    }
}
