/*
 * Shows saved output files in a three-column grid and links to the image-creations tab and the
 * main screen. refresh lists the external storage folder "/VideoCutout/", appends each full path
 * to the static creationArray and reverses the list. The adapter is then handed that same list.
 * Because refresh only appends, screens that open this one reset creationArray first. Static
 * fields expose the views, the list and this activity to other classes.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.example.asp_win_6.imagecutout.Ads.AdData;
import com.example.asp_win_6.imagecutout.Ads.Constant;
import com.example.asp_win_6.imagecutout.Ads.Preferencrate;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.creationImageAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.activity.PasteActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.musicadd.ImageCreationActivity;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutMainActivity;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class mycreationActivity extends AppCompatActivity {

    public static RelativeLayout rel_videos_tab;
    public static RelativeLayout rel_images_tab;
    public static Preferencrate preferenc;
    /**
     * Shared static list: it survives between launches and is only ever appended to here, so
     * without an outside reset, entries would repeat.
     */
    public static ArrayList<String> creationArray = new ArrayList<>();
    public static String strpath;
    public static RecyclerView rec_creation;
    /**
     * Set in onCreate before refresh runs, because refresh passes it to
     * PasteActivity.GetFileDir_new.
     */
    public static Activity activity;

    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        rec_creation = findViewById(R.id.rec_creation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;

        preferenc =new Preferencrate(getApplicationContext());

        new Preferencrate(this);
        int rateus = Preferencrate.getInt(Constant.isRated, 0);
        Log.e("CallRecordactivity", "isRated: "+rateus );
        if (AdData.showrate == 1 && rateus == 0) {
            Constant.showRateUsDailog(this);
        }

        // Runs before the adapter is created, so the grid starts with the scanned paths.
        refresh();
        rec_creation.setLayoutManager(new GridLayoutManager(this, 3));
        rec_creation.setAdapter(new creationImageAdapter(this, creationArray));
        rel_videos_tab = (RelativeLayout) findViewById(R.id.rel_videos_tab);
        rel_images_tab = (RelativeLayout) findViewById(R.id.rel_image_tab);
        rel_images_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resets the image tab's static list before opening it. The zero transition makes
                // the tab switch without animation, and finish keeps the two tabs from stacking.
                ImageCreationActivity.imagecreation =new ArrayList<>();
                Intent intent =new Intent(mycreationActivity.this, ImageCreationActivity.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });
        findViewById(R.id.layBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callMethod();
            }

            @SuppressLint("WrongConstant")
            private void callMethod() {

                Intent intent=new Intent(getApplicationContext(), PhotoCutMainActivity.class);
                // CLEAR_TOP returns to an existing PhotoCutMainActivity and drops the screens
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                finish();
            }
        });
    }

    public void refresh() {
        PasteActivity.GetFileDir_new(activity);
        // Fixed folder under the external storage root. If it is missing, File.list returns null
        // and the list stays as it was.
        String filePath = Environment.getExternalStorageDirectory().getPath() +"/VideoCutout/";
        Log.e("tag", "onClickVIDEOOUT: " + filePath);
        File f = new File(filePath);
        String[] fileNames = f.list();
        if (fileNames != null) {
            for (int i = 0, len = fileNames.length; i != len; ++i) {
                // strpath ends up holding the last path added; each entry is the folder path plus
                // the bare file name.
                strpath = filePath + fileNames[i];
                creationArray.add(strpath);
                Log.e("tag", "onClickVIDEOOUT: " + strpath);
            }
        }
        // Reverses the whole list, not a sorted one. File.list order is set by the file system, so
        // a scan returning [a, b, c] shows as [c, b, a].
        Collections.reverse(creationArray);
    }

    @Override
    public void onBackPressed() {
        // finish is called after super.onBackPressed, which already finishes the activity.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
