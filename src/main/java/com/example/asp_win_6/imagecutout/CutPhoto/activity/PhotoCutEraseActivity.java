/*
 * Runs the cut-out editing screen. It loads the bitmap held in Constants.autoditect into a newly
 * built DrawingView. Toolbar buttons then switch that view between numbered modes: 2 for auto
 * select, 3 for extract, 1 for erase and 0 for smooth. Each button swaps the tool icons to mark
 * the choice. Seek bars feed brush radius, threshold, offset and blur strength into the current
 * DrawingView, and undo and redo also go through it. Saving writes the view's final bitmap back
 * into Constants.autoditect, stores it as a file and, when online, opens the next screen; the
 * restore button relaunches this activity so the image is rebuilt from whatever that static holds
 * at that moment.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.asp_win_6.imagecutout.Ads.AdData;
import com.example.asp_win_6.imagecutout.Ads.AdsClassNew;
import com.example.asp_win_6.imagecutout.Ads.AdsClassnewOne;
import com.example.asp_win_6.imagecutout.Ads.Constant;
import com.example.asp_win_6.imagecutout.Ads.ConstantVar;
import com.example.asp_win_6.imagecutout.Ads.Preferencrate;
import com.example.asp_win_6.imagecutout.BigCamera.Glob;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.PhotoCutDownloadTempActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.DrawingView;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.MultiTouchListener;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ShaderView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.activity.PhotoCutMyImages;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Names used here without a declaration or qualifier, such as resizeBitmap, processBlurEffect and
 * preferenccc, come from the PhotoCutBaseActivity hierarchy.
 */
