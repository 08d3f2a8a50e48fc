/*
 * Shows the saved image file whose path arrives in the "uri" extra, with back, home and share
 * buttons. The image is decoded at full size straight into the ImageView. Home starts
 * PhotoCutMainActivity with FLAG_ACTIVITY_CLEAR_TOP, which drops the activities above an existing
 * instance, and then finishes this screen. Share wraps the file in a content uri from the app's
 * FileProvider so that other apps may read it.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutMainActivity;

import java.io.File;

/**
 * Shows the image the editor has just saved (extra "uri", its absolute path) and shares it.
 */
public class PhotoCutShareImageActivity extends AppCompatActivity {

    String imagePath;
    ImageView img_saved, btnBack, btnHome, btnShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_image);

        // The extra holds a file path, not a uri string; when it is absent the image view stays
        // empty.
        imagePath = getIntent().getStringExtra("uri");

        img_saved = (ImageView) findViewById(R.id.img_saved);
        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnHome = (ImageView) findViewById(R.id.btnHome);
        btnShare = (ImageView) findViewById(R.id.btnShare);

        if (imagePath != null) {
            // decodeFile returns null for an unreadable file, which leaves the view blank.
            img_saved.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhotoCutShareImageActivity.this, PhotoCutMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority must match the provider declared under this package name plus
                // ".provider"; getUriForFile throws if the file lies outside the paths that
                // provider exposes.
                Uri uri = FileProvider.getUriForFile(PhotoCutShareImageActivity.this,
                        getPackageName() + ".provider", new File(imagePath));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this grant the receiving app could not open the content uri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser asks the user for the target app on each share.
                startActivity(Intent.createChooser(share, "Share via"));
            }
        });
    }
}
