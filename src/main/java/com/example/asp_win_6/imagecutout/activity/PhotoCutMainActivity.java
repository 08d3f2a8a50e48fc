/*
 * Home screen of the photo-cutting app. On creation it shows a banner, starts Unity Ads when a
 * network is present, and may show one randomly chosen promotion dialog. It also wires buttons for
 * the camera screen, the saved-creations screen, the photo-picking screen and a settings menu. A
 * back press opens either a full-screen exit activity or a local exit dialog, depending on network
 * state, the flag AdData.showpopup and whether exit entries were loaded. Store links go through
 * rateApp or toGooglePlay, which differ in how they handle a missing store app. The promotion and
 * exit data come from static lists in Constant.
 */
package com.example.asp_win_6.imagecutout.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.asp_win_6.imagecutout.Ads.AdData;
import com.example.asp_win_6.imagecutout.Ads.AdsClassnewOne;
import com.example.asp_win_6.imagecutout.Ads.Constant;
import com.example.asp_win_6.imagecutout.Ads.ConstantVar;
import com.example.asp_win_6.imagecutout.Ads.Exit.Exit_Activity;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.mycreationActivity;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.utils.Constants;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class PhotoCutMainActivity extends PermissionActivity {

    private static final String TAG = "MainActivity";
    public static Boolean isDslr = true;
    public static Boolean isClr = true;
    ImageView camera_sm, sm_setings;
    ImageView img_creation, img_start_main;
    String home_vid_path;

    private String unityGameID;
    /**
     * Passed as the test-mode argument of UnityAds.initialize; false asks for live ads.
     */
    private Boolean testMode = false;

    /**
     * The MyPrefs preferences, opened in onCreate and read again in onResume.
     */
    SharedPreferences sharedpreferences;
    VideoView home_vid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainnewly);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        AdsClassnewOne.showGoogleBannerAds(this, (LinearLayout) findViewById(R.id.banner));

        camera_sm = (ImageView) findViewById(R.id.camera_Sm);
        sm_setings = (ImageView) findViewById(R.id.sm_setings);

        // Unity Ads is initialised only when a network is available; when offline, no listener is
        // registered.
        if (ConstantVar.isNetworkAvailable(getApplicationContext())) {
            unityGameID = getResources().getString(R.string.unityGameID);
            PhotoCutMainActivity.UnityAdsListener unityAdsListener = new PhotoCutMainActivity.UnityAdsListener();
            UnityAds.initialize(PhotoCutMainActivity.this, unityGameID, unityAdsListener, testMode);
        }
        AdsClassnewOne.ShowADS(PhotoCutMainActivity.this);
        // The promotion dialog needs a network, a non-empty Constant.popupdata and
        // AdData.showpopup equal to 1. The index comes from the splash screen's shared Random; for
        // example, five entries give an index from 0 to 4.
        if (ConstantVar.isNetworkAvailable(getApplicationContext())) {
            if (Constant.popupdata.size() != 0) {
                int index = PhotoCutSplashActivity.randomGenerator.nextInt(Constant.popupdata.size());
                Log.e(TAG, "onSuccessindex: " + index);
                if (AdData.showpopup == 1) {
                    adsDialog(index);
                }
            }
        }

        camera_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(PhotoCutMainActivity.this, PhotoCutCameraActivity.class));

            }
        });

        sm_setings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the settings icon and built from R.menu.popup. Only the
                // moreapp item is handled; any other id returns false, so the item counts as not
                // consumed.
                PopupMenu popup = new PopupMenu(PhotoCutMainActivity.this, sm_setings);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {

                            case R.id.moreapp:
                                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // NO_HISTORY keeps the store page out of the back stack, and
                                // NEW_DOCUMENT with MULTIPLE_TASK open it as a separate task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                // If no activity handles the flagged intent, the view is retried
                                // without the flags; a second failure is only printed.
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
                                    } catch (ActivityNotFoundException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                                return true;

                            default:
                                return false;
                        }

                    }
                });


                popup.show();//showing popup menu
            }
        });

        // init runs last, after the ads and the promotion dialog are set up, to bind the creations
        // and start buttons.
        init();

    }

    /**
     * Builds the promotion dialog for entry index of Constant.popupdata. The index must lie within
     * the list, which onCreate ensures by drawing it from the list size.
     */
    public void adsDialog(final int index) {
        final Dialog dialog = new Dialog(this);
        // Neither back nor an outside touch closes the dialog; it closes only through No thanks or
        // a tap on the promotion.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.ads_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView imgLogo = (ImageView) dialog.findViewById(R.id.imgLogo);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        RatingBar ratingbar = (RatingBar) dialog.findViewById(R.id.ratingbar);
        TextView txtDescription = (TextView) dialog.findViewById(R.id.txtDescription);
        TextView btnInstall = (TextView) dialog.findViewById(R.id.btnInstall);
        TextView btnNoThanks = (TextView) dialog.findViewById(R.id.btnNoThanks);
        TextView txfree = (TextView) dialog.findViewById(R.id.txfree);
        LinearLayout mainView = (LinearLayout) dialog.findViewById(R.id.mainView);
        // When AdData.forcetotap is 1, No thanks is hidden, so the only way out is tapping the
        // promotion, which opens its store page.
        if (AdData.forcetotap == 1) {
            btnNoThanks.setVisibility(View.GONE);
        } else {
            btnNoThanks.setVisibility(View.VISIBLE);
        }
        // The logo address is a fixed path plus the entry's thumbnail name, passed through
        // Constants.serverUrl before Glide loads it.
        Glide.with(PhotoCutMainActivity.this).load(Constants.serverUrl("http://promo.example/App/Trending_Apps/thumbnail/" + Constant.popupdata.get(index).getThumbnail())).into(imgLogo);
        txtTitle.setText(Constant.popupdata.get(index).getTitle());
        txfree.setText(Constant.popupdata.get(index).getFree_tag());
        txtDescription.setText(Constant.popupdata.get(index).getMessage());
        // A tap anywhere on the main view opens the promoted package in the store and then
        // dismisses the dialog.
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp(Constant.popupdata.get(index).getPackage_name());
                dialog.dismiss();
            }
        });
        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void rateApp(String packagename) {
        // Tries the market scheme first; if no app handles it, the catch opens the store's web
        // page for the same package instead.
        Uri uri = Uri.parse("market://details?id=" + packagename);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
        }
    }


    @Override
    public void onBackPressed() {

        // Exit_Activity opens only when a network is available, AdData.showpopup is 1 and
        // Constant.exitmodelArrayList has entries; every other case shows showexitdialog. super is
        // not called, so the back press itself does not finish this activity.
        if (ConstantVar.isNetworkAvailable(getApplicationContext())) {
            if (AdData.showpopup == 1) {
                if (Constant.exitmodelArrayList.size() != 0) {
                    Intent intent = new Intent(getApplicationContext(), Exit_Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                } else {
                    showexitdialog();
                }
            } else {
                showexitdialog();
            }
        } else {
            showexitdialog();
        }
    }

    /**
     * Exit dialog with three actions: close only dismisses it, rel_exitapp finishes this activity
     * and goes to the home screen, and rel_rate_exitdia opens this app's store page.
     */
    private void showexitdialog() {
        final Dialog dialog = new Dialog(PhotoCutMainActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exitnewapp_dialog);
        // Back cannot dismiss the dialog, so one of its three controls has to be used.
        dialog.setCancelable(false);
        RelativeLayout retry = (RelativeLayout) dialog.findViewById(R.id.rel_exitapp);
        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RelativeLayout btnno = (RelativeLayout) dialog.findViewById(R.id.rel_rate_exitdia);

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so its window does not outlive the
                // finishing activity.
                dialog.dismiss();
                PhotoCutMainActivity.this.finish();

                // The home intent with NEW_TASK brings up the launcher; EXCLUDE_FROM_RECENTS and
                // NO_ANIMATION are added to it.
                Intent startMain = new Intent(
                        Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startMain
                        .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                | Intent.FLAG_ACTIVITY_NO_ANIMATION
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(startMain);
            }
        });
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PhotoCutMainActivity.toGooglePlay(PhotoCutMainActivity.this);

            }
        });
        LinearLayout adsLayout = (LinearLayout) dialog.findViewById(R.id.adsLayout);
        // The native ad is loaded into adsLayout only when online and after the splash screen has
        // created ads_newClass; otherwise adsLayout stays empty.
        if (AdsClassnewOne.isNetworkAvailable(PhotoCutMainActivity.this)) {
            if (PhotoCutSplashActivity.ads_newClass != null) {
                PhotoCutSplashActivity.ads_newClass.refreshAd(PhotoCutMainActivity.this, adsLayout, 200);
            }
        }
        dialog.show();
    }

    private void init() {

        // Sets the inherited FILE_PATH to a folder named after the app under external storage.
        FILE_PATH = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
        img_creation = (ImageView) findViewById(R.id.sm_creation);
        img_start_main = (ImageView) findViewById(R.id.img_start_main);
        img_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mycreationActivity.creationArray is replaced with a new empty list before the
                // collection screen opens.
                mycreationActivity.creationArray = new ArrayList<>();
                startActivity(new Intent(PhotoCutMainActivity.this, PhotoCutMyCollection.class));
            }
        });

        img_start_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PhotoCutMainActivity.this, PhotoCutMyImages.class);
                // The start button opens PhotoCutMyImages with IsCutPhoto set to true and IsDSLR
                // and ISCLR set to false.
                intent.putExtra(Constants.IsCutPhoto, true);
                intent.putExtra(Constants.IsDSLR, false);
                intent.putExtra(Constants.ISCLR, false);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first run the missing key reads as true; the flag is then written as false with
        // commit, so later resumes skip this branch.
        if (sharedpreferences.getBoolean("firstrun2", true)) {
            sharedpreferences.edit().putBoolean("firstrun2", false).commit();
            Log.e(TAG, "firstrun2: first");
        }
    }

    /**
     * Opens this app's own store page only if some activity resolves the market intent. If none
     * does, it starts nothing, so no ActivityNotFoundException is raised.
     */
    public static void toGooglePlay(Activity activity) {
        Intent gotoMark = new Intent(Intent.ACTION_VIEW);
        gotoMark.setData(Uri
                .parse("market://details?id=" + activity.getPackageName()));

        List<ResolveInfo> resInfo = activity.getPackageManager()
                .queryIntentActivities(gotoMark,
                        PackageManager.MATCH_DEFAULT_ONLY);
        if (resInfo.size() >= 1)
            activity.startActivity(gotoMark);
    }

    /**
     * Receives the Unity Ads callbacks registered in onCreate and logs each one; none of them
     * shows an ad.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String zoneId) {

            Log.e(TAG, "onUnityAdsReady: " + zoneId);
            Log.e(TAG, "onUnityAdsReady: " + UnityAds.isReady(zoneId));
            UnityAds.isReady(getResources().getString(R.string.placementId));
        }


        @Override
        public void onUnityAdsStart(String zoneId) {

            Log.e(TAG, "onUnityAdsStart: " + zoneId);

        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
            Log.e(TAG, "onUnityAdsFinish: " + zoneId);
            Log.e(TAG, "onUnityAdsFinish: " + finishState);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            Log.e(TAG, "onUnityAdsError: " + message);
            Log.e(TAG, "onUnityAdsError: " + unityAdsError.toString());
        }
    }
}
