/*
 * Exercises the background chooser against a local HTTP server that serves a temporary folder of
 * generated PNG templates, and against a test MediaStore provider for device photos. resetState
 * clears the static catalogue, template and image fields before each test and writes two Birthday
 * templates, one Love template and twelve Nature templates. chooser() opens the activity and waits
 * 1.5 s for the catalogue. Assertions read nested RecyclerView rows, the latest dialog and toast,
 * the intent the app asked to start, and files in the download cache.
 */
package com.example.asp_win_6.imagecutout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.asp_win_6.imagecutout.Ads.AdData;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.PhotoCutDownloadTempActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.PhotoCutSeeAllActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.PhotoCutPasteTempActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Configure;
import com.example.asp_win_6.imagecutout.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import device.MediaProvider;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The background chooser: the server's template catalogue, downloads, the reward lock, the device's photos. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by serve() and stopped by stopServer.
     */
    private com.sun.net.httpserver.HttpServer server;
    private Application app;
    private File data;

    @Before
    public void resetState() throws Exception {
        app = Screens.app();
        // Registers the test provider under MediaStore's authority, so the chooser's gallery query
        // reaches it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        AdData.showrate = 0;
        // Statics carry over between tests in one JVM, so the images, the decoded template and
        // both catalogue lists are cleared.
        PhotoCutDownloadTempActivity.images = null;
        ConstantPhotoCutOut.photocut = null;
        ConstantPhotoCutOut.Categorykeyy_paste.clear();
        ConstantPhotoCutOut.CategoryArray_Paste.clear();
        // Birthday: 2 templates, Love: 1, Nature: 12 (positions 10 and 11 are behind the reward lock).
        data = folder.newFolder("data");
        image(new File(data, "allImages/Birthday/cake 1.png"), 0xFFFFB300);
        image(new File(data, "allImages/Birthday/cake 2.png"), 0xFFFFC107);
        image(new File(data, "allImages/Love/heart.png"), 0xFFE91E63);
        for (int i = 1; i <= 12; i++) {
            // %02d gives leaf 01 to leaf 12, so plain name order matches number order. The colour
            // i * 0x101010 makes leaf 01 0xFF101010, the value the download test reads back.
            image(new File(data, String.format("allImages/Nature/leaf %02d.png", i)), 0xFF000000 | (i * 0x101010));
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve() throws Exception {
        // The port is the part of Constants.SERVER after its last colon.
        server = LocalServer.start(data, Integer.parseInt(Constants.SERVER.replaceAll(".*:", "")));
    }

    private static void image(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        // Every template is 24 x 16, so pixel (3, 3) read by assertEditorOpenedWith lies inside
        // it.
        Bitmap bitmap = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The chooser as PhotoCutEraseActivity's Save opens it, once the catalogue has come. */
    private PhotoCutDownloadTempActivity chooser(boolean back) throws Exception {
        // Sets the extras the erase screen's Save sets. back = true opens the chooser as the
        // editor's back does.
        Intent intent = new Intent(app, PhotoCutDownloadTempActivity.class)
                .putExtra(Constants.IsAddSticker, true).putExtra("isfrombackofPaste", back);
        PhotoCutDownloadTempActivity chooser = Robolectric.buildActivity(PhotoCutDownloadTempActivity.class, intent).setup().get();
        // Allows 1.5 s for the catalogue request and for the wait dialog to close.
        Screens.pass(1500);
        return chooser;
    }

    private static RecyclerView templatesOf(PhotoCutDownloadTempActivity chooser, int category) throws Exception {
        RecyclerView rows = (RecyclerView) chooser.findViewById(R.id.recycle_category);
        // Each category row holds its own horizontal list of templates, found inside that row.
        return (RecyclerView) Screens.row(rows, category).findViewById(R.id.recycle_catevid_adapter);
    }

    private static void assertEditorOpenedWith(int color) {
        // getNextStartedActivity consumes the intent, so each call checks exactly one request to
        // open the editor.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoCutPasteTempActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cropImg", next.getStringExtra("ratio"));
        assertTrue(next.getBooleanExtra("loadUserFrame", false));
        // The decoded template is left in ConstantPhotoCutOut.photocut, and pixel (3, 3)
        // identifies which image it was.
        assertEquals(color, ConstantPhotoCutOut.photocut.getPixel(3, 3));
    }

    /** The wait dialog the chooser shows on opening has been closed (and no other is open). */
    private static void assertWaitDialogClosed() {
        // The list must not be empty, so the check fails if no wait dialog was ever shown.
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    private File cached(String name) {
        // The cache name is category plus file name; Nature and leaf 01.png give Natureleaf
        // 01.png.
        return new File(Configure.GetFileDir(app), "PhotoCutOutDownload/" + name);
    }

    @Test
    public void catalogueGivesOneRowPerCategoryAndDevicePhotosOpenTheEditor() throws Exception {
        serve();
        File photo = new File(app.getExternalFilesDir(null), "beach.png");
        image(photo, 0xFF3366CC);
        // The row gives the provider a display name, the file path in DATA and an added date.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, photo.getName());
        values.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
        values.put(MediaStore.Images.Media.DATE_ADDED, 1);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        PhotoCutDownloadTempActivity chooser = chooser(false);

        assertWaitDialogClosed();
        RecyclerView rows = (RecyclerView) chooser.findViewById(R.id.recycle_category);
        // One row per served category: Birthday, Love and Nature.
        assertEquals(3, rows.getAdapter().getItemCount());
        String[] names = {"Birthday", "Love", "Nature"};
        int[] counts = {2, 1, 12};
        for (int i = 0; i < 3; i++) {
            View row = Screens.row(rows, i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.text_category)).getText().toString());
            assertEquals(counts[i], ((RecyclerView) row.findViewById(R.id.recycle_catevid_adapter)).getAdapter().getItemCount());
        }
        // The catalogue also fills the static lists the editor reads later. Item 11 of section 2
        // is the last Nature template.
        assertEquals(Arrays.asList(names), ConstantPhotoCutOut.Categorykeyy_paste);
        assertEquals("leaf 12.png", ConstantPhotoCutOut.CategoryArray_Paste.get(2).getAllItemsInSection().get(11).imagepath);

        RecyclerView gallery = (RecyclerView) chooser.findViewById(R.id.recycle_gallery);
        assertEquals(1, gallery.getAdapter().getItemCount());
        // Tapping the only device photo opens the editor with that photo's colour.
        Screens.tapRow(gallery, 0);
        assertEditorOpenedWith(0xFF3366CC);
    }

    @Test
    public void downloadWritesTheCacheFileAndHandsItToTheEditorThenTheCopyIsUsed() throws Exception {
        serve();
        PhotoCutDownloadTempActivity chooser = chooser(false);
        RecyclerView nature = templatesOf(chooser, 2);
        // Before any download, the template's row shows its download mark.
        assertEquals(View.VISIBLE, Screens.row(nature, 0).findViewById(R.id.rel_download).getVisibility());

        Screens.tapRow(nature, 0);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is recognised by its percent text.
        assertNotNull(progress.findViewById(R.id.textpercent));
        Screens.pass(2000);

        assertFalse(progress.isShowing());
        File copy = cached("Natureleaf 01.png");
        // The byte comparison shows the cached copy is the served file unchanged.
        assertArrayEquals(Files.readAllBytes(new File(data, "allImages/Nature/leaf 01.png").toPath()), Files.readAllBytes(copy.toPath()));
        assertEditorOpenedWith(0xFF101010);
        assertTrue(chooser.isFinishing());

        // Back from the editor: the copy is used, with the server gone.
        ConstantPhotoCutOut.photocut = null;
        // photocut was cleared, so the next check sees a freshly decoded template.
        nature = templatesOf(chooser(true), 2);
        // The server stops after the catalogue has arrived but before the tap, so the editor can
        // only get the template from the cached copy.
        server.stop(0);
        server = null;
        assertEquals(View.GONE, Screens.row(nature, 0).findViewById(R.id.rel_download).getVisibility());
        Screens.tapRow(nature, 0);
        assertEditorOpenedWith(0xFF101010);
    }

    @Test
    public void templatesFromTheEleventhOnAreLockedAndStayLockedWithoutAReward() throws Exception {
        serve();
        PhotoCutDownloadTempActivity chooser = chooser(false);
        RecyclerView nature = templatesOf(chooser, 2);
        // Positions 0 to 9 are open; 10 and 11 show the lock.
        assertEquals(View.GONE, Screens.row(nature, 9).findViewById(R.id.rel_lock).getVisibility());
        assertEquals(View.VISIBLE, Screens.row(nature, 10).findViewById(R.id.rel_lock).getVisibility());

        Screens.row((RecyclerView) chooser.findViewById(R.id.recycle_category), 2).findViewById(R.id.see_alll).performClick();
        PhotoCutSeeAllActivity all = Screens.startNext(PhotoCutSeeAllActivity.class);
        RecyclerView grid = (RecyclerView) all.findViewById(R.id.recycle_seeall);
        assertEquals(12, grid.getAdapter().getItemCount());
        // The cell shows the file name without its .png extension.
        assertEquals("leaf 01", ((TextView) Screens.row(grid, 0).findViewById(R.id.txt_videoname)).getText().toString());
        for (int i = 0; i < 12; i++) {
            // The message names the failing position.
            assertEquals("position " + i, i < 10 ? View.GONE : View.VISIBLE, Screens.row(grid, i).findViewById(R.id.rel_lock_see).getVisibility());
        }

        // A tap on a locked cell lands on the lock: the unlock offer, whose video cannot load here.
        Screens.tapRow(grid, 11);
        Dialog offer = ShadowDialog.getLatestDialog();
        // No reward video loads under test, so the offer closes with nothing unlocked: no editor
        // request, no cache file, and the lock still shown.
        offer.findViewById(R.id.img_watchvideo).performClick();
        Screens.pass(1500);
        assertFalse(offer.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(cached("Natureleaf 12.png").exists());
        assertEquals(View.VISIBLE, Screens.row(grid, 11).findViewById(R.id.rel_lock_see).getVisibility());
    }

    @Test
    public void noCatalogueOrAMissingTemplateOnlyTellsTheUser() throws Exception {
        // A server that cannot give the catalogue (a refused connection is retried for a long while).
        com.sun.net.httpserver.HttpServer down = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", Integer.parseInt(Constants.SERVER.replaceAll(".*:", ""))), 0);
        // Every path is answered with status 503 and no body (length -1).
        down.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        down.start();
        try {
            chooser(false);
        } finally {
            // Stopped in finally so the port is free for serve() even if chooser fails.
            down.stop(0);
        }
        assertWaitDialogClosed();
        // The chooser closes its wait dialog and reports the failed catalogue with this toast.
        assertEquals("Check Your Network Connection...", ShadowToast.getTextOfLatestToast());

        serve();
        PhotoCutDownloadTempActivity chooser = chooser(false);
        // The file is deleted after the catalogue listed it, so its download fails.
        new File(data, "allImages/Nature/leaf 02.png").delete();
        Screens.tapRow(templatesOf(chooser, 2), 1);
        Screens.pass(2000);
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
        assertFalse(cached("Natureleaf 02.png").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
        // On failure the chooser stays open and starts nothing.
        assertFalse(chooser.isFinishing());

        // The same from "see all".
        ShadowToast.reset();
        // Toasts were reset just before, so the next check sees only the see-all screen's toast.
        Screens.row((RecyclerView) chooser.findViewById(R.id.recycle_category), 2).findViewById(R.id.see_alll).performClick();
        PhotoCutSeeAllActivity all = Screens.startNext(PhotoCutSeeAllActivity.class);
        Screens.row((RecyclerView) all.findViewById(R.id.recycle_seeall), 1).findViewById(R.id.img_thumb_full).performClick();
        Screens.pass(2000);
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
        assertFalse(cached("Natureleaf 02.png").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(all.isFinishing());
    }
}
