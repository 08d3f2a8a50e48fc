/*
 * Robolectric tests that drive the photo-cutting screens and check the pixels they produce. The
 * first test writes a generated PNG and an undecodable file into the media store and walks home
 * screen, gallery grid, crop and erase to save. It then decodes the written cut-out to check that
 * the background is transparent and the disc is kept. The second puts a bitmap in Constants.bitmap
 * before the crop screen starts, checks the aspect ratio each ratio cell gives, then Skip. The
 * third drives a bare DrawingView through auto-erase, threshold, undo and redo. The screens hand
 * pictures to each other through static fields, so those fields are cleared before every test.
 */
package com.example.asp_win_6.imagecutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.edmodo.cropper.CropImageView;
import com.example.asp_win_6.imagecutout.BigCamera.activity.CropActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.PhotoCutDownloadTempActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.DrawingView;
import com.example.asp_win_6.imagecutout.CutPhoto.activity.PhotoCutEraseActivity;
import com.example.asp_win_6.imagecutout.activity.PhotoCutMainActivity;
import com.example.asp_win_6.imagecutout.activity.PhotoCutMyImages;
import com.example.asp_win_6.imagecutout.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Cutting a photo out: gallery → crop → erase → save, and the rules of the crop ratios and the erase canvas. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CutPhotoTest {

    /**
     * Two opaque, clearly different colours. OBJECT is later compared pixel for pixel, so it has
     * to come through crop, erase and PNG save unchanged.
     */
    private static final int BACKGROUND = 0xFF3C78D8;
    private static final int OBJECT = 0xFFE8A020;

    /**
     * Runs before each test. The static bitmaps and the image list outlive a test in the same JVM;
     * clearing them keeps a picture from one test from feeding the next.
     */
    @Before
    public void reset() throws Exception {
        Screens.enableClicks();
        Constants.bitmap = null;
        Constants.autoditect = null;
        PhotoCutMyImages.images = null;
    }

    /** A 400 x 300 photo: an orange disc of radius 80 in the middle of a plain blue background. */
    private static Bitmap photo() {
        // The disc covers x 120..280 and y 70..230, so it lies wholly inside the centred 300 x 300
        // square (x 50..350) that a 1:1 crop of this photo keeps.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BACKGROUND);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(OBJECT);
        new Canvas(photo).drawCircle(200, 150, 80, paint);
        return photo;
    }

    /** A finger down and up at (x, y) of the view, sent through the window as a touch screen would. */
    private static void touch(Activity activity, View view, float x, float y) {
        // The view's offset in the window is added so that x and y are relative to the view, while
        // the decor view routes the events to it through its parents.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // Down and up carry the same time and place, so together they make a tap and not a drag.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void pickCropEraseSaveWritesTransparentCutout() throws Exception {
        // The gallery reads and the save writes external storage, so both permissions are granted
        // before any screen opens.
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers the media provider under the media store's authority, so the inserts below and
        // the gallery's queries reach the same rows.
        Robolectric.setupContentProvider(device.MediaProvider.class, MediaStore.AUTHORITY);
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/disc.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // DATE_ADDED orders the photos. The broken one gets 2 below, so it is the newer one and is
        // listed first.
        row.put(MediaStore.Images.Media.DATE_ADDED, 1);
        Screens.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);

        PhotoCutMainActivity home = Robolectric.buildActivity(PhotoCutMainActivity.class).setup().get();
        home.findViewById(R.id.img_start_main).performClick();
        PhotoCutMyImages gallery = Screens.startNext(PhotoCutMyImages.class);
        GridView grid = (GridView) gallery.findViewById(R.id.grid_view_image_select);
        // The grid gets its adapter only after its background load, so this polls for up to 50
        // rounds of 100 ms.
        for (int i = 0; i < 50 && grid.getAdapter() == null; i++) {
            Screens.pass(100);
        }
        assertEquals(1, grid.getAdapter().getCount());

        // A newer photo that cannot be decoded: the media store's change reloads the list, which the
        // grid sees once the UI thread takes it up; tapping that photo opens no crop screen.
        File broken = new File(file.getParentFile(), "broken.jpg");
        // A zero-filled file with an image name, which cannot decode as a picture.
        Files.write(broken.toPath(), new byte[2048]);
        row.put(MediaStore.Images.Media.DISPLAY_NAME, broken.getName());
        row.put(MediaStore.Images.Media.DATA, broken.getAbsolutePath());
        row.put(MediaStore.Images.Media.DATE_ADDED, 2);
        Screens.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        Screens.app().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).runOneTask();   // the observer's call only: the load starts
        // The sleep gives the background load time to finish. The unchanged count after it
        // therefore shows the grid waits for the main thread, not for a slow load.
        Thread.sleep(1000);
        assertEquals(1, grid.getAdapter().getCount());
        for (int i = 0; i < 50 && grid.getAdapter().getCount() == 1; i++) {
            Screens.pass(100);
        }
        assertEquals(2, grid.getAdapter().getCount());
        // Child 0 is broken.jpg, the newer row.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Screens.pass(1000);
        assertEquals("Image not found", ShadowToast.getTextOfLatestToast());
        // The failed tap shows a toast and starts no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Screens.passUntilNext(5000);

        CropActivity crop = Screens.startNext(CropActivity.class);
        Screens.pass(100);
        // Cell 3 is the 1:1 ratio (see the ratio list in the next test), so the saved crop must be
        // square.
        Screens.row((RecyclerView) crop.findViewById(R.id.my_recycler_view), 3).performClick();
        crop.findViewById(R.id.btnSave).performClick();
        assertEquals(Constants.bitmap.getWidth(), Constants.bitmap.getHeight());

        PhotoCutEraseActivity erase = Screens.startNext(PhotoCutEraseActivity.class);
        Screens.pass(300);
        // The DrawingView is the second child of main_rel; the cast fails if that order changes.
        DrawingView canvas = (DrawingView) ((ViewGroup) erase.findViewById(R.id.main_rel)).getChildAt(1);
        // The square picture fills the canvas' width, centred: a tap near its top-left corner hits the background.
        touch(erase, canvas, 10, (canvas.getHeight() - canvas.getWidth()) / 2f + 10);
        erase.findViewById(R.id.btnSave).performClick();
        Screens.pass(500);

        // Saving writes exactly one file into ImageCutoutTemp on external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "ImageCutoutTemp").listFiles();
        assertEquals(1, saved.length);
        Bitmap cutout = BitmapFactory.decodeFile(saved[0].getPath());
        int side = cutout.getWidth();
        assertEquals(side, cutout.getHeight());
        // The disc's radius is 80 of the photo's 300 rows, which the 1:1 crop kept whole.
        float radius = side * 80 / 300f;
        int clear = 0, kept = 0;
        // Every fourth pixel is sampled to keep the loop short. The ring between 0.9 and 1.1 radii
        // is skipped because anti-aliasing and scaling blend colours at the disc's edge.
        for (int y = 0; y < side; y += 4) {
            for (int x = 0; x < side; x += 4) {
                double d = Math.hypot(x - side / 2f, y - side / 2f);
                // The single tap on the background has to leave every sampled pixel outside the
                // ring transparent.
                if (d > radius * 1.1) {
                    assertEquals("background at " + x + "," + y, 0, Color.alpha(cutout.getPixel(x, y)));
                    clear++;
                } else if (d < radius * 0.9) {
                    assertEquals("disc at " + x + "," + y, OBJECT, cutout.getPixel(x, y));
                    kept++;
                }
            }
        }
        // Guards against a pass with nothing checked, as would happen if the cut-out were only a
        // few pixels wide.
        assertTrue(clear > 0 && kept > 0);
        // After saving, the next screen started is the template download screen.
        assertEquals(PhotoCutDownloadTempActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachRatioCropsToItsShapeAndSkipPassesThePhotoOn() throws Exception {
        Bitmap photo = photo();
        // The crop screen takes its picture from Constants.bitmap, set here before the activity is
        // built.
        Constants.bitmap = photo;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, new android.content.Intent()
                .putExtra("Path", "/sdcard/disc.png").putExtra(Constants.IsCutPhoto, true)).setup().get();
        Screens.pass(100);
        CropImageView image = (CropImageView) crop.findViewById(R.id.cropimage);
        RecyclerView cells = (RecyclerView) crop.findViewById(R.id.my_recycler_view);
        // The cells' ratios in list order. The tolerance covers whole-pixel rounding: 3:2 on this
        // 400 x 300 photo is 400 x 266, which is about 1.504.
        float[] ratios = {3 / 2f, 4 / 3f, 5 / 4f, 1, 4 / 5f, 3 / 4f, 2 / 3f};
        for (int i = 0; i < ratios.length; i++) {
            Screens.row(cells, i).performClick();
            Bitmap cropped = image.getCroppedImage();
            assertEquals("ratio " + i, ratios[i], cropped.getWidth() / (float) cropped.getHeight(), 0.02f);
        }

        crop.findViewById(R.id.skip).performClick();
        Screens.pass(100);
        Screens.startNext(PhotoCutEraseActivity.class);
        // Skip hands on the very same bitmap object, not a copy.
        assertSame(photo, Constants.autoditect);
    }

    @Test
    public void autoEraseFollowsTheThresholdAndUndoRedoStepThroughChanges() {
        // 100 x 100: blue background, a lighter blue band (20 off per channel) along the bottom, an orange
        // square with a blue hole in it.
        Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Regions: band rows 80..99, square 30..69, hole 45..54 inside the square.
        Canvas c = new Canvas(image);
        c.drawColor(BACKGROUND);
        Paint paint = new Paint();
        paint.setColor(0xFF508CEC);
        c.drawRect(0, 80, 100, 100, paint);
        paint.setColor(OBJECT);
        c.drawRect(30, 30, 70, 70, paint);
        paint.setColor(BACKGROUND);
        c.drawRect(45, 45, 55, 55, paint);

        DrawingView view = new DrawingView(Screens.app());
        view.setImageBitmap(image);
        // The view is never attached to a window, so measure and layout give it its 100 x 100 size
        // by hand, and tap coordinates then line up with bitmap pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        // The mode that the auto-erase taps below depend on.
        view.setMODE(2);

        // (5, 5) is in the plain background.
        tap(view, 5, 5);
        assertAlpha(view, 0, 0, 255, 255);        // background and band (within 30) erased, square and hole kept
        // setThreshold alone changes nothing shown. updateThreshHold redoes the last auto erase
        // with the new value, and the band's 20 per channel is more than 10.
        view.setThreshold(10);
        view.updateThreshHold();
        assertAlpha(view, 0, 255, 255, 255);      // redone with 10: the band stays
        tap(view, 5, 5);                          // an erased pixel: no change is recorded
        // Because the tap on an erased pixel recorded nothing, one undo goes straight back to the
        // untouched image.
        view.undoChange();
        assertAlpha(view, 255, 255, 255, 255);
        view.undoChange();                        // the first image cannot be undone
        assertAlpha(view, 255, 255, 255, 255);
        view.redoChange();
        assertAlpha(view, 0, 255, 255, 255);
        view.undoChange();
        // The hole has exactly the background's colour yet stayed opaque when (5, 5) was tapped.
        // It is cut off by the square, so only a tap inside it clears it.
        tap(view, 50, 50);                        // a new change drops what could be redone
        view.redoChange();
        assertAlpha(view, 255, 255, 255, 0);
        // getPixel on the caller's bitmap shows that the erasing happens on a separate bitmap.
        assertEquals(255, Color.alpha(image.getPixel(50, 50)));   // the given bitmap is never changed
    }

    private static void tap(View view, float x, float y) {
        // The coordinates go straight to the view with no window offset, because the view has no
        // window.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Alpha of the background, the band, the square and the hole in it. */
    private static void assertAlpha(DrawingView view, int background, int band, int square, int hole) {
        // One sample point per region: background (5, 5), band (5, 90), square (35, 35), hole (50,
        // 50).
        Bitmap result = view.getFinalBitmap();
        assertEquals("background", background, Color.alpha(result.getPixel(5, 5)));
        assertEquals("band", band, Color.alpha(result.getPixel(5, 90)));
        assertEquals("square", square, Color.alpha(result.getPixel(35, 35)));
        assertEquals("hole", hole, Color.alpha(result.getPixel(50, 50)));
    }
}
