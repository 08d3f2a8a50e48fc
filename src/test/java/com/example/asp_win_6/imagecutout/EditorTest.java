/*
 * Robolectric tests for the cut-out editor. The editor is opened by open(), which sets the
 * background and cut-out bitmaps in static fields and launches it with the template screen's
 * extras. Each test runs against a LocalServer that serves an empty temporary folder on the port
 * from Constants.SERVER. The layers are the ResizableStickerView children of txt_stkr_rel, and the
 * last child is the topmost, newest one. The tests add stickers from the library, the temp cut-out
 * folder and a gallery pick, and read positions and sizes from each layer's ComponentInfo. They
 * also decode the saved PNG and inspect the share intent, and count the photo broadcasts that the
 * gallery grids send.
 */
package com.example.asp_win_6.imagecutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.asp_win_6.imagecutout.Ads.AdData;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.PhotoCutPasteTempActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.activity.PhotoCutShareImageActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.fragment.MainStickerFragment;
import com.example.asp_win_6.imagecutout.CutPhoto.musicadd.MyGalleryActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.utils.Constants;
import com.zomato.photofilters.FilterPack;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cut-out editor as the template screen opens it: background and cut-out, stickers from the
 * library, my cut-outs and the gallery, moving, scaling, deleting, saving and sharing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorTest {

    /**
     * Plain opaque colours for the photo and the disc, so pixels in the saved PNG can be compared
     * with them.
     */
    private static final int SKY = 0xFF3C78D8;
    private static final int DISC = 0xFFE8A020;

    /**
     * A new folder for each test, removed afterwards. It holds the server's empty root and the
     * gallery test's picture.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private com.sun.net.httpserver.HttpServer server;
    private Application app;

    @Before
    public void reset() throws Exception {
        app = Screens.app();
        // A static value set before each test, so a value left by another test does not carry
        // over.
        AdData.showrate = 0;
        // The editor's photo tab asks the server for photos when it opens; served (even empty)
        // it answers at once, as a phone's network does.
        server = LocalServer.start(folder.newFolder("data"), Integer.parseInt(Constants.SERVER.replaceAll(".*:", "")));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** A 400 x 300 blue photo, and the cut-out the erase screen leaves: an orange disc on transparent. */
    private PhotoCutPasteTempActivity open() throws Exception {
        // The disc's radius of 100 fills the 200 x 200 cut-out edge to edge, and the corners stay
        // transparent.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(SKY);
        Bitmap cut = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(DISC);
        new Canvas(cut).drawCircle(100, 100, 100, paint);
        ConstantPhotoCutOut.photocut = photo;
        Constants.autoditect = cut;
        // What PhotoCutDownloadTempActivity hands over for a template or a gallery photo.
        Intent intent = new Intent(app, PhotoCutPasteTempActivity.class)
                .putExtra("isfrompaste", false).putExtra(Constants.IsAddSticker, true)
                .putExtra("ratio", "cropImg").putExtra("loadUserFrame", true);
        PhotoCutPasteTempActivity editor = Robolectric.buildActivity(PhotoCutPasteTempActivity.class, intent).setup().get();
        // Gives the editor time to build the background and the cut-out layer.
        Screens.pass(800);
        return editor;
    }

    private static ViewGroup layers(Activity editor) {
        return (ViewGroup) editor.findViewById(R.id.txt_stkr_rel);
    }

    private static ResizableStickerView top(Activity editor) {
        // Children are added in order, so the last one is the most recently added layer.
        ViewGroup layers = layers(editor);
        return (ResizableStickerView) layers.getChildAt(layers.getChildCount() - 1);
    }

    /** A finger down at (x, y) of the screen on view, moved to (toX, toY), and up. */
    private static void drag(View view, float x, float y, float toX, float toY) throws Exception {
        // The events go straight to the view with no window offset. Down, move and up are 30 ms
        // apart, so the view sees a drag, or a press when the points are equal.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, toX, toY, 0));
        Screens.pass(100);
    }

    @Test
    public void opensWithTheBackgroundFittedToTheScreenAndTheCutOutOnIt() throws Exception {
        PhotoCutPasteTempActivity editor = open();

        Bitmap background = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.background_img)).getDrawable()).getBitmap();
        // The 400 x 300 photo fitted to the 720-pixel width gives 300 x 720 / 400 = 540 rows.
        assertEquals(720, background.getWidth());
        assertEquals(540, background.getHeight());
        // The canvas is as wide as the background (in pixels) and LAYOUT_HEIGHT dp high.
        View canvas = editor.findViewById(R.id.main_rel);
        assertEquals(720, canvas.getLayoutParams().width);
        assertEquals(ImageUtils.dpToPx(editor, Constants.LAYOUT_HEIGHT), canvas.getLayoutParams().height);

        // At the start the only layer is the cut-out.
        assertEquals(1, layers(editor).getChildCount());
        ResizableStickerView cutOut = top(editor);
        assertSame(Constants.autoditect, cutOut.getMainImageBitmap());
        // "tempbit" names the cut-out layer and tells it apart from the stickers later on.
        assertEquals("tempbit", cutOut.getComponentInfo().getBitmap_name());
        assertEquals(View.VISIBLE, cutOut.getVisibility());
    }

    @Test
    public void libraryStickerIsAddedNudgedDraggedScaledAndDeleted() throws Exception {
        PhotoCutPasteTempActivity editor = open();
        editor.findViewById(R.id.add_sticker).performClick();
        Screens.pass(300);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lay_sticker).getVisibility());
        // Row 0 of the first category is ic_offer_1.
        Screens.row((RecyclerView) editor.findViewById(R.id.overlay_artwork), 0).performClick();
        Screens.pass(100);

        assertEquals(2, layers(editor).getChildCount());
        ResizableStickerView sticker = top(editor);
        assertEquals("ic_offer_1", sticker.getComponentInfo().getRES_ID());
        assertNotNull(sticker.getMainImageBitmap());
        // The new sticker shows its border and the cut-out loses its border, so only the selected
        // layer has one.
        assertTrue(sticker.getBorderVisbilty());
        assertFalse(((ResizableStickerView) layers(editor).getChildAt(0)).getBorderVisbilty());

        // Arrows: Up moves up, Right moves right, by 2 dp each press.
        float x = sticker.getComponentInfo().getPOS_X(), y = sticker.getComponentInfo().getPOS_Y();
        View up = editor.findViewById(R.id.btnUpS);
        // Down and up at the same point act as one press of the arrow.
        drag(up, 5, 5, 5, 5);
        assertEquals(x, sticker.getComponentInfo().getPOS_X(), 0.01);
        assertEquals(y - 4, sticker.getComponentInfo().getPOS_Y(), 0.01);
        drag(editor.findViewById(R.id.btnRightS), 5, 5, 5, 5);
        assertEquals(x + 4, sticker.getComponentInfo().getPOS_X(), 0.01);
        assertEquals(View.GONE, editor.findViewById(R.id.guidelines).getVisibility());

        // A finger on the sticker drags it; on the resize handle it scales it round its centre.
        drag(sticker, 200, 200, 260, 230);
        // The finger moved by (60, 30), and x and y were read before the nudges of +4 and -4: 60 +
        // 4 = 64 and 30 - 4 = 26.
        assertEquals(x + 64, sticker.getComponentInfo().getPOS_X(), 0.01);
        assertEquals(y + 26, sticker.getComponentInfo().getPOS_Y(), 0.01);
        int[] at = new int[2];
        layers(editor).getLocationOnScreen(at);
        // The sticker view's centre on screen: the layer's screen origin, plus its position, plus
        // 140, half of its 280-pixel width.
        float cx = at[0] + x + 64 + 140, cy = at[1] + y + 26 + 140;
        // The handle moves from 100 to 150 pixels from the centre along each axis, a factor of
        // 1.5. The width goes from 280 to 420, and the left edge moves by (420 - 280) / 2 = 70,
        // keeping the centre in place.
        drag(sticker.findViewById(R.id.sticker_scale), cx + 100, cy + 100, cx + 150, cy + 150);
        assertEquals(420, sticker.getComponentInfo().getWIDTH());
        assertEquals(x + 64 - 70, sticker.getComponentInfo().getPOS_X(), 1);
        // The sticker tool bar shows while a sticker is selected and is hidden once it is deleted.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lay_StkrMain).getVisibility());

        sticker.findViewById(R.id.sticker_delete).performClick();
        assertEquals(1, layers(editor).getChildCount());
        // After the delete, the cut-out is the top layer again.
        assertEquals("tempbit", top(editor).getComponentInfo().getBitmap_name());
        assertEquals(View.GONE, editor.findViewById(R.id.lay_StkrMain).getVisibility());
    }

    /** A noisy PNG, so the file is larger than the 1024 bytes the cut-out list asks of an image. */
    private static File png(File folder, String name, int color) throws Exception {
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Seeded by the name's hash, so the same file comes out each run. The XOR with 0..7 alters
        // the colour's lowest bits, and this noise keeps PNG compression from shrinking the file
        // to 1024 bytes or less.
        Random random = new Random(name.hashCode());
        for (int i = 0; i < 40 * 40; i++) {
            bitmap.setPixel(i % 40, i / 40, color ^ random.nextInt(8));
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void myCutOutsTheGalleryAndTheChosenCategoryGiveTheStickers() throws Exception {
        File temp = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.tempFolder));
        png(temp, "Image-1234.jpg", 0xFF20A040);
        File newest = png(temp, "Image-5678.jpg", 0xFFA02040);
        // Exactly 1024 bytes, which is not over 1024, so it is left out of the list.
        Files.write(new File(temp, "Image-9999.jpg").toPath(), new byte[1024]);
        // Big enough, but not an image, so it is left out.
        Files.write(new File(temp, "notes.txt").toPath(), new byte[2048]);
        PhotoCutPasteTempActivity editor = open();

        // My cut-outs (the effects panel closes for them): images over 1024 bytes, in descending
        // name order; a tap adds one.
        editor.findViewById(R.id.select_effect).performClick();
        editor.findViewById(R.id.cutPhoto).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.lay_effects).getVisibility());
        RecyclerView cuts = (RecyclerView) editor.findViewById(R.id.cutRecyclearView);
        // Only Image-1234 and Image-5678 qualify. Descending name order puts Image-5678 first as
        // row 0.
        assertEquals(2, cuts.getAdapter().getItemCount());
        Screens.row(cuts, 0).performClick();
        assertEquals(2, layers(editor).getChildCount());
        // Pixel (0, 0) shows the new layer holds the decoded Image-5678.
        assertEquals(BitmapFactory.decodeFile(newest.getPath()).getPixel(0, 0), top(editor).getMainImageBitmap().getPixel(0, 0));

        // From the phone's gallery: MyGalleryActivity asks for a picture and hands it back.
        editor.findViewById(R.id.add_sticker).performClick();
        editor.findViewById(R.id.btnImgCameraSticker).performClick();
        ShadowActivity.IntentForResult toGallery = shadowOf(editor).getNextStartedActivityForResult();
        // The editor starts MyGalleryActivity for a result with request code 700, and that
        // activity starts an ACTION_PICK for the picture.
        assertEquals(700, toGallery.requestCode);
        MyGalleryActivity gallery = Robolectric.buildActivity(MyGalleryActivity.class, toGallery.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = png(folder.newFolder("pictures"), "flower.png", 0xFFFFFF00);
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Screens.pass(300);
        // The gallery screen finishes with a result. receiveResult then hands that code and intent
        // to the editor by hand.
        assertTrue(gallery.isFinishing());
        shadowOf(editor).receiveResult(toGallery.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertEquals(3, layers(editor).getChildCount());
        // The new layer holds the bitmap left in Constants.gallerystckrBitmap.
        assertSame(Constants.gallerystckrBitmap, top(editor).getMainImageBitmap());

        // The category chosen in the strip stays when the list is opened out and folded back.
        RecyclerView categories = (RecyclerView) editor.findViewById(R.id.stickerview_recyclerview);
        // Row 5 in the category strip.
        Screens.row(categories, 5).performClick();
        Screens.pass(100);
        editor.findViewById(R.id.btnUpViewSticker).performClick();
        Screens.pass(100);
        editor.findViewById(R.id.btnUpViewSticker).performClick();
        Screens.pass(100);
        // After the list is opened out and folded back, the sticker data is still the one for the
        // category chosen in the strip.
        assertSame(Constants.stickerErrow, MainStickerFragment.stickerData);
        Screens.row((RecyclerView) editor.findViewById(R.id.overlay_artwork), 0).performClick();
        assertEquals("ic_arrow_1", top(editor).getComponentInfo().getRES_ID());
    }

    private static void assertNear(int expected, int actual) {
        // Shifts 0, 8, 16 and 24 pick blue, green, red and alpha, and each must be within 4 of the
        // expected value.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected),
                    Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) <= 4);
        }
    }

    @Test
    public void saveWritesThePngAndTheShareScreenShowsAndSharesIt() throws Exception {
        PhotoCutPasteTempActivity editor = open();
        editor.findViewById(R.id.add_sticker).performClick();
        Screens.pass(300);
        Screens.row((RecyclerView) editor.findViewById(R.id.overlay_artwork), 0).performClick();
        Screens.pass(100);

        // Done saves the picture, and the share screen then starts.
        editor.findViewById(R.id.btn_done).performClick();
        Screens.passUntilNext(4000);
        // The picture is saved to DCIM in a folder named after the app name string, and that
        // folder then holds exactly this one file.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                app.getString(R.string.appss_name)).listFiles();
        assertEquals(1, saved.length);
        // The name is Photo_ followed by digits and .png.
        assertTrue(saved[0].getName().matches("Photo_\\d+\\.png"));

        // Trimmed to what is drawn: from the top of the cut-out (which starts above the photo:
        // white there) to the bottom of the photo, across the background; the disc and the
        // sticker at their centres.
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(0xFFFFFFFF, png.getPixel(10, 10));
        assertEquals(SKY, png.getPixel(10, png.getHeight() - 10));
        float cutOutY = ((ResizableStickerView) layers(editor).getChildAt(0)).getComponentInfo().getPOS_Y();
        // Row 0 of the PNG lies at this layer height: the cut-out's POS_Y plus half the handle
        // size. A layer row y therefore becomes PNG row y - trimmed.
        int trimmed = (int) cutOutY + app.getResources().getDimensionPixelSize(R.dimen.sticker_handle_size) / 2;
        // (The editor starts the hue slider at 1, which turns the stickers' colours by a degree.)
        assertNear(DISC, png.getPixel(360, (int) cutOutY + 140 - trimmed));
        ResizableStickerView sticker = top(editor);
        Bitmap art = sticker.getMainImageBitmap();
        assertNear(art.getPixel(art.getWidth() / 2, art.getHeight() / 2),
                png.getPixel(360, (int) sticker.getComponentInfo().getPOS_Y() + 140 - trimmed));

        PhotoCutShareImageActivity share = Screens.startNext(PhotoCutShareImageActivity.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.img_saved)).getDrawable()).getBitmap();
        // The share screen shows the saved image at its full size.
        assertEquals(png.getWidth(), shown.getWidth());
        assertEquals(png.getHeight(), shown.getHeight());
        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI under the package name + ".provider" authority, not a
        // file URI.
        assertEquals("content", stream.getScheme());
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
    }

    @Test
    public void saveWithoutItsFolderSaysSoAndFreesTheScreen() throws Exception {
        PhotoCutPasteTempActivity editor = open();
        // A link to a removed folder takes the save folder's name, so that folder cannot be made.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // A dangling link now holds the save folder's name, so that folder cannot be created as a
        // directory.
        Files.createSymbolicLink(new File(dcim, app.getString(R.string.appss_name)).toPath(), new File(folder.getRoot(), "removed").toPath());
        editor.findViewById(R.id.btn_done).performClick();
        android.app.Dialog wait = ShadowDialog.getLatestDialog();
        // Polls for up to 5 s for the wait dialog to close.
        for (int i = 0; i < 50 && wait.isShowing(); i++) {
            Screens.pass(100);
        }
        assertFalse(wait.isShowing());
        // No other dialog has been shown since the wait dialog.
        assertSame(wait, ShadowDialog.getLatestDialog());
        assertEquals(app.getString(R.string.create_dir_err), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filtersOnAllReplaceEachOtherOnTheCutOutAsOnTheBackground() throws Exception {
        PhotoCutPasteTempActivity editor = open();
        // A copy of the cut-out taken before any filter, as a base for the expected pixel.
        Bitmap cut = Constants.autoditect.copy(Bitmap.Config.ARGB_8888, true);
        editor.findViewById(R.id.add_effects_new).performClick();
        editor.findViewById(R.id.rel_effect_all).performClick();
        RecyclerView filters = (RecyclerView) editor.findViewById(R.id.thumbnails_all);
        Screens.row(filters, 0).performClick();
        // Filter 1 is applied after filter 0.
        Screens.row(filters, 1).performClick();

        Bitmap second = FilterPack.getFilterPack(editor).get(1).processFilter(cut.copy(Bitmap.Config.ARGB_8888, true));
        // The layer equals filter 1 on the unfiltered cut-out, so the second filter replaced the
        // first and was not stacked on it.
        assertEquals(second.getPixel(100, 100), top(editor).getMainImageBitmap().getPixel(100, 100));
        // The shared cut-out bitmap is not filtered in place.
        assertEquals(DISC, Constants.autoditect.getPixel(100, 100));
    }

    private int photoBroadcasts() {
        // Counts every "videobroad" broadcast sent so far in the test, so the count only grows.
        int n = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            n += "videobroad".equals(sent.getAction()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void galleryGridsSkipRowsWithNoPathAndATapSendsThePhotoOnce() throws Exception {
        Robolectric.setupContentProvider(device.MediaProvider.class, MediaStore.AUTHORITY);
        File photo = png(new File(Environment.getExternalStorageDirectory(), "Pictures"), "photo.png", 0xFFFF00FF);
        ContentValues row = new ContentValues();
        // A row with a file path but no name or date.
        row.put(MediaStore.Images.Media.DATA, photo.getPath());
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // A row the media store keeps no file path for.
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        PhotoCutPasteTempActivity editor = open();

        // The Photos tab tapped twice builds the small grid twice; one tap still sends one photo.
        editor.findViewById(R.id.select_backgnd).performClick();
        editor.findViewById(R.id.rel_gallerybackgrounds).performClick();
        editor.findViewById(R.id.rel_gallerybackgrounds).performClick();
        RecyclerView small = (RecyclerView) editor.findViewById(R.id.recycler_gallery_paste);
        // The grid lists only the row with a path.
        assertEquals(1, small.getAdapter().getItemCount());
        Screens.tapRow(small, 0);
        // The grid was built twice, yet one tap sent exactly one broadcast.
        assertEquals(1, photoBroadcasts());

        // Opened out with Photos chosen, then its own Photos tab: the large grid, built twice.
        editor.findViewById(R.id.btnUpViewnewback).performClick();
        editor.findViewById(R.id.rel_gallerybackgrounds_large).performClick();
        Screens.tapRow((RecyclerView) editor.findViewById(R.id.recycler_gallery_paste_large), 0);
        // One more tap in the large grid brings the running count to 2.
        assertEquals(2, photoBroadcasts());
    }
}
