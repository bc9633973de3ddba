/*
 * Robolectric tests check the app's packaged resources and launch setup. One test reflects over
 * the nested classes of two generated R classes and checks that each constant resolves to a
 * resource of matching type and name. The other starts the launcher activity and checks its title,
 * icon, splash background and translucent theme.
 */
package com.welnenia.stackball.blastthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Test
  public void everyConstantOfBothRClassesNamesItsResource() throws Exception {
    Resources res = app.getResources();
    for (Class<?> r : new Class<?>[] {R.class, com.evvito.fkjhasd.R.class}) {
      for (Class<?> type : r.getClasses()) {
        // Styleable fields include int arrays of attribute ids, so getInt on them would throw.
        if (type.getSimpleName().equals("styleable")) continue;
        for (Field f : type.getFields()) {
          int id = f.getInt(null);
          assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
          // R field names swap dots for underscores, so the style UnityThemeSelector.Translucent
          // appears as UnityThemeSelector_Translucent.
          assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
        }
      }
    }
  }

  @Test
  public void start() throws Exception {
    // The launcher activity is found from the manifest, so a missing launcher entry makes launch
    // null and fails here.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> main =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(main, launch).setup().get();
    assertEquals(app.getString(R.string.app_name), activity.getTitle().toString());
    assertEquals(R.mipmap.app_icon, activity.getApplicationInfo().icon);
    TypedValue value = new TypedValue();
    activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
    assertEquals(R.drawable.unity_static_splash, value.resourceId);
    activity.setTheme(R.style.UnityThemeSelector_Translucent);
    // The same TypedValue is reused, and a boolean attribute resolves with a nonzero data value
    // for true.
    activity.getTheme().resolveAttribute(android.R.attr.windowIsTranslucent, value, true);
    assertTrue(value.data != 0);
  }
}
