/*
 * Loads every compiled ViewBinding class found in three databinding packages on the test classpath
 * and calls its static inflate method through reflection. The inflater comes from a Robolectric
 * activity that uses AppTheme. Each failure is recorded instead of thrown, so one run lists every
 * broken layout. The test fails if 300 or fewer distinct classes were found, or if any class
 * failed to inflate.
 */
package com.tellerex.skyworthsound.account;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tellerex.skyworthsound.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Every compiled ViewBinding class inflates through its own layout under the app theme. */
@RunWith(RobolectricTestRunner.class)
public class AllBindingsInflateTest {

    @Test
    public void everyBindingInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The theme is set before the inflater is taken from the activity, so layouts resolve
        // their theme attributes against AppTheme.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (String pkg : new String[]{"com/tellerex/skyworthsound/databinding", "cn/zennelia/base/databinding", "com/jalbetix/awlib/databinding"}) {
            // getResources returns one URL for each classpath root that holds this directory, so
            // one package can be listed from several roots.
            Enumeration<URL> dirs = getClass().getClassLoader().getResources(pkg);
            while (dirs.hasMoreElements()) {
                // listFiles returns null when the path is not a readable directory, and that case
                // is treated as an empty directory.
                File[] files = new File(dirs.nextElement().toURI()).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    String name = file.getName();
                    // Files for inner classes, such as FooBinding$1.class, do not end in
                    // "Binding.class" and are skipped.
                    if (!name.endsWith("Binding.class")) continue;
                    // For example, "ActivityMainBinding.class" loses its 6-character ".class"
                    // suffix and gets the dotted package in front of it.
                    String className = pkg.replace('/', '.') + "." + name.substring(0, name.length() - 6);
                    // A class seen in an earlier root is skipped. The set also supplies the count
                    // checked below.
                    if (!seen.add(className)) continue;
                    try {
                        inflate(Class.forName(className), inflater, activity);
                    } catch (Throwable t) {
                        // Method.invoke wraps the layout's own exception in
                        // InvocationTargetException, so it is unwrapped to report the real cause.
                        Throwable cause = t instanceof InvocationTargetException ? t.getCause() : t;
                        failed.add(className + ": " + cause);
                    }
                }
            }
        }
        // Stops the test from passing when the scan found nothing to check.
        assertTrue("no binding classes found", seen.size() > 300);
        assertTrue(failed.size() + " of " + seen.size() + " bindings fail:\n" + String.join("\n", failed), failed.isEmpty());
    }

    private static void inflate(Class<?> binding, LayoutInflater inflater, Activity activity) throws Exception {
        try {
            // Bindings for layouts whose root is <merge> have no one-argument inflate, only the
            // form that takes a parent.
            Method m = binding.getMethod("inflate", LayoutInflater.class);
            m.invoke(null, inflater);
        } catch (NoSuchMethodException e) {
            Method m = binding.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
            // A fresh FrameLayout is the parent that the merged views attach to.
            m.invoke(null, inflater, new FrameLayout(activity));
        }
    }
}
