/*
 * Robolectric test of the camera path on a 360 x 640 dp xhdpi screen. It writes a known two-colour
 * JPEG and hands it to CameraView as the next picture. It then opens the camera screen from the
 * home screen, switches camera and flash, and takes the picture. It checks that the crop screen
 * shows that scene upright, and that the camera screen's back button finishes it.
 */
package com.example.asp_win_6.imagecutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.example.asp_win_6.imagecutout.BigCamera.activity.CropActivity;
import com.example.asp_win_6.imagecutout.activity.PhotoCutCameraActivity;
import com.example.asp_win_6.imagecutout.activity.PhotoCutMainActivity;
import com.example.asp_win_6.imagecutout.utils.Constants;
import com.google.android.cameraview.CameraView;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Taking a photo with the camera screen and cropping it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CameraTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Static state from an earlier test would otherwise leak in: the shared bitmap hand-off and
     * the picture the camera view returns.
     */
    @Before
    public void reset() throws Exception {
        Screens.enableClicks();
        Constants.bitmap = null;
        CameraView.nextPicture = null;
    }

    @Test
    public void takenPictureOpensTheCropScreenWithThatPhoto() throws Exception {
        // The scene: a 300 x 400 JPEG, green with a red upper half.
        Bitmap scene = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        scene.eraseColor(Color.GREEN);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(scene).drawRect(0, 0, 300, 200, red);
        // The file the camera view hands back when a picture is taken, so the crop screen's image
        // can be compared with a known scene.
        CameraView.nextPicture = folder.newFile("scene.jpg");
        try (FileOutputStream out = new FileOutputStream(CameraView.nextPicture)) {
            scene.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Without the granted camera permission the camera screen could not open its camera.
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.CAMERA);

        PhotoCutMainActivity home = Robolectric.buildActivity(PhotoCutMainActivity.class).setup().get();
        home.findViewById(R.id.camera_Sm).performClick();
        PhotoCutCameraActivity screen = Screens.startNext(PhotoCutCameraActivity.class);
        CameraView camera = (CameraView) screen.findViewById(R.id.camera);
        screen.findViewById(R.id.switch_camera).performClick();
        // Each tap is followed by 100 ms of passing time so the screen can apply it before the
        // next step.
        Screens.pass(100);
        screen.findViewById(R.id.switch_flash).performClick();
        Screens.pass(100);
        // One tap on switch_camera turns the default facing to the front camera. One tap on
        // switch_flash shows the flash-off icon.
        assertEquals(CameraView.FACING_FRONT, camera.getFacing());
        ImageView flash = (ImageView) screen.findViewById(R.id.switch_flash);
        assertEquals(R.drawable.ic_flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.take_picture).performClick();
        // Taking the picture runs until the next screen starts, waiting up to 5000 ms.
        Screens.passUntilNext(5000);

        CropActivity crop = Screens.startNext(CropActivity.class);
        ImageView image = (ImageView) crop.findViewById(R.id.cropimage).findViewById(com.edmodo.cropper.R.id.ImageView_image);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The scene is 300 x 400, so the width over the height is 0.75. A tolerance of 0.02 allows
        // for rounding in any scaling.
        assertEquals(3 / 4f, shown.getWidth() / (float) shown.getHeight(), 0.02f);
        // A quarter of the way down lies in the red upper half and three quarters down in the
        // green lower half, so a flipped or rotated image fails here.
        assertColor(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 4));
        assertColor(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() * 3 / 4));

        screen.findViewById(R.id.backimg).performClick();
        Screens.pass(100);
        assertTrue(screen.isFinishing());
    }

    /**
     * JPEG compression shifts colours a little, so each channel may differ by up to 15 and the
     * alpha is not compared. The failure message shows both colours in hex.
     */
    private static void assertColor(int expected, int actual) {
        assertTrue(String.format("%08X is not %08X", actual, expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 16
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }
}
