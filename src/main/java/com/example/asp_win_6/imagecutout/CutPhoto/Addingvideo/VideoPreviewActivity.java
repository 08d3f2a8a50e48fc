/*
 * Plays a finished video on a loop and offers buttons to share it or leave the screen. onCreate
 * reads Intent extras to decide the file path. The path comes from the "videooffline" extra when
 * opened from the creations list; otherwise it comes from the static PasteActivity.videoOutput.
 * Each app-specific share button wraps that file in a FileProvider content Uri and sends
 * ACTION_SEND to one package, with a toast when it is absent. Playback, the back handler and the
 * generic share are set up only when a path was resolved. onResume restarts playback.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.example.asp_win_6.imagecutout.Ads.AdData;
import com.example.asp_win_6.imagecutout.Ads.AdsClassNew;
import com.example.asp_win_6.imagecutout.Ads.Constant;
import com.example.asp_win_6.imagecutout.Ads.Preferencrate;
import com.example.asp_win_6.imagecutout.CutPhoto.activity.PasteActivity;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.activity.PhotoCutMainActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

public class VideoPreviewActivity extends PhotoCutBaseActivity {

    /**
     * videofinalpath can stay null (see the branch below), and every handler that uses it checks
     * for null first.
     */
    String videopath,videofinalpath;
    public static Preferencrate preferenc;
    /**
     * musicadded is read from the "isoriginal" extra; istrimwell and musicadded only matter when
     * isfromcreation is false.
     */
    boolean isfromcreation,istrimwell,musicadded;
    LinearLayout lay_home;
    VideoView video_view;
    ImageView img_share_fb,img_share_insta,img_share_msngr,img_share_twitter,img_share_watsapp,img_share_hike;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        video_view = (VideoView) findViewById(R.id.video_view);
        videopath =getIntent().getStringExtra("videooffline");
        isfromcreation = getIntent().getBooleanExtra("isfromcreation", false);
        istrimwell = getIntent().getBooleanExtra("istrimwell", false);
        musicadded = getIntent().getBooleanExtra("isoriginal", false);
        preferenc =new Preferencrate(getApplicationContext());
        AdsClassNew.dialogshowWait(this);
        // Path choice, traced: isfromcreation=true uses the extra; otherwise istrimwell=true uses
        // PasteActivity.videoOutput; otherwise isoriginal=false also uses videoOutput;
        // isoriginal=true leaves the path null.
        if(isfromcreation){
            videofinalpath=videopath;
        }else {
            if (istrimwell){
                videofinalpath=PasteActivity.videoOutput;
            }else{
                if (!istrimwell && !musicadded){
                    videofinalpath =
                            PasteActivity.videoOutput;
                }
            }
        }

        // A Preferencrate is built before the static getInt read. The rate dialog appears only
        // when AdData.showrate is 1 and the stored isRated is 0, which is also the default when
        // nothing is stored.
        new Preferencrate(this);
        int rateus = Preferencrate.getInt(Constant.isRated, 0);
        Log.e("CallRecordactivity", "isRated: "+rateus );
        if (AdData.showrate == 1 && rateus == 0) {
            Constant.showRateUsDailog(this);
        }
        lay_home=findViewById(R.id.layHome);


        img_share_fb=(ImageView) findViewById(R.id.img_share_fb);
        img_share_insta=(ImageView) findViewById(R.id.img_share_insta);
        img_share_msngr=(ImageView) findViewById(R.id.img_share_messenger);
        img_share_twitter=(ImageView) findViewById(R.id.img_share_twitter);
        img_share_watsapp=(ImageView) findViewById(R.id.img_share_watsapp);
        img_share_hike=(ImageView) findViewById(R.id.img_share_hike);
        img_share_watsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When no path was resolved, the tap does nothing.
                if(videofinalpath !=null){

                    // A content Uri through the app's FileProvider; the read-grant flag lets the
                    // receiving app open it.
                    Uri uri=FileProvider.getUriForFile(VideoPreviewActivity.this, getPackageName() + ".provider", new File(videofinalpath));
                    Intent intent1=new Intent();
                    intent1.setAction(Intent.ACTION_SEND);
                    // setPackage limits delivery to one app. If that app is not installed,
                    // startActivity throws ActivityNotFoundException, and the catch below shows a
                    // toast.
                    intent1.setPackage("com.whatsapp");
                    intent1.putExtra(Intent.EXTRA_STREAM,uri);
                    intent1.setType("video/*");
                    // Without this read grant, the receiving app could not open the content Uri.
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent1);

                    } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                        Toast.makeText(VideoPreviewActivity.this,"Whatsapp doesn't installed",Toast.LENGTH_LONG).show();
            }



                }
            }


        });

        img_share_hike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(videofinalpath !=null){

                    // Same Uri, type and flag as the handler above; only the target package and
                    // the toast text differ.
                    Uri uri=FileProvider.getUriForFile(VideoPreviewActivity.this, getPackageName() + ".provider", new File(videofinalpath));
                    Intent intent1=new Intent();
                    intent1.setAction(Intent.ACTION_SEND);
                    intent1.setPackage("com.snapchat.android");
                    intent1.putExtra(Intent.EXTRA_STREAM,uri);
                    intent1.setType("video/*");
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent1);

                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(VideoPreviewActivity.this,"SnapChat doesn't installed",Toast.LENGTH_LONG).show();
                    }



                }
            }


        });
        img_share_insta.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {

                if(videofinalpath !=null){

                    // Same share pattern, sent to the package set two lines below.
                    Uri uri=FileProvider.getUriForFile(VideoPreviewActivity.this, getPackageName() + ".provider", new File(videofinalpath));
                    Intent intent1=new Intent();
                    intent1.setAction(Intent.ACTION_SEND);
                    intent1.setPackage("com.instagram.android");
                    intent1.putExtra(Intent.EXTRA_STREAM,uri);
                    intent1.setType("video/*");
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent1);

                    } catch (ActivityNotFoundException e) {
                     e.printStackTrace();
                        Toast.makeText(VideoPreviewActivity.this,"Instagram doesn't installed",Toast.LENGTH_LONG).show();
                    }

                }
            }


        });

        img_share_msngr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(videofinalpath !=null){

                    // Same share pattern, sent to the package set two lines below.
                    Uri uri=FileProvider.getUriForFile(VideoPreviewActivity.this, getPackageName() + ".provider", new File(videofinalpath));
                    Intent intent1=new Intent();
                    intent1.setAction(Intent.ACTION_SEND);
                    intent1.setPackage("com.facebook.orca");
                    intent1.putExtra(Intent.EXTRA_STREAM,uri);
                    intent1.setType("video/*");
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent1);

                    } catch (ActivityNotFoundException e) {
                 e.printStackTrace();
                        Toast.makeText(VideoPreviewActivity.this,"Messenger doesn't installed",Toast.LENGTH_LONG).show();
            }



                }
            }


        });

        img_share_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(videofinalpath !=null){

                    // Same share pattern, sent to the package set two lines below.
                    Uri uri=FileProvider.getUriForFile(VideoPreviewActivity.this, getPackageName() + ".provider", new File(videofinalpath));
                    Intent intent1=new Intent();
                    intent1.setAction(Intent.ACTION_SEND);
                    intent1.setPackage("com.twitter.android");
                    intent1.putExtra(Intent.EXTRA_STREAM,uri);
                    intent1.setType("video/*");
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent1);

                    } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                        Toast.makeText(VideoPreviewActivity.this,"Twitter doesn't installed",Toast.LENGTH_LONG).show();
            }



                }
            }


        });

        img_share_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(videofinalpath !=null){

                    // Same share pattern, sent to the package set two lines below.
                    Uri uri=FileProvider.getUriForFile(VideoPreviewActivity.this, getPackageName() + ".provider", new File(videofinalpath));
                    Intent intent1=new Intent();
                    intent1.setAction(Intent.ACTION_SEND);
                    intent1.setPackage("com.facebook.katana");
                    intent1.putExtra(Intent.EXTRA_STREAM,uri);
                    intent1.setType("video/*");
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent1);

                    } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                        Toast.makeText(VideoPreviewActivity.this,"Facebook doesn't installed",Toast.LENGTH_LONG).show();
            }



                }
            }


        });
        lay_home.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getApplicationContext(), PhotoCutMainActivity.class);
                // CLEAR_TOP removes any activities above an existing PhotoCutMainActivity in the
                // back stack, instead of stacking a new copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        // When the path is null, no video is loaded and the layBack and img_share_all views get no
        // click handlers.
        if(videofinalpath !=null){
            video_view.setVideoPath(videofinalpath);
            video_view.start();

            // Looping is set once the media is prepared, so the clip restarts when it ends.
            video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);

                }
            });

            findViewById(R.id.layBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callMethod();
                }

                @SuppressLint("WrongConstant")
                private void callMethod() {
                    // Back returns to where the user came from. The creations list is reset first
                    // because its refresh appends to the static list.
                    if(isfromcreation){
                        mycreationActivity.creationArray = new ArrayList<>();
                        Intent intent=new Intent(getApplicationContext(), mycreationActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        finish();
                    }else {
                        // For a freshly made video, back returns to PasteActivity, clearing
                        // activities above it, and finishes this screen.
                        Intent intent=new Intent(getApplicationContext(),PasteActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        finish();
                    }
                }
            });


            findViewById(R.id.img_share_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callMethod();
                }

                @SuppressLint("WrongConstant")
                private void callMethod() {

                    Intent share;
                    // Unlike the app-specific buttons, this one sets no package and uses the
                    // "video/mp4" type, so any app that accepts that type can receive it.
                    share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/mp4");
                    Uri uri = FileProvider.getUriForFile(VideoPreviewActivity.this, getPackageName() + ".provider", new File(videofinalpath));
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        // The chooser wraps the intent so the user picks a target each time. Any
                        // exception from launching is printed and otherwise ignored.
                        share=Intent.createChooser(share,"Share via");
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(share);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }



    }

    /**
     * Writes one line per clip in the form "file '<path>'" to a new temp file and returns that
     * file's absolute path. For example, {"/a.mp4","/b.mp4"} gives the two lines "file '/a.mp4'"
     * and "file '/b.mp4'". That line form is the list format read by ffmpeg's concat demuxer.
     */
    private static String generateList(String[] clips) {
        Writer writer = null;

        try {
            File list = File.createTempFile("ffmpeg-list", ".txt");

            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(list)));

            for (String clip : clips){
                writer.write("file '" + clip + "'\n");

                Log.d("tag", "Writing to list file: file '" + clip + "'");
            }
            Log.d("tag", "Wrote list file to " + list.getAbsolutePath());
            // The finally block runs before this value reaches the caller, so the writer is
            // flushed and closed by the time the path is used.
            return list.getAbsolutePath();


        } catch (IOException ioe){
            ioe.printStackTrace();
        }finally {
            // writer stays null if createTempFile or stream creation throws, so close is attempted
            // only when a writer exists.
            if(writer != null){
                try {
                    writer.close();
                } catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        // On an IOException the caller gets "/" instead of a list path.
        return "/";
    }

    @Override
    protected void onResume() {
        // Resumes playback on every return to the screen, including the first one, right after
        // onCreate.
        video_view.start();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Pauses playback before the activity goes away; finish is then called even though
        // super.onBackPressed already finishes it.
        video_view.pause();
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
