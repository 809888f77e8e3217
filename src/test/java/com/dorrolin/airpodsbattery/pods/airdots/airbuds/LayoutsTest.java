/*
 * Guards the generated view bindings and the committed resource ids under Robolectric. Every
 * binding class is inflated through reflection against the app theme, and its root must be of the
 * exact declared type. Every field of R is then compared with the id that the resource table gives
 * for the same type and name.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import com.dorrolin.airpodsbattery.pods.airdots.airbuds.databinding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * Inflating against the app's theme lets layouts that use theme attributes resolve them.
     */
    private final Context context =
            new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppThemee);

    /** Job 13: bind() throws on a missing id and a cast on a wrong view type. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Class<?>[] bindings = {ActivityMainBinding.class, AgreeAcceptBinding.class, Audio200Binding.class,
                BatteryDialogBinding.class, BillingBinding.class, CustomRaterBinding.class, EqClassBinding.class,
                FragmentGalleryBinding.class, IncludeCollapsibleBannerBottomBinding.class,
                IncludeLargeBannerBottomBinding.class, MainMenu1Binding.class, MainMenuBinding.class,
                NotificationWorkingNowBinding.class, OpenadLoadingBinding.class};
        for (Class<?> binding : bindings) {
            // The static inflate(LayoutInflater) is invoked with a null receiver. A failure inside
            // it surfaces as an InvocationTargetException that carries the binding's own error as
            // its cause.
            ViewBinding bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class)
                    .invoke(null, LayoutInflater.from(context));
            // The root's runtime class must equal the declared return type of getRoot exactly, so
            // a subclass fails as well; the binding's name is the failure message.
            assertEquals(binding.getSimpleName(), binding.getMethod("getRoot").getReturnType(),
                    bound.getRoot().getClass());
        }
    }

    /** The committed R.java stays the app's R: each resource it names that is shipped has its value. */
    @Test
    public void committedIdsNameTheirResources() throws Exception {
        Resources resources = context.getResources();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // Looks up by field name and by type, the nested class name such as id or string.
                // It gives 0 when no such resource ships, and those fields are skipped.
                int shipped = resources.getIdentifier(field.getName(), type.getSimpleName(), context.getPackageName());
                if (shipped != 0) {
                    // getInt(null) reads the static field; a mismatch is reported as type/name,
                    // for example id/adContainer.
                    assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), shipped);
                }
            }
        }
    }
}
