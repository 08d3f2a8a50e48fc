/*
 * Shows saved image files from the app's temp folder on external storage in a full-screen,
 * three-column grid. onCreate wires the videos tab and the back button, may show the rate dialog
 * and loads a banner ad. It then calls RefreshList, which scans the folder, keeps image files
 * larger than 1 KB and attaches a new adapter. The view, adapter, path list and activity sit in
 * static fields, so RefreshList works on whatever onCreate last stored.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.musicadd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.example.asp_win_6.imagecutout.Ads.AdData;
import com.example.asp_win_6.imagecutout.Ads.Constant;
import com.example.asp_win_6.imagecutout.Ads.Preferencrate;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.mycreationActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.creationImageAdapter;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutMainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImageCreationActivity extends AppCompatActivity{

    public static RecyclerView rec_creation_images;
    public static creationImageAdapter videoAdapter;
    /**
     * Collects paths across RefreshList calls; it is created once with the class, and in this file
     * it is only appended to and reordered.
     */
    public static ArrayList<String> imagecreation = new ArrayList<>();
    public static Activity activity;
    public static Preferencrate preferenc;
    RelativeLayout rel_videos_tab,rel_images_tab;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_creation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        rec_creation_images = (RecyclerView) findViewById(R.id.rec_creation_images);
        activity = this;
        rel_videos_tab = (RelativeLayout)findViewById(R.id.rel_videos_tab);
        rel_images_tab = (RelativeLayout)findViewById(R.id.rel_image_tab);
        rel_videos_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the creations screen's shared static list with an empty one before that
                // screen starts.
                mycreationActivity.creationArray = new ArrayList<>();
                Intent intent = new Intent(ImageCreationActivity.this, mycreationActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        preferenc = new Preferencrate(getApplicationContext());
        new Preferencrate(this);
        // A missing key reads as 0, so a user with no stored rating gets the dialog whenever
        // AdData.showrate is 1.
        int isRated = Preferencrate.getInt(Constant.isRated, 0);

        Log.e("CallRecordactivity", "isRated: " + isRated);

        if (AdData.showrate == 1) {
            if (isRated == 0) {
                Constant.showRateUsDailog(this);
            }
        }

        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        // findViewById returns null if the layout has no ad_view; in that case loading is skipped
        // rather than throwing.
        if (adView != null) {
            adView.loadAd(adRequest);
        }

        // Runs after activity and rec_creation_images are assigned above, because RefreshList
        // reads both.
        RefreshList();
        findViewById(R.id.layBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMethod();
            }
        });
    }
    @SuppressLint("WrongConstant")
    private void callMethod() {
        Intent intent = new Intent(getApplicationContext(), PhotoCutMainActivity.class);
        // If PhotoCutMainActivity is already in the task, CLEAR_TOP removes the activities above
        // it instead of stacking a new copy on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }
    public static void RefreshList() {
        File root = new File(Environment.getExternalStorageDirectory().getPath() + "/" + activity.getResources().getString(R.string.tempFolder));
        // listFiles returns null when the folder is missing or cannot be listed; in that case
        // nothing is added and no adapter is attached.
        File[] yourDir = root.listFiles();


        if (yourDir!=null) {
            // The loop walks backwards and the list is reversed afterwards, so starting from an
            // empty list the net order matches listFiles. For [a, b, c], the adds give [c, b, a]
            // and the reverse restores [a, b, c].
            for (int i = yourDir.length-1; i >= 0; i--) {
                final String path = yourDir[i].toString();
                File fileforCheck = new File(path);
                Log.d("" + fileforCheck.length(), "" + fileforCheck.length());
                // Files of 1024 bytes or less are only logged and are never added.
                if (fileforCheck.length() <= 1024) {
                    Log.i("Invalid Image", "Delete Image");
                } else if (fileforCheck.toString().contains(".jpg") || fileforCheck.toString().contains(".png") || fileforCheck.toString().contains(".jpeg")) {
                    imagecreation.add(path);
                }
                System.out.println(path);
            }
            Collections.reverse(imagecreation);

            videoAdapter = new creationImageAdapter(activity, imagecreation);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(activity, 3,LinearLayoutManager.VERTICAL, false);
            rec_creation_images.setLayoutManager(mLayoutManager);
            rec_creation_images.setItemAnimator(new DefaultItemAnimator());
            rec_creation_images.setAdapter(videoAdapter);
        }
    }
}
