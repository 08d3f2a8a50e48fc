/*
 * Shows the templates of one section in a two-column grid, taking the section name from the
 * "keyname" extra and showing it as the title. The items come from the static list
 * ConstantPhotoCutOut.SeeAllArray, which must be filled before this screen starts. The adapter
 * receives that list, the section name and the IsAddSticker flag (false when absent), and it runs
 * the downloads and the navigation itself.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.asp_win_6.imagecutout.Ads.AdsClassnewOne;
import com.example.asp_win_6.imagecutout.Ads.ConstantVar;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.PhotoCutDownloadTempActivity;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.utils.Constants;

public class PhotoCutSeeAllActivity extends AppCompatActivity {

    TextView title_seeall;
    RecyclerView recycle_seeall;
    String keyname;
    ImageView backfull;
    boolean IsAddSticker;
    public Activity activity;
    public SeeALLListVideoAdapter itemListDataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all);
        // Requests a fullscreen window, hiding the status bar while this grid is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        title_seeall = (TextView) findViewById(R.id.title_seeall);
        // Keeps this instance in its own field, so a finished screen is not held.
        activity=this;
        backfull = (ImageView) findViewById(R.id.backfull);
        backfull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // check internet connectivity
        if (ConstantVar.isNetworkAvailable(this)) {
            // The banner loads only when a network is available, while ShowADS runs on every
            // creation.
            AdsClassnewOne.showGoogleBannerAds(this, (LinearLayout) findViewById(R.id.adsLayout));
        }
        AdsClassnewOne.ShowADS(PhotoCutSeeAllActivity.this);

        recycle_seeall = (RecyclerView) findViewById(R.id.recycle_seeall);

        // keyname is both the title and, inside the adapter, the path segment of every image URL
        // and local file name, so the title and the files always refer to the same section.
        keyname = getIntent().getStringExtra("keyname");
        IsAddSticker = getIntent().getBooleanExtra(Constants.IsAddSticker, false);
        title_seeall.setText(keyname);

        itemListDataAdapter = new SeeALLListVideoAdapter(PhotoCutSeeAllActivity.this, ConstantPhotoCutOut.SeeAllArray, keyname, IsAddSticker);
        // Two columns, vertical, not reversed.
        recycle_seeall.setLayoutManager(new GridLayoutManager(PhotoCutSeeAllActivity.this, 2, GridLayoutManager.VERTICAL, false));
        recycle_seeall.setItemAnimator(new DefaultItemAnimator());
        recycle_seeall.setAdapter(itemListDataAdapter);

    }

    @Override
    public void onBackPressed() {
        // Back always opens the template screen with isfrombackofPaste set instead of popping the
        // back stack. finish then removes this screen, and overridePendingTransition(0, 0)
        // suppresses the animation.
        Intent myIntent = new Intent(PhotoCutSeeAllActivity.this, PhotoCutDownloadTempActivity.class);
        myIntent.putExtra("isfrombackofPaste", true);
        startActivity(myIntent);
        overridePendingTransition(0, 0);
        finish();
    }
}
