/*
 * Fullscreen screen that lists the files saved under the app's "videonew" folder. onCreate
 * resolves that folder through Configure.GetFileDir, records the full path of each entry in the
 * static videoarrayfull list, and shows the rel_text view only when the folder cannot be listed. A
 * separate static helper opens this app's store page when some installed app can handle it.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Configure;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.utils.Constants;

import java.io.File;
import java.util.ArrayList;

public class OffLineBackgroundActivity extends AppCompatActivity {
    private static final String TAG = "DownloadTempActivity";
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Static, so it is shared by every instance and outlives the activity; onCreate only appends
     * to it.
     */
    public static ArrayList<String> videoarrayfull = new ArrayList<>();
    RelativeLayout rel_text;
    RecyclerView recycle_dwn;
    String name_al, path_al, strpath;
    boolean isAddSticker;
    public static Activity activity;
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        recycle_dwn = (RecyclerView) findViewById(R.id.recycler);
        isAddSticker = getIntent().getBooleanExtra(Constants.IsAddSticker, false);
        rel_text = (RelativeLayout) findViewById(R.id.rel_text);
        // The folder path ends in a separator, so each entry's full path is this string plus the
        // bare file name.
        String dir = Configure.GetFileDir(getApplicationContext()).getPath() + File.separator + "videonew/";
        File file = new File(dir);
        // File.list returns null when the folder is missing or not a directory, which selects the
        // branch that shows rel_text.
        String[] allFiles = file.list();

        if (allFiles != null) {
            rel_text.setVisibility(View.GONE);
            for (String fileName : allFiles) {
                strpath = dir + fileName;
                videoarrayfull.add(strpath);
                Log.e(TAG, "onDownloadCompletepath: " + fileName);
            }

        } else {
            rel_text.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds a view intent for the store's details page of the caller's own package name.
     */
    public static void toGooglePlay(Activity context) {
        Intent localIntent = new Intent(Intent.ACTION_VIEW);
        localIntent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        // The intent is started only when at least one activity resolves it; with no store app
        // installed the call silently does nothing.
        if (context.getPackageManager().queryIntentActivities(localIntent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
            context.startActivity(localIntent);
        }
    }
}
