/*
 * Home screen that wires three image buttons: open the creations list, rate the app in the store,
 * or start the photo-cut flow. Besides the view references it keeps no state. Its only link to
 * other screens is the static list it resets and the Intent extra it sends.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutMyImages;
import com.example.asp_win_6.imagecutout.utils.Constants;

import java.util.ArrayList;

public class StartHomeActivity extends AppCompatActivity {

    ImageView img_creation, img_rate, img_start_main;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_home);

        img_creation = findViewById(R.id.sm_creation);
        img_rate = findViewById(R.id.sm_rate);
        img_start_main = findViewById(R.id.img_start_main);

        img_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mycreationActivity.refresh appends to this static list, so it is reset here to
                // keep entries from repeating on each visit.
                mycreationActivity.creationArray = new ArrayList<>();
                startActivity(new Intent(StartHomeActivity.this, mycreationActivity.class));
            }
        });

        img_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The "market:" scheme opens the installed store app directly for this package id.
                final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                // On API 21+ the flags open the store as a separate task and document, and keep it
                // out of this app's history.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                try {
                    startActivity(rateAppIntent);
                } catch (final ActivityNotFoundException e) {
                    // If no app handles "market:", ActivityNotFoundException is thrown, and the
                    // same page is opened through the web store URL instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        img_start_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent1 = new Intent(StartHomeActivity.this, PhotoCutMyImages.class);
                // Passes a true boolean under the key Constants.IsCutPhoto to the next screen.
                intent1.putExtra(Constants.IsCutPhoto, true);
                startActivity(intent1);

            }
        });

    }

}
