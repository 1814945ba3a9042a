/*
 * Finds the compiled classes of app.binding by listing target/classes/app/binding on disk. It
 * calls each class's static inflate(LayoutInflater, ViewGroup, boolean) through reflection and
 * collects failures, so one run reports every broken layout together. ThemeConstants and
 * ThemeManager are set up before any inflation, which then uses a context themed with AppTheme.
 * The test passes only with no failures and at least one inflated binding.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.theme2.RemoteConfigListener;
import app.theme2.ThemeManager;
import com.obralix.calculator.R;
import com.obralix.library.theme.utils.ThemeConstants;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every built binding inflates its layout and finds each view it looks up, with the type it casts to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // as BaseApplication does at start: the themed views read their drawables from ThemeManager
        Application app = RuntimeEnvironment.getApplication();
        ThemeConstants.INSTANCE.setRootFolder(app.getFilesDir());
        ThemeManager.INSTANCE.init(app, PreferenceManager.getDefaultSharedPreferences(app), new RemoteConfigListener() {});
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The path is relative to the working directory, so the test needs the compiled classes
        // there; if the folder is missing, list returns null and the loop throws.
        String[] names = new File(System.getProperty("user.dir"), "target/classes/app/binding").list();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : names) {
            // Nested and anonymous classes have a $ in their file names and are skipped.
            if (!name.endsWith(".class") || name.contains("$")) continue;
            // Drops the 6 characters of ".class" to get the class name.
            Class<?> c = Class.forName("app.binding." + name.substring(0, name.length() - 6));
            Method inflate;
            try {
                inflate = c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException e) {
                // A class without that inflate signature is not treated as a binding.
                continue;
            }
            FrameLayout parent = new FrameLayout(context);
            try {
                // With attachToParent true, the root must end up as the parent's first child.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, parent, true);
                assertEquals(binding.getRoot(), parent.getChildAt(0));
                inflated++;
            } catch (InvocationTargetException e) {
                // Only failures thrown inside inflate are caught; the cause chain is followed to
                // its innermost throwable, which is what gets recorded.
                Throwable cause = e.getCause();
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(c.getSimpleName() + ": " + cause);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // Keeps a run that found no bindings at all from passing.
        assertTrue(inflated > 0);
    }
}
