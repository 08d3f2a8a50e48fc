/*
 * Checks start-up. The package's launcher entry must be the splash activity, and after about 3.6 s
 * the splash finishes and asks for the home screen. Once the home screen is started, each of its
 * five checked views must be visible.
 */
package com.example.asp_win_6.imagecutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.example.asp_win_6.imagecutout.activity.PhotoCutMainActivity;
import com.example.asp_win_6.imagecutout.activity.PhotoCutSplashActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSplashOpensHomeWithItsButtons() throws Exception {
        List<ResolveInfo> launcher = Screens.app().getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(Screens.app().getPackageName()), 0);
        // The launcher query is limited to this package, so its first match must be the splash.
        assertEquals(PhotoCutSplashActivity.class.getName(), launcher.get(0).activityInfo.name);

        PhotoCutSplashActivity splash = Robolectric.buildActivity(PhotoCutSplashActivity.class).setup().get();
        // 3600 ms pass in both Robolectric and real time before the splash is checked.
        Screens.pass(3600);
        assertTrue(splash.isFinishing());
        PhotoCutMainActivity home = Screens.startNext(PhotoCutMainActivity.class);
        // Covers the camera, settings, creations, start and banner views.
        for (int id : new int[]{R.id.camera_Sm, R.id.sm_setings, R.id.sm_creation, R.id.img_start_main, R.id.banner}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
    }
}
