/*
 * Shows the images saved in the app's DCIM folder as a grid, or a placeholder image when there are
 * none. onCreate binds the views, loads a native ad when possible and calls bindView. bindView
 * scans the folder into the shared list Glob.IMAGEALLARY, then shows either the grid or the
 * placeholder. listAllImages passes the list to setAdapter, which sorts it and hands it to a
 * CreationAdapter, so lstList must be assigned before the scan runs.
 */
package com.example.asp_win_6.imagecutout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.asp_win_6.imagecutout.Ads.AdsClassnewOne;
import com.example.asp_win_6.imagecutout.BigCamera.Glob;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.adapter.CreationAdapter;
import com.example.asp_win_6.imagecutout.commonView.CBTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class PhotoCutMyCollection extends PhotoCutBaseActivity {

    private static final String TAG = "MyCollection";
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.toolbarTitle)
    CBTextView toolbarTitle;
    @BindView(R.id.novideoimg)
    ImageView noImage;
    @BindView(R.id.lstList)
    GridView lstList;
    @BindView(R.id.adsLayout)
    LinearLayout adsLayout;
    private CreationAdapter galleryAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);
        ButterKnife.bind(this);
        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        if (AdsClassnewOne.isNetworkAvailable(PhotoCutMyCollection.this)) {
            if (PhotoCutSplashActivity.ads_newClass != null) {
                PhotoCutSplashActivity.ads_newClass.refreshAd(PhotoCutMyCollection.this, adsLayout, 200);
            }
        }
        AdsClassnewOne.ShowADS(PhotoCutMyCollection.this);
        bindView();
    }

    public void listAllImages(Context context) {
        // Glob.IMAGEALLARY is rebuilt on every call, so old paths never carry over. A missing or
        // unreadable folder gives a null array: the list stays empty and no adapter is set.
        Glob.IMAGEALLARY = new ArrayList<>();
        String FOLDER_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .getPath() + "/" + context.getResources().getString(R.string.app_name);

        File targetDirector = new File(FOLDER_PATH);

        File[] files = targetDirector.listFiles();
        if(files!=null){
            // The listing is walked backwards, but that order is lost because setAdapter sorts the
            // list afterwards.
            for (int i = files.length - 1; i >= 0; i--) {
                String path = files[i].toString();
                File f = new File(path);
                Log.d("" + f.length(), "" + f.length());
                // Files of 1024 bytes or less are skipped, not deleted: a 900-byte file is left
                // out, while a 2048-byte file whose path contains .jpg, .png or .jpeg is kept.
                if (f.length() <= 1024) {
                    Log.i("Invalid Image", "Delete Image");
                } else if (f.toString().contains(".jpg") || f.toString().contains(".png")
                        || f.toString().contains(".jpeg")) {
                    Glob.IMAGEALLARY.add(path);
                }

                System.out.println(path);
            }
            setAdapter();

        } else {
            System.out.println("Empty Folder");
        }
    }

    private void bindView() {
        toolbarTitle.setText("My Creation");
        // lstList is assigned before listAllImages runs, because that method calls setAdapter on
        // it.
        lstList = (GridView) findViewById(R.id.lstList);
        listAllImages(getApplicationContext());
        // Visibility is chosen after the scan; an empty list shows noImage and hides the grid.
        if(Glob.IMAGEALLARY.size()<=0){
            noImage.setVisibility(View.VISIBLE);
            lstList.setVisibility(View.GONE);
        }else{
            noImage.setVisibility(View.GONE);
            lstList.setVisibility(View.VISIBLE);
        }
    }

    public void setAdapter() {

        // Sorting and then reversing gives descending character order. For example, paths ending
        // 2.png, 10.png and 3.png come out as 3, 2, 10.
        Collections.sort(Glob.IMAGEALLARY);
        Collections.reverse(Glob.IMAGEALLARY);

        galleryAdapter = new CreationAdapter(this, this, Glob.IMAGEALLARY);

        lstList.setAdapter(galleryAdapter);
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        startActivity(new Intent(this, PhotoCutMainActivity.class));
        finish();
    }
}
