/*
 * Robolectric tests of the splash screen's fetches from a local HTTP server and of what the home
 * and exit screens then show. serve writes a data folder with a settings file, two popup apps,
 * three exit apps and one sticker, and starts LocalServer on it. splashThenHome runs the splash
 * and then the home activity. The tests check the static lists in Constant and AdData, a saved
 * preference and the shown dialogs. Static data is cleared before each test, and the second test
 * runs with no server at all.
 */
package com.example.asp_win_6.imagecutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.asp_win_6.imagecutout.Ads.AdData;
import com.example.asp_win_6.imagecutout.Ads.Constant;
import com.example.asp_win_6.imagecutout.Ads.Exit.Exit_Activity;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Preferenc;
import com.example.asp_win_6.imagecutout.activity.PhotoCutMainActivity;
import com.example.asp_win_6.imagecutout.activity.PhotoCutSplashActivity;
import com.example.asp_win_6.imagecutout.utils.Constants;

import java.io.File;
import java.nio.file.Files;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The splash's fetches against the server stand-in, and what the home screen makes of them. */
@RunWith(RobolectricTestRunner.class)
public class HomeDataTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private com.sun.net.httpserver.HttpServer server;

    @Before
    public void emptyData() {
        // These lists and flags are static and filled by the splash, so clearing them makes each
        // test's counts its own.
        Constant.popupdata.clear();
        Constant.exitmodelArrayList.clear();
        AdData.showpopup = 0;
        AdData.forcetotap = 0;
    }

    @After
    public void stopServer() {
        // server stays null when a test never calls serve.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The counts asserted later come from here: two popup entries, three exit entries and one
     * sticker in the 1_offer folder; settings is written verbatim as properties text.
     */
    private void serve(String settings) throws Exception {
        File data = folder.newFolder("data");
        File trending = new File(data, "Trending_Apps");
        write(new File(trending, "settings.properties"), settings);
        for (String app : new String[]{"com.a.one", "com.a.two"}) {
            write(new File(trending, "popup/" + app + ".png"), "png");
            // Each popup title is "Title " plus the package, which the promo title check matches
            // by its "Title com.a." prefix.
            write(new File(trending, "popup/" + app + ".properties"), "title=Title " + app + "\nmessage=Hi\nfree_tag=FREE\n");
        }
        for (String app : new String[]{"com.b.one", "com.b.two", "com.b.three"}) {
            write(new File(trending, "exit/" + app + ".png"), "png");
        }
        write(new File(data, "sticker/1_offer/star.png"), "png");
        server = LocalServer.start(data, Integer.parseInt(Constants.SERVER.replaceAll(".*:", "")));
    }

    private static void write(File file, String text) throws Exception {
        // mkdirs creates nested folders such as Trending_Apps/popup before the write.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    private PhotoCutMainActivity splashThenHome() throws Exception {
        Robolectric.buildActivity(PhotoCutSplashActivity.class).setup();
        Screens.pass(3600);
        return Screens.startNext(PhotoCutMainActivity.class);
    }

    @Test
    public void serverDataShowsThePromoAndTheExitScreen() throws Exception {
        // forcetotap=1 is why the promo's No Thanks button is asserted as GONE.
        serve("showpopup=1\nforcetotap=1\nshowrate=1\n");
        PhotoCutMainActivity home = splashThenHome();

        assertEquals(2, Constant.popupdata.size());
        assertEquals(3, Constant.exitmodelArrayList.size());
        assertEquals(1, AdData.showrate);
        assertEquals(1, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get1Offer().size());
        // The saved offline data must include the sticker folder name, 1_offer.
        assertTrue(new Preferenc(home).getString(Constants.offlineData).contains("1_offer"));

        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        assertTrue(((TextView) promo.findViewById(R.id.txtTitle)).getText().toString().startsWith("Title com.a."));
        assertEquals(View.GONE, promo.findViewById(R.id.btnNoThanks).getVisibility());

        // With exit entries loaded, back opens Exit_Activity, whose list shows all three entries.
        home.onBackPressed();
        Exit_Activity exit = Screens.startNext(Exit_Activity.class);
        RecyclerView list = (RecyclerView) exit.findViewById(R.id.exit_list);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutTheServerHomeOpensAndBackShowsTheExitDialog() throws Exception {
        // With no server running, the fetches fail, no popup data arrives, and back shows the exit
        // dialog instead of the exit screen.
        PhotoCutMainActivity home = splashThenHome();
        assertEquals(0, Constant.popupdata.size());
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.rel_exitapp));
    }
}