public class PhotoCutEraseActivity extends PhotoCutBaseActivity {
    private static final String TAG = "EraseActivity";
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnSave)
    ImageView btnSave;
    @BindView(R.id.main_rel_parent)
    RelativeLayout mainRelParent;
    @BindView(R.id.rootRelative)
    FrameLayout rootRelative;
    @BindView(R.id.txt_offset)
    TextView txtOffset;
    @BindView(R.id.lay_offset_seek)
    LinearLayout layOffsetSeek;
    @BindView(R.id.radius_seekbar)
    SeekBar radiusSeekbar;
    @BindView(R.id.txt_radius)
    TextView txtRadius;
    @BindView(R.id.threshold_seekbar)
    SeekBar thresholdSeekbar;
    @BindView(R.id.txt_threshold)
    TextView txtThreshold;
    @BindView(R.id.bottmlayer)
    RelativeLayout bottmlayer;
    @BindView(R.id.lay_threshold_seek)
    LinearLayout layThresholdSeek;
    @BindView(R.id.undo)
    ImageView undo;
    @BindView(R.id.redo)
    ImageView redo;
    @BindView(R.id.extract_seekbar)
    SeekBar extractSeekbar;
    @BindView(R.id.llextract)
    LinearLayout llextract;
    @BindView(R.id.smooth_seekbar)
    SeekBar smoothSeekbar;
    @BindView(R.id.llsmooth)
    LinearLayout llsmooth;
    @BindView(R.id.main_rel)
    RelativeLayout mainRel;
    @BindView(R.id.autoSelect)
    ImageView autoSelect;
    @BindView(R.id.extractSelect)
    ImageView extractSelect;
    @BindView(R.id.eraser)
    ImageView eraser;
    @BindView(R.id.smooth)
    ImageView smooth;
    @BindView(R.id.restore)
    ImageView restore;
    @BindView(R.id.zoom)
    ImageView zoom;
    @BindView(R.id.changeBg)
    ImageView changeBg;
    @BindView(R.id.zoomlayout)
    RelativeLayout zoomlayout;
    @BindView(R.id.cutInSide)
    ImageView cutInSide;
    @BindView(R.id.cutOutSide)
    ImageView cutOutSide;
    @BindView(R.id.eraserCut)
    ImageView eraserCut;
    @BindView(R.id.txt_offset1)
    TextView txtOffset1;
    @BindView(R.id.offset_seekbar1)
    SeekBar offsetSeekbar1;
    @BindView(R.id.offset_seekbar)
    SeekBar offsetSeekbar;
    /**
     * The view bound here is only the starting reference. importImageFromBitmap replaces this
     * field with a new DrawingView, and every listener and click handler reads the field when it
     * fires, so they all act on the replacement.
     */
    @BindView(R.id.drawingview)
    DrawingView drawingView;
    /**
     * Static handle to the last created instance, set in onCreate; each new instance overwrites
     * it, including the one relaunched by restore.
     */
    public static Activity eraseact;

    @BindView(R.id.extractOffset)
    TextView extractOffset;
    /**
     * Static bitmap built from R.drawable.tbg once mainRel has been laid out; it is held by the
     * class, not by an instance.
     */
    public static Bitmap bgCircleBit;
    OnSetImageSticker getSticker;
    @BindView(R.id.smoothOffset)
    TextView smoothOffset;
    /**
     * Second DrawingView stacked beneath drawingView in mainRel. It is put in mode 5 with touch
     * clearing off, and every handler here keeps it hidden.
     */
    private DrawingView bottomDrawingView;
    /**
     * Launch flags read from the intent in findView. When either is true, the interstitial ad and
     * the rate dialog are skipped; restore sets self to true on its relaunch.
     */
    boolean iseraseeeload, self;
    /**
     * Overlay created in importImageFromBitmap, added to main_rel_parent at full size and handed
     * to drawingView.
     */
    private ShaderView shaderView;
    DrawingView default_draw;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_erase);
        // Binding must happen before findView, which reads bound fields such as btnSave, mainRel
        // and the seek bars; binding later would leave them null there.
        ButterKnife.bind(this);
        findView();

        // The banner is only requested when ConstantVar reports a network; otherwise adsLayout
        // stays as inflated.
        if (ConstantVar.isNetworkAvailable(this)) {
            LinearLayout adslayout = (LinearLayout) findViewById(R.id.adsLayout);
            AdsClassnewOne.showGoogleBannerAds(this, adslayout);
        }

        eraseact = this;


    }

    int[] changeBgArray = {R.drawable.tbg,R.drawable.tbg1,R.drawable.tbg2,R.drawable.tbg3,R.drawable.tgb4,R.drawable.tbg5};
    int bgIndex = 0;
    Boolean extractBoolean = false;

    private void findView() {
        iseraseeeload = getIntent().getBooleanExtra("iseraseeeload", false);
        self = getIntent().getBooleanExtra("self", false);
        preferenccc = new Preferencrate(getApplicationContext());

        // The interstitial shows only on a plain launch: neither a reload flagged by iseraseeeload
        // nor the self relaunch from restore.
        if (!iseraseeeload) {
            if (!self) {
                AdsClassnewOne.ShowADS(this);
            }
        }
        if (!iseraseeeload) {
            if (!self) {

                new Preferencrate(this);
                int israted = Preferencrate.getInt(Constant.isRated, 0);
                Log.e("CallRecordactivity", "isRated: " + israted);
                // The rate prompt needs both AdData.showrate equal to 1 and the stored
                // Constant.isRated value still 0, which is also the default when nothing is
                // stored.
                if (AdData.showrate == 1) {
                    if (israted == 0) {
                        Constant.showRateUsDailog(this);
                    }

                }
            }
        }
        AdsClassNew.dialogshowWait(this);
        // Copies the static PasteActivity.activity reference as it stands at this moment.
        getSticker = PasteActivity.activity;


        btnSave.setVisibility(View.VISIBLE);
        ((SeekBar) findViewById(R.id.offset_seekbar1)).setOnSeekBarChangeListener(mSeekBarListener);
        ((SeekBar) findViewById(R.id.offset_seekbar)).setOnSeekBarChangeListener(mSeekBarListener);

        // Deferred with post so it runs after mainRel is laid out. importImageFromBitmap sizes the
        // bitmap from mainRel.getWidth() and getHeight(), which are 0 before layout.
        mainRel.post(new Runnable() {
            @Override
            public void run() {
                bgCircleBit = PhotoCutBaseActivity.getBgCircleBit(PhotoCutEraseActivity.this, R.drawable.tbg);
                // Rebuilds drawingView from the shared Constants.autoditect. The lines after
                // repeat the auto select setup, applied to the new view.
                importImageFromBitmap(Constants.autoditect);
                drawingView.enableTouchClear(true);
                mainRel.setOnTouchListener(null);
                // auto select mode
                drawingView.setMODE(2);
                drawingView.invalidate();
                layThresholdSeek.setVisibility(View.VISIBLE);
            }
        });

        radiusSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Called only when the progress actually changes, including programmatic changes; the
            // setProgress(18) in importImageFromBitmap gives a radius of 28.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                drawingView.setRadius(progress + 10); // My brush limit start from 10, so adding 10.
                drawingView.invalidate();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        thresholdSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The threshold is pushed only when the finger lifts, so updateThreshHold runs once
            // per drag rather than on every step. Programmatic setProgress calls never reach this
            // callback. Progress 20 maps to a threshold of 30.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (drawingView != null) {
                    drawingView.setThreshold(seekBar.getProgress() + 10);
                    drawingView.updateThreshHold();
                }

            }
        });

        extractSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping as mSeekBarListener: progress 300 is offset 0, and progress 0 is
                // -300.
                drawingView.setOffset(progress - 300);
                drawingView.invalidate();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        smoothSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Blur is applied on release. Progress 0 puts back Constants.autoditect as stored. Any
            // other value first stores the current getFinalBitmap result there and then blurs it,
            // so returning to 0 restores the image as it was before the latest blur.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() == 0) {
                    drawingView.setImageBitmap(Constants.autoditect);
                } else {
                    Constants.autoditect = drawingView.getFinalBitmap();

                    processingBitmap_Blur(Constants.autoditect, seekBar.getProgress());

                }
            }
        });


    }


    /**
     * Hides the threshold bar, which only auto select shows; the smooth, eraser and zoom handlers
     * call this.
     */
    private void callvisibility() {

        layThresholdSeek.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Zero enter and exit animations, so switching to this screen, including the restore
        // relaunch, happens without a transition.
        overridePendingTransition(0, 0);
        super.onStart();
    }


    /**
     * Replaces drawingView and bottomDrawingView with new views built for bitmapIn, and needs
     * mainRel to be measured first. Each call also resets the radius, threshold and offset bars
     * and adds another ShaderView to main_rel_parent.
     */
    private void importImageFromBitmap(Bitmap bitmapIn) {
        drawingView = new DrawingView(this);
        bottomDrawingView = new DrawingView(this);

        drawingView.setImageBitmap(resizeBitmap(bitmapIn, mainRel.getWidth(), mainRel.getHeight()));
        drawingView.enableTouchClear(true);
        mainRel.setOnTouchListener(null);
        drawingView.setMODE(2);
        drawingView.invalidate();

        // Progress 500 gives an offset of 200 through mSeekBarListener, and radius 18 gives 28.
        // Threshold 20 only moves the bar, because its listener acts on release alone.
        offsetSeekbar.setProgress(500);
        radiusSeekbar.setProgress(18);
        thresholdSeekbar.setProgress(20);

        RelativeLayout main_rel_parent = (RelativeLayout) findViewById(R.id.main_rel_parent);
        ViewGroup.LayoutParams layoutParams = main_rel_parent.getLayoutParams();

        shaderView = new ShaderView(this);
        shaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main_rel_parent.addView(shaderView);
        drawingView.setShaderView(shaderView);

        drawingView.setOnTouchListener(null);
        drawingView.setRotation(0);
        // mainRel is emptied and its scale reset to 1 before the layers go in. Children are added
        // bottom first, so drawingView is drawn on top and gets touches before bottomDrawingView.
        mainRel.removeAllViews();
        mainRel.setScaleX(1);
        mainRel.setScaleY(1);

        mainRel.addView(bottomDrawingView);
        mainRel.addView(drawingView);

        // Reapplies main_rel_parent's own layout params, which requests a new layout pass after
        // the ShaderView was added.
        mainRelParent.setLayoutParams(layoutParams);

        bottomDrawingView.setMODE(5);
        bottomDrawingView.enableTouchClear(false);

        drawingView.invalidate();
        // The bottom layer starts hidden, and no handler here shows it.
        bottomDrawingView.setVisibility(View.GONE);


        Log.e(TAG, "importImageFromBitmap: " + drawingView.getX());


    }

    @SuppressLint("WrongConstant")
    @OnClick({R.id.btnBack, R.id.btnSave, R.id.undo, R.id.redo, R.id.extractSelect, R.id.eraser, R.id.eraserCut, R.id.cutInSide, R.id.cutOutSide
            , R.id.restore, R.id.smooth, R.id.zoom, R.id.autoSelect, R.id.changeBg})
    public void onViewClicked(View view) {
        new TranslateAnimation(
                0, 0, 200, 0);
        switch (view.getId()) {
            case R.id.btnBack: {
                // FLAG_ACTIVITY_CLEAR_TOP closes the screens above PhotoCutMyImages if it is
                // already in the task; this screen is also finished explicitly.
                Intent intent = new Intent(getApplicationContext(), PhotoCutMyImages.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            }

            case R.id.btnSave:
                // The final bitmap is stored in Constants.autoditect, where the next screen and
                // the smooth mode read it.
                Constants.autoditect = drawingView.getFinalBitmap();

                // The file is written before any navigation. Without a network the image is still
                // saved, but the screen stays open.
                saveImageToExternalStorage(Constants.autoditect);

                bottomDrawingView.setVisibility(View.GONE);
                if (ConstantVar.isNetworkAvailable(getApplicationContext())) {
                    Intent intent = new Intent(this, PhotoCutDownloadTempActivity.class);
                    intent.putExtra(Constants.IsAddSticker, true);
                    intent.putExtra("isfrombackofPaste", false);
                    startActivity(intent);
                }
                break;

            case R.id.autoSelect:
                // Each mode handler sets all six tool icons and hides the other tool panels, then
                // turns on only what its mode needs.
                autoSelect.setImageResource(R.drawable.ic_auto_select);
                extractSelect.setImageResource(R.drawable.ic_exctract_unselected);
                eraser.setImageResource(R.drawable.ic_erase_unselected_cutphoto);
                smooth.setImageResource(R.drawable.ic_smooth_unselected);
                restore.setImageResource(R.drawable.ic_restore_unselected);
                zoom.setImageResource(R.drawable.ic_zoom_select_1);
                llextract.setVisibility(View.GONE);
                llsmooth.setVisibility(View.GONE);

                // Auto select is mode 2 with touch clearing on; the threshold bar is shown because
                // it tunes this mode.
                drawingView.enableTouchClear(true);
                mainRel.setOnTouchListener(null);
                drawingView.setMODE(2);
                drawingView.invalidate();
                layThresholdSeek.setVisibility(View.VISIBLE);
                break;


            case R.id.undo:
                layOffsetSeek.setVisibility(View.GONE);
                // The loading dialog covers the change. The worker thread only posts undoChange to
                // the UI thread, where the view is changed, and the dialog is dismissed in the
                // same posted block. The 500 ms sleep comes after the post, so it does not delay
                // the undo.
                AdsClassNew.dialog_ld.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    drawingView.undoChange();
                                    AdsClassNew.dialog_ld.dismiss();

                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;

            case R.id.redo:
                layOffsetSeek.setVisibility(View.GONE);
                // Same flow as undo, using redoChange.
                AdsClassNew.dialog_ld.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    drawingView.redoChange();
                                    AdsClassNew.dialog_ld.dismiss();

                                }

                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;

            case R.id.restore:
                autoSelect.setImageResource(R.drawable.ic_auto_select);
                extractSelect.setImageResource(R.drawable.ic_exctract_unselected);
                eraser.setImageResource(R.drawable.ic_erase_unselected_cutphoto);
                smooth.setImageResource(R.drawable.ic_smooth_unselected);
                restore.setImageResource(R.drawable.ic_restore_unselected);
                zoom.setImageResource(R.drawable.ic_zoom_select_1);
                llextract.setVisibility(View.GONE);
                llsmooth.setVisibility(View.GONE);
                AdsClassNew.dialog_ld.show();
                AdsClassNew.dialog_ld.dismiss();
                // Restore finishes this instance and relaunches it with self set to true, so no ad
                // or rate dialog appears. The new instance rebuilds drawingView from
                // Constants.autoditect, dropping edits not stored there by save or smooth. The
                // icon changes above belong to the finishing instance.
                finish();
                Intent intent = new Intent(this, PhotoCutEraseActivity.class);
                intent.putExtra("self", true);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;

            case R.id.smooth:
                autoSelect.setImageResource(R.drawable.ic_auto_unselect);
                extractSelect.setImageResource(R.drawable.ic_exctract_unselected);
                eraser.setImageResource(R.drawable.ic_erase_unselected_cutphoto);
                smooth.setImageResource(R.drawable.ic_smooth_select);
                restore.setImageResource(R.drawable.ic_restore_unselected);
                zoom.setImageResource(R.drawable.ic_zoom_select_1);
                llextract.setVisibility(View.GONE);
                // Smooth is mode 0 with touch clearing off and no touch listener, so drags do not
                // edit. The bar is reset to 0 before its listener is registered again.
                callvisibility();
                smoothSeekbar.setProgress(0);
                bottomDrawingView.setVisibility(View.GONE);
                drawingView.enableTouchClear(false);
                drawingView.setOnTouchListener(null);
                drawingView.setMODE(0);
                drawingView.invalidate();
                llsmooth.setVisibility(View.VISIBLE);
                // Replaces the listener set in findView with one that has the same logic.
                smoothSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (seekBar.getProgress() == 0) {
                            drawingView.setImageBitmap(Constants.autoditect);
                        } else {
                            Constants.autoditect = drawingView.getFinalBitmap();

                            processingBitmap_Blur(Constants.autoditect, seekBar.getProgress());

                        }
                    }
                });
                break;


            case R.id.extractSelect:
                extractBoolean = true;

                autoSelect.setImageResource(R.drawable.ic_auto_unselect);
                extractSelect.setImageResource(R.drawable.ic_exctract_select);
                eraser.setImageResource(R.drawable.ic_erase_unselected_cutphoto);
                smooth.setImageResource(R.drawable.ic_smooth_unselected);
                restore.setImageResource(R.drawable.ic_restore_unselected);
                zoom.setImageResource(R.drawable.ic_zoom_select_1);
                llsmooth.setVisibility(View.GONE);
                layOffsetSeek.setVisibility(View.GONE);

                drawingView.enableTouchClear(true);
                mainRel.setOnTouchListener(null);
                // Extract is mode 3; the llextract bar maps its progress to the offset by
                // subtracting 300.
                drawingView.setMODE(3);
                drawingView.invalidate();
                llextract.setVisibility(View.VISIBLE);
                break;

            case R.id.eraser:
                autoSelect.setImageResource(R.drawable.ic_auto_unselect);
                extractSelect.setImageResource(R.drawable.ic_exctract_unselected);
                eraser.setImageResource(R.drawable.ic_erase_select_cutphoto);
                smooth.setImageResource(R.drawable.ic_smooth_unselected);
                restore.setImageResource(R.drawable.ic_restore_unselected);
                zoom.setImageResource(R.drawable.ic_zoom_select_1);
                llextract.setVisibility(View.GONE);
                llsmooth.setVisibility(View.GONE);
                callvisibility();
                bottomDrawingView.setVisibility(View.GONE);
                // Syncs the bar with the view's current offset, using the inverse of progress
                // minus 300. An offset of 200 becomes progress 500, and the listener then sets 200
                // again, leaving the offset unchanged.
                offsetSeekbar.setProgress(drawingView.getOffset() + 300);

                drawingView.enableTouchClear(true);
                mainRel.setOnTouchListener(null);
                drawingView.setMODE(1);
                drawingView.invalidate();
                layOffsetSeek.setVisibility(View.VISIBLE);
                break;


            case R.id.eraserCut:

                mainRel.setOnTouchListener(null);
                // The rect brush button forces erase mode 1 first. Each tap then flips
                // isRectBrushEnable.
                drawingView.setMODE(1);
                drawingView.invalidate();

                if (drawingView != null) {
                    if (drawingView.isRectBrushEnable()) {
                        drawingView.enableRectBrush(false);
                        drawingView.invalidate();

                        eraserCut.setBackgroundResource(R.drawable.ic_eraser_cutphoto);
                    } else {
                        drawingView.enableRectBrush(true);
                        eraserCut.setBackgroundResource(R.drawable.ic_eraser_cutphoto);
                        drawingView.invalidate();

                    }
                }
                break;

            case R.id.cutOutSide:
                // enableInsideCut chooses which side of the cut is kept: false here, true for
                // cutInSide. clearAnimation stops any running animation on the tapped button.
                drawingView.enableInsideCut(false);
                cutOutSide.clearAnimation();
                break;
            case R.id.cutInSide:
                drawingView.enableInsideCut(true);
                cutInSide.clearAnimation();
                break;

            case R.id.zoom:
                autoSelect.setImageResource(R.drawable.ic_auto_unselect);
                extractSelect.setImageResource(R.drawable.ic_exctract_unselected);
                eraser.setImageResource(R.drawable.ic_erase_unselected_cutphoto);
                smooth.setImageResource(R.drawable.ic_smooth_unselected);
                restore.setImageResource(R.drawable.ic_restore_unselected);
                zoom.setImageResource(R.drawable.ic_zoom_select);
                llextract.setVisibility(View.GONE);
                llsmooth.setVisibility(View.GONE);
                callvisibility();
                bottomDrawingView.setVisibility(View.GONE);
                // Zoom turns touch clearing off so gestures do not edit, and hands touches on
                // zoomlayout to MultiTouchListener.
                drawingView.enableTouchClear(false);
                zoomlayout.setOnTouchListener(new MultiTouchListener());
                zoomlayout.invalidate();

                break;


            case R.id.changeBg:
                changeBG();
                break;


        }
    }


    private void saveImageToExternalStorage(Bitmap finalBitmap) {

        // Folder under the external storage root named by R.string.tempFolder. mkdirs creates
        // missing parents; its result is not checked, so a failure surfaces as an exception from
        // FileOutputStream, caught below.
        File myDir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.tempFolder));
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        Random generator = new Random();
        int n = 10000;
        // nextInt(10000) yields 0 to 9999; for example 42 gives "/Image-42.jpg". A repeated number
        // reuses that file name and replaces the earlier file.
        n = generator.nextInt(n);
        String fname = "/Image-" + n + ".jpg";
        File file = new File(myDir, fname);
        Log.e(TAG, "saveImageToExternalStorage: " + file);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // A failed write is told and not scanned.
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan runs only after a successful write, so the gallery indexes the new file; the
        // callback only logs the path and uri.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

    }

    /**
     * Writes finalBitmap as a PNG at quality 100, in a folder named by Glob.app_name, with a file
     * name made from the current time to the second. It then broadcasts
     * ACTION_MEDIA_SCANNER_SCAN_FILE for that path and toasts success; failures are only printed.
     * Two calls in the same second target the same file.
     */
    private void saveImage(Bitmap finalBitmap) {

        Log.v("TAG", "saveImageInCache is called");

        File rootPath = Environment.getExternalStorageDirectory();

        File cachePath = new File(rootPath.getAbsolutePath() + "/" + Glob.app_name);
        cachePath.mkdirs(); // don't forget to make the directory

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String fileName = timeStamp + ".png";

        File file = new File(cachePath, fileName);
        file.renameTo(file);
        String strMyImagePath = "file://" + rootPath.getAbsolutePath() + "/" + Glob.app_name + "/" + fileName;
        String strMyImagePathOnly = rootPath.getAbsolutePath() + "/" + Glob.app_name + "/" + fileName;

        Log.d("cache uri=", strMyImagePath);
        try {
            OutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            Intent ItemShop = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(strMyImagePathOnly)));
            sendBroadcast(ItemShop);
            Toast.makeText(this, "Image Saved...", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //Changebg function method
    private void  changeBG() {

        // Cycles through 6 entries: each tap applies the background shown on the button and shows
        // the next entry on the button, back to the first after the last.
        if (bgIndex < changeBgArray.length - 1) {
            // Trace: with bgIndex 0, a tap applies tbg, moves to 1 and puts tbg1 on the button. At
            // bgIndex 5, the else branch applies that last entry and resets to 0.
            Drawable dr = getResources().getDrawable(changeBgArray[bgIndex]);
            mainRel.setBackground(dr);
            bgIndex++;
            changeBg.setImageResource(changeBgArray[bgIndex]);
        } else {
            mainRel.setBackgroundResource(changeBgArray[bgIndex]);
            bgIndex = 0;
            changeBg.setImageResource(changeBgArray[bgIndex]);
        }
    }

    // Blur in a background thread
    void processingBitmap_Blur(final Bitmap source, final int value) {
        // The non-cancelable dialog's dismissal signals that the result is ready. The worker
        // stores the bitmap from processBlurEffect in the one-element array, because an inner
        // class cannot assign a local variable, and then dismisses. The dismiss listener, run on
        // the UI thread, gives that bitmap to drawingView.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.processing_image), true);
        progressDialog.setCancelable(false);
        final Bitmap[] result = new Bitmap[1];

        new Thread(new Runnable() {


            @Override
            public void run() {
                result[0] = processBlurEffect(source, value);
                progressDialog.dismiss();
            }

        }).start();

        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                Bitmap myBitmap = result[0];
                drawingView.setImageBitmap(myBitmap);
            }
        });

    }


    /**
     * Makes bottomView visible and slides it up over 300 ms, from one view-height below to its
     * place. setFillAfter keeps the end position after the animation.
     */
    public void slideUpBottomView(View bottomView) {
        bottomView.setVisibility(View.VISIBLE);
        Animation animSlideUP = new TranslateAnimation(0.0f, 0.0f,
                bottomView.getHeight(), 0.0f);
        animSlideUP.setDuration(300);
        animSlideUP.setFillAfter(true);
        bottomView.startAnimation(animSlideUP);
    }

    /**
     * Slides the view down by its own height over 300 ms and holds it there. Visibility is left
     * unchanged, so the view still takes layout space.
     */
    public void slideDownBottomView(View bottomView) {
        Animation animSlideDown = new TranslateAnimation(0.0f, 0.0f,
                0.0f, bottomView.getHeight());
        animSlideDown.setDuration(300);
        animSlideDown.setFillAfter(true);
        bottomView.startAnimation(animSlideDown);
    }

    //seekbar of offset seek
    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

        // Offset is progress minus 300, so progress 500 gives 200 and progress 300 gives 0.
        // drawingView is read at call time, so after importImageFromBitmap this acts on the
        // replacement view.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            drawingView.setOffset(progress - 300);
            drawingView.invalidate();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };




    @Override
    public void onBackPressed() {
        // Unlike btnBack, this does not open PhotoCutMyImages; it returns to whatever screen lies
        // below in the task.
        super.onBackPressed();
        finish();
    }

}
