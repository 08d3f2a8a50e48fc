/*
 * Drives the paste editor under Robolectric on a 360 x 640 dp xhdpi screen, which is 720 x 1280
 * px, and checks what it shows and what it saves. Before each test chooseTemplate writes PNG
 * templates into a temporary data folder and puts the Birthday template into the app's download
 * cache. It also fills the static catalogue lists and the cut-out bitmap that the editor reads
 * when it starts. open() then builds the activity and lets 300 ms pass. Some tests start a local
 * HTTP server on the port in Constants.SERVER so backgrounds can be downloaded, and stopServer
 * shuts it after each test.
 */
package com.example.asp_win_6.imagecutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.asp_win_6.imagecutout.Ads.AdData;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.CustomVideoclass;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.SectionDataModel;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.SingleItemModel;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Configure;
import com.example.asp_win_6.imagecutout.CutPhoto.activity.PasteActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.activity.PhotoCutShareImageActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The second editor (PasteActivity): opened on a chosen template, its backgrounds, cut-outs, arrows, blur, save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PasteEditorTest {

    /**
     * Opaque fills for the template's top half, the heart template, the cut-out and the template's
     * grass half; assertions compare sampled pixels with these values, so they must stay distinct.
     */
    private static final int CAKE = 0xFFFFB300;
    private static final int HEART = 0xFFE91E63;
    private static final int CUT = 0xFF3366CC;
    private static final int GRASS = 0xFF2E7D32;

    /**
     * JUnit deletes this after each test, with the data folder and any photos made in it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set only by tests that need downloads and null otherwise, which stopServer checks.
     */
    private com.sun.net.httpserver.HttpServer server;
    private File data;

    /** What choosing Birthday's template sets: its file, the catalogue's lists; and the cut-out of the erase screen. */
    @Before
    public void chooseTemplate() throws Exception {
        // Reset before every test so that each test starts from the same value of this shared
        // static.
        AdData.showrate = 0;
        data = folder.newFolder("data");
        image(new File(data, "allImages/Birthday/cake.png"), CAKE, 36, 64);
        image(new File(data, "allImages/Love/heart.png"), HEART, 36, 64);
        // The Birthday template is also written straight into the download cache under category
        // plus file name, Birthdaycake.png, the name the editor's own downloads use, so opening
        // needs no server.
        File cake = image(new File(Configure.GetFileDir(Screens.app()), "PhotoCutOutDownload/Birthdaycake.png"), CAKE, 36, 64);
        CustomVideoclass.Imageuri_cu = cake.getPath();
        // photocut holds the decoded template, as the chooser leaves it before opening the editor.
        ConstantPhotoCutOut.photocut = BitmapFactory.decodeFile(cake.getPath());
        // Statics survive between tests in one JVM, so both lists are emptied before they are
        // refilled.
        ConstantPhotoCutOut.Categorykeyy_paste.clear();
        ConstantPhotoCutOut.CategoryArray_Paste.clear();
        // Each pair is a category name and its single template file. The name goes into
        // Categorykeyy_paste and a section holding the file goes into CategoryArray_Paste at the
        // same index, so index 1 is Love in both lists.
        for (String[] category : new String[][]{{"Birthday", "cake.png"}, {"Love", "heart.png"}}) {
            ArrayList<SingleItemModel> items = new ArrayList<>();
            items.add(new SingleItemModel(category[1]));
            SectionDataModel section = new SectionDataModel();
            section.setAllItemsInSection(items);
            ConstantPhotoCutOut.Categorykeyy_paste.add(category[0]);
            ConstantPhotoCutOut.CategoryArray_Paste.add(section);
        }
        // The cut-out from the erase screen: 60 x 40 and all CUT, which the saved picture is later
        // checked for.
        Constants.autoditect = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        Constants.autoditect.eraseColor(CUT);
    }

    @After
    public void stopServer() {
        // server stays null in tests that never call LocalServer.start.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Writes a width x height PNG filled with color, making parent folders first, and returns the
     * file. Only CAKE images get the grass lower half; at 36 x 64 that is rows 32 to 63.
     */
    private static File image(File file, int color, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The template's lower half is grass, so a blur shows at the middle line.
        if (color == CAKE) {
            for (int y = height / 2; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    bitmap.setPixel(x, y, GRASS);
                }
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Started as VideoPreviewActivity's Back starts it: no extras, FLAG_ACTIVITY_CLEAR_TOP. */
    private static PasteActivity open() throws Exception {
        Intent intent = new Intent(Screens.app(), PasteActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setup() runs create, start and resume; the pass that follows lets posted work and image
        // loading finish.
        PasteActivity editor = Robolectric.buildActivity(PasteActivity.class, intent).setup().get();
        Screens.pass(300);
        return editor;
    }

    /**
     * Reads the bitmap behind the canvas, assuming the background ImageView holds a
     * BitmapDrawable.
     */
    private static Bitmap background(Activity editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.background_img)).getDrawable()).getBitmap();
    }

    /** A finger down and up on a view, as a user presses a button. */
    private static void press(View view) {
        // Both events share the same down time, and the up event comes 50 ms later at the same
        // point (1, 1) inside the view, so the view receives a complete tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void chosenTemplateIsTheBackgroundWithTheCutOutInItsMiddle() throws Exception {
        PasteActivity editor = open();

        // The template (36 x 64) is fitted to the 720 x 1280 screen, and the canvas takes its size.
        Bitmap shown = background(editor);
        // 36 x 64 scaled by 20 gives exactly 720 x 1280. Row 300 lies in the cake half, and row
        // 1000 lies in the grass half, which starts at row 640.
        assertEquals(720, shown.getWidth());
        assertEquals(1280, shown.getHeight());
        assertEquals(CAKE, shown.getPixel(360, 300));
        assertEquals(GRASS, shown.getPixel(360, 1000));
        View canvas = editor.findViewById(R.id.main_rel);
        assertEquals(720, canvas.getWidth());

        // When the editor opens, only the cut-out from setup is on the layer group.
        ViewGroup layers = (ViewGroup) editor.findViewById(R.id.txt_stkr_rel);
        assertEquals(1, layers.getChildCount());
        ResizableStickerView cutOut = (ResizableStickerView) layers.getChildAt(0);
        // assertSame requires the layer to hold the very bitmap object in Constants.autoditect.
        assertSame(Constants.autoditect, cutOut.getMainImageBitmap());
        // The layer's centre, taken as its left edge plus half its width, must lie within 1 px of
        // the canvas centre on each axis.
        assertEquals(canvas.getWidth() / 2f, cutOut.getLeft() + cutOut.getWidth() / 2f, 1);
        assertEquals(canvas.getHeight() / 2f, cutOut.getTop() + cutOut.getHeight() / 2f, 1);
    }

    @Test
    public void recreatedEditorRestoresItsPanels() throws Exception {
        // As after a rotation or the process's death: the system makes the panels' fragments anew.
        Intent intent = new Intent(Screens.app(), PasteActivity.class);
        // recreate() destroys the activity and builds it again through the saved-state path;
        // finding one layer afterwards shows the editor set itself up again.
        PasteActivity editor = Robolectric.buildActivity(PasteActivity.class, intent).setup().recreate().get();
        Screens.pass(300);
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.txt_stkr_rel)).getChildCount());
    }

    @Test
    public void onlineBackgroundFromTheStripReplacesTheTemplate() throws Exception {
        // Serves the data folder on the port at the end of Constants.SERVER. The greedy pattern
        // drops everything through the last colon, leaving the digits after it.
        server = LocalServer.start(data, Integer.parseInt(Constants.SERVER.replaceAll(".*:", "")));
        PasteActivity editor = open();
        editor.findViewById(R.id.select_backgroundvid).performClick();
        View strip = editor.findViewById(R.id.rel_back_vid);
        assertEquals(View.VISIBLE, strip.getVisibility());

        // Category names come from Categorykeyy_paste, so row 1 is Love.
        RecyclerView names = (RecyclerView) editor.findViewById(R.id.Paste_recy_categoryname);
        assertEquals("Love", ((TextView) Screens.row(names, 1).findViewById(R.id.txt_categoryname)).getText().toString());
        Screens.tapRow(names, 1);
        RecyclerView backgrounds = (RecyclerView) editor.findViewById(R.id.recycle_catlist_Backgrounds);
        // Love's first template is heart.png. The pass leaves time for the download and for the
        // background to reload.
        Screens.row(backgrounds, 0).findViewById(R.id.img_thumb_paste).performClick();
        Screens.pass(2500);

        // Downloads are cached as category plus file name, so Love's heart.png becomes
        // Loveheart.png, the same pattern as the Birthday file in setup.
        File heart = new File(Configure.GetFileDir(editor), "PhotoCutOutDownload/Loveheart.png");
        assertTrue(heart.exists());
        assertEquals(heart.getPath(), CustomVideoclass.Imageuri_cu);
        assertEquals(View.GONE, strip.getVisibility());
        // The heart template has no grass half, so row 1000 now reads HEART where the cake
        // template gave GRASS.
        assertEquals(HEART, background(editor).getPixel(360, 1000));
    }

    @Test
    public void builtInGalleryAndColourBackgrounds() throws Exception {
        PasteActivity editor = open();

        // Built in: the panel's View button switches the list to a grid (its own icon changes,
        // not the sticker panel's); a tap sends USER_ACTION and the drawable becomes the background.
        editor.findViewById(R.id.select_backgnd).performClick();
        // The sticker panel's icon is kept by its constant state so that any change made to it by
        // the background panel's button would show.
        ImageView stickerView = (ImageView) editor.findViewById(R.id.btnUpViewSticker);
        Object stickerIcon = stickerView.getDrawable().getConstantState();
        editor.findViewById(R.id.btnUpViewBackgrond).performClick();
        Screens.pass(100);
        assertEquals(stickerIcon, stickerView.getDrawable().getConstantState());
        // getCreatedFromResId tells which drawable resource the background button now shows.
        assertEquals(R.drawable.textlib_down_bg, shadowOf(((ImageView) editor.findViewById(R.id.btnUpViewBackgrond)).getDrawable()).getCreatedFromResId());
        Screens.tapRow((RecyclerView) editor.findViewById(R.id.background_list), 3);
        // Row 3 of the list stands for Constants.Imageid0[3]. Only centre pixels are compared, the
        // drawable's own centre against the canvas centre (360, 640), so scaling need not match
        // pixel for pixel.
        Bitmap builtIn = BitmapFactory.decodeResource(editor.getResources(), Constants.Imageid0[3]);
        assertEquals(builtIn.getPixel(builtIn.getWidth() / 2, builtIn.getHeight() / 2), background(editor).getPixel(360, 640));

        // Gallery: the picked photo, cropped to the canvas.
        editor.findViewById(R.id.btnImgBackground).performClick();
        // The picker's intent is answered with RESULT_OK and a file URI, as a gallery app would
        // answer. The 90 x 160 photo has the canvas's 9:16 ratio (0.5625).
        File photo = image(folder.newFile("photo.png"), HEART, 90, 160);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(HEART, background(editor).getPixel(360, 500));

        // Colour: the colour dialog's OK paints the whole canvas.
        editor.findViewById(R.id.btnColorBackgroundPic).performClick();
        // OK is pressed without choosing a colour, so the canvas takes the colour the dialog
        // starts with, 0xFF4149B6.
        AlertDialog colour = (AlertDialog) ShadowDialog.getLatestDialog();
        colour.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.pass(100);
        assertEquals(0xFF4149B6, background(editor).getPixel(360, 500));
    }

    @Test
    public void savedCutOutsArrowsBlurAndLayers() throws Exception {
        // The cut-out strip reads saved cut-outs from the tempFolder directory on external
        // storage, so Image-1.jpg is written there before the editor opens.
        File temp = new File(Environment.getExternalStorageDirectory(), Screens.app().getString(R.string.tempFolder));
        temp.mkdirs();
        Bitmap noise = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        // 1600 = 40 x 40: i % 40 is the column and i / 40 is the row. Seed 1 makes the noise the
        // same on every run, and OR-ing in 0xff000000 keeps every pixel opaque.
        for (int i = 0; i < 1600; i++) {
            noise.setPixel(i % 40, i / 40, 0xff000000 | random.nextInt(0xffffff));
        }
        // The bytes are PNG under a .jpg name; BitmapFactory decodes by content.
        try (FileOutputStream out = new FileOutputStream(new File(temp, "Image-1.jpg"))) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PasteActivity editor = open();
        ViewGroup layers = (ViewGroup) editor.findViewById(R.id.txt_stkr_rel);

        // A saved cut-out from the strip goes on the canvas as a second layer, selected.
        editor.findViewById(R.id.cutPhoto).performClick();
        Screens.row((RecyclerView) editor.findViewById(R.id.cutRecyclearView), 0).performClick();
        Screens.pass(100);
        assertEquals(2, layers.getChildCount());
        // Child 1 is drawn above child 0, the setup cut-out; the 40 px width identifies it as the
        // noise image.
        ResizableStickerView added = (ResizableStickerView) layers.getChildAt(1);
        assertEquals(40, added.getMainImageBitmap().getWidth());

        // The arrows of both panels (text and sticker) move the selected layer the way they point,
        // one step (2 dp) a press.
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) added.getLayoutParams();
        // At 2 dp per step and 2 px per dp on xhdpi, each press moves the layer 4 px. The two
        // Right presses give +8 on leftMargin and the two Up presses give -8 on topMargin.
        int x = at.leftMargin, y = at.topMargin;
        for (int id : new int[]{R.id.btnUp, R.id.btnRight, R.id.btnUpS, R.id.btnRightS}) {
            press(editor.findViewById(id));
        }
        at = (RelativeLayout.LayoutParams) added.getLayoutParams();
        assertEquals(x + 8, at.leftMargin);
        assertEquals(y - 8, at.topMargin);

        // Blur: the bar shows a blurred copy of the background over it, as opaque as the bar says.
        ImageView blur = (ImageView) editor.findViewById(R.id.background_blur);
        assertEquals(View.GONE, blur.getVisibility());
        ((SeekBar) editor.findViewById(R.id.seek_blur)).setProgress(120);
        // setProgress calls the bar's listener directly, and progress 120 becomes the image alpha
        // of 120 out of 255.
        assertEquals(View.VISIBLE, blur.getVisibility());
        assertEquals(120, blur.getImageAlpha());
        Bitmap blurred = ((BitmapDrawable) blur.getDrawable()).getBitmap();
        // The blurred copy keeps the canvas size. Row 300 is far from the cake-grass line at 640
        // and stays CAKE, while rows 639 and 640, on either side of the line, are mixed and match
        // neither colour.
        assertEquals(CAKE, blurred.getPixel(360, 300));
        assertNotEquals(CAKE, blurred.getPixel(360, 639));
        assertNotEquals(GRASS, blurred.getPixel(360, 640));

        // Layers: topmost first; a tap on a row selects that layer alone.
        editor.findViewById(R.id.btn_layControls).performClick();
        Screens.pass(300);
        RecyclerView rows = (RecyclerView) editor.findViewById(R.id.layer_recycler);
        // There is one row per layer. Row 1 is the lower layer, the setup cut-out at child 0.
        assertEquals(2, rows.getAdapter().getItemCount());
        Screens.row(rows, 1).performClick();
        assertTrue(((ResizableStickerView) layers.getChildAt(0)).getBorderVisbilty());
        assertTrue(!added.getBorderVisbilty());
    }

    @Test
    public void saveWritesThePictureOfTheCanvasAndOpensTheShareScreen() throws Exception {
        PasteActivity editor = open();
        // Confirming the text dialog adds a text layer above the cut-out, at child 1.
        editor.findViewById(R.id.add_text).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.auto_fit_edit_text)).setText("Hello");
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        ViewGroup layers = (ViewGroup) editor.findViewById(R.id.txt_stkr_rel);
        assertTrue(layers.getChildAt(1) instanceof AutofitTextRel);

        editor.findViewById(R.id.btn_done).performClick();
        // Waits up to 5 s, running the looper, until the share screen is asked for; the wait
        // covers saving done off the main thread.
        Screens.passUntilNext(5000);
        PhotoCutShareImageActivity share = Screens.startNext(PhotoCutShareImageActivity.class);
        String path = share.getIntent().getStringExtra("uri");
        assertEquals("Poster", share.getIntent().getStringExtra("way"));
        File saved = new File(path);
        // The picture goes into DCIM/ImageCutout, named Photo_ followed by digits, and a
        // media-scan broadcast announces it.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "ImageCutout"), saved.getParentFile());
        assertTrue(saved.getName().matches("Photo_\\d+\\.png"));
        boolean scanned = false;
        for (Intent sent : shadowOf(editor).getBroadcastIntents()) {
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction());
        }
        assertTrue(scanned);

        // The whole canvas, its edges included; the cut-out in the middle, no border or handle.
        Bitmap png = BitmapFactory.decodeFile(path);
        View canvas = editor.findViewById(R.id.main_rel);
        assertEquals(canvas.getWidth(), png.getWidth());
        assertEquals(canvas.getHeight(), png.getHeight());
        // The top-right and bottom-left corners show that the PNG reaches the canvas edges. The
        // point 60 px left of and 30 px above the centre must fall inside the cut-out. The centre
        // pixel must differ from the template's CAKE.
        assertEquals(CAKE, png.getPixel(png.getWidth() - 1, 0));
        assertEquals(GRASS, png.getPixel(0, png.getHeight() - 1));
        assertEquals(CUT, png.getPixel(png.getWidth() / 2 - 60, png.getHeight() / 2 - 30));
        assertNotEquals(CAKE, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
    }

    @Test
    public void unreadableTemplateGivesTheErrorDialogAndTheEditorGoesOn() throws Exception {
        // The path names a file that is never written, so the template cannot be decoded.
        CustomVideoclass.Imageuri_cu = new File(folder.getRoot(), "deleted.png").getPath();
        PasteActivity editor = open();
        // The error dialog is the first one shown, and its text view carries editor_error_message.
        android.app.Dialog error = ShadowDialog.getShownDialogs().get(0);
        assertEquals(editor.getString(R.string.editor_error_message), ((TextView) error.findViewById(R.id.txt)).getText().toString());

        // Continue: a colour background still fills the canvas.
        error.findViewById(R.id.btn_conti).performClick();
        // After Continue, the colour background works as in the built-in test, so the editor is
        // still usable.
        editor.findViewById(R.id.btnColorBackgroundPic).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.pass(100);
        assertEquals(0xFF4149B6, background(editor).getPixel(360, 500));
    }

    /**
     * Writes the bitmap as a PNG and returns the file, for templates built inside a test.
     */
    private static File write(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Saves the canvas as the Done button does and returns the PNG the share screen gets. */
    private static Bitmap save(PasteActivity editor) throws Exception {
        // Clicks Done, waits up to 5 s, then starts the share screen to read its uri extra.
        // startNext throws an AssertionError if some other screen, or none, was asked for.
        editor.findViewById(R.id.btn_done).performClick();
        Screens.passUntilNext(5000);
        return BitmapFactory.decodeFile(Screens.startNext(PhotoCutShareImageActivity.class).getIntent().getStringExtra("uri"));
    }

    @Test
    public void transparentSaveKeepsWhatIsSeeThroughEvenAnEmptyCanvas() throws Exception {
        // A template with a see-through band (rows 4 to 7 of 64, a sixteenth of the canvas down).
        Bitmap banded = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        // The loop clears 36 x 4 = 144 pixels: i % 36 gives the column and 4 + i / 36 gives rows 4
        // to 7.
        banded.eraseColor(CAKE);
        for (int i = 0; i < 36 * 4; i++) {
            banded.setPixel(i % 36, 4 + i / 36, 0);
        }
        CustomVideoclass.Imageuri_cu = write(banded, folder.newFile("banded.png")).getPath();
        Bitmap png = save(open());
        // Scaled by 20, band rows 4 to 7 become rows 80 to 159. Row 30 is above the band and stays
        // CAKE. height * 6 / 64 = 120 at a height of 1280 lies inside the band, so that pixel is
        // fully transparent, 0.
        assertEquals(CAKE, png.getPixel(360, 30));
        assertEquals(0, png.getPixel(360, png.getHeight() * 6 / 64));

        // A see-through template and cut-out: the whole canvas, all see-through.
        CustomVideoclass.Imageuri_cu = write(Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888), folder.newFile("clear.png")).getPath();
        // A new bitmap is all zero, so the template and the cut-out are both fully transparent,
        // and the saved PNG must still be canvas-sized.
        Constants.autoditect = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        PasteActivity editor = open();
        png = save(editor);
        View canvas = editor.findViewById(R.id.main_rel);
        assertEquals(canvas.getWidth(), png.getWidth());
        assertEquals(canvas.getHeight(), png.getHeight());
        assertEquals(0, png.getPixel(360, 500));
    }

    @Test
    public void saveWithoutItsFolderSaysSoAndFreesTheScreen() throws Exception {
        PasteActivity editor = open();
        // A link to a removed folder takes the save folder's name, so that folder cannot be made.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        Files.createSymbolicLink(new File(dcim, editor.getString(R.string.app_name)).toPath(), new File(folder.getRoot(), "removed").toPath());
        editor.findViewById(R.id.btn_done).performClick();
        android.app.Dialog wait = ShadowDialog.getLatestDialog();
        // Polls up to 50 times at 100 ms each, about 5 s, and stops as soon as the wait dialog
        // closes.
        for (int i = 0; i < 50 && wait.isShowing(); i++) {
            Screens.pass(100);
        }
        assertTrue(!wait.isShowing());
        // The failure is reported by a toast carrying create_dir_err.
        assertEquals(editor.getString(R.string.create_dir_err), ShadowToast.getTextOfLatestToast());
    }
}
