/*
 * Runs under Robolectric and checks that the generated R class agrees with the resources the
 * runtime loads. One test reads the manifest label, the app theme and the splash theme's color
 * attributes. Another walks every nested class of R and resolves each id to its name and a value.
 * A third expects a lookup to fail.
 */
package com.peltano.LawOfficev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app as Robolectric, its Android host, starts it from src/main/AndroidManifest.xml. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * JUnit creates a new instance for each test method, so these fields are read again for every
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void startsWithLabelAndThemesFromR() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("LawOffice", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.style.AppTheme, info.theme);

        Resources.Theme splash = res.newTheme();
        // Passing true as force lets the splash style override attributes already set in this new
        // theme.
        splash.applyStyle(R.style.Theme_App_SplashScreen, true);
        TypedArray attrs = splash.obtainStyledAttributes(
                new int[] {android.R.attr.colorPrimary, android.R.attr.windowBackground});
        // Index 0 follows the attribute array's order, so it is colorPrimary, with 0 as the
        // default when it is unset.
        assertEquals(res.getColor(R.color.colorPrimary, null), attrs.getColor(0, 0));
        assertEquals(res.getColor(R.color.splashscreen_background, null),
                ((ColorDrawable) attrs.getDrawable(1)).getColor());
        attrs.recycle();
    }

    @Test
    public void everyIdInRNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "/" + field.getName();
                // R turns the dots in style names into underscores, so Theme_App_SplashScreen maps
                // back to style/Theme.App.SplashScreen.
                if (type == R.style.class) {
                    name = name.replace('_', '.');
                }
                int id = field.getInt(null);
                assertEquals("com.peltano.LawOfficev2:" + name, res.getResourceName(id));
                // There is no assertion here: getValue throws NotFoundException when the id has no
                // value, and that fails the test.
                res.getValue(id, new TypedValue(), true);
            }
        }
        assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
        assertNotNull(res.getDrawable(R.drawable.splashscreen_logo, null));
        // Try-with-resources closes the raw stream even if the assertion fails.
        try (InputStream keep = res.openRawResource(R.raw.keep)) {
            assertNotNull(keep);
        }
    }

    @Test(expected = Resources.NotFoundException.class)
    public void idNotInRIsNotFound() {
        // The id just below R.raw.keep is expected to name no resource, so the lookup throws the
        // exception the annotation requires.
        res.getResourceName(R.raw.keep - 1);
    }
}
