package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.example.asp_win_6.imagecutout.Ads.AdData;
import com.example.asp_win_6.imagecutout.Ads.AdsClassnewOne;
import com.example.asp_win_6.imagecutout.Ads.Constant;
import com.example.asp_win_6.imagecutout.Ads.ConstantVar;
import com.example.asp_win_6.imagecutout.Ads.Preferencrate;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailItem;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailsAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailsManager;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Preferenc;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.FontAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.create.RepeatListener;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.commonView.CBTextView;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.utils.Constants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

public class PhotoCutPasteTempActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker, ThumbnailCallback {
    public static PhotoCutPasteTempActivity activity;
    public static Activity context;

    FontAdapter adapter;
    private Bitmap bitmap;
    BroadcastReceiver broadcast_vid;

    ScrollView lay_scroll;
    RelativeLayout rellative;

    private ImageView iv_text;
    private ImageView iv_sticker;
    private ImageView iv_effect;
    private ImageView iv_userbackground;
    private ImageView iv_background;
    private LineColorPicker horizontalPicker;
    private LineColorPicker horizontalPickerColor;
    private LineColorPicker shadowPickerColor;
    private LineColorPicker pickerBg;
    ImageView guideline;
    BitmapFactory.Options options = new BitmapFactory.Options();
    int stkrColorSet = Color.parseColor("#ffffff");
    float screenWidth;
    float screenHeight;
    private Preferenc preferenc;
    private Typeface ttfHeader;

    CBTextView txtheader;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    ImageButton btn_bck1;

    String ratio;
    String position;
    String profile;
    String hex;

    int textColorSet = Color.parseColor("#ffffff");
    public static String video_new_path;

    boolean isbroadcastval;
    boolean isvidclicked;

    @BindView(R.id.llcut)
    LinearLayout llcut;


    FrameLayout mViewAllFrame;
    RecyclerView thumbnails_all;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView so the first layout
        // already runs without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Fresco has to be initialized before a layout that may contain its views is inflated, so
        // this call must stay ahead of setContentView.
        Fresco.initialize(this);
        setContentView(R.layout.activity_paste__temp_photo);
        ButterKnife.bind(this);


        preferenc = new Preferenc(getApplicationContext());

        preferenccc = new Preferencrate(this);
        new Preferencrate(this);

        int rating_status = Preferencrate.getInt(Constant.isRated, 0);
        Log.e("CallRecordactivity", "isRated: " + rating_status);

        // The rate dialog opens only when the remote flag is 1 and the stored isRated value is
        // still 0.
        if (AdData.showrate == 1) {
            if (rating_status == 0) {
                Constant.showRateUsDailog(this);
            }
        }


        // The banner needs a network check, but ShowADS below runs either way.
        if (ConstantVar.isNetworkAvailable(this)) {
            AdsClassnewOne.showGoogleBannerAds(this, (LinearLayout) findViewById(R.id.adsLayout));
        }
        AdsClassnewOne.ShowADS(this);

        // The receiver expects a "videonewpath" extra. If it is missing, the path is null and new
        // File throws before any UI update. If the image load fails, photocut keeps its previous
        // bitmap and the lists are rebuilt from that.
        broadcast_vid = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                video_new_path = intent.getStringExtra("videonewpath");
                isbroadcastval = intent.getBooleanExtra("isbroadcastval", false);
                isvidclicked = intent.getBooleanExtra("isvidclicked", false);
                Log.e("broadcast_vall", "onReceiveboolean:" + isbroadcastval);

                Uri uri= Uri.fromFile(new File(video_new_path));

                try {
                    ConstantPhotoCutOut.photocut = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // screenWidth and screenHeight are read when a broadcast arrives, not when the
                // receiver is created. They are filled in further down in onCreate.
                Bitmap bitmap = ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight);
                setImageBitmapAndResizeLayout(bitmap, "nonCreated");
                // Both filter strips are rebuilt so their thumbnails follow the newly received
                // photocut.
                initHorizontalList();
                initHorizontalList_All();
            }
        };

        AndroidNetworking.initialize(getApplicationContext());

        // Screen size must be known before findView, intilization and every resizeBitmap call. The
        // posted thumbnail jobs also read it later.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        findView();
        intilization();

        // The posted thumbnail runnables cast this static field to ThumbnailCallback. They run on
        // the main looper after onCreate returns, so it is assigned by then.
        context = this;
        activity = this;


        // Bitmaps decoded with these options keep their pixel size instead of being scaled for
        // screen density.
        options.inScaled = false;
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
        ttfHeader = Constants.getHeaderTypeface(PhotoCutPasteTempActivity.this);
        txtheader = findViewById(R.id.txtheader);
        txtheader.setText("CutOuts");
        // When loadUserFrame is true, a "ratio" extra must be present; a missing one makes equals
        // throw. "cropImg" means the cut image itself is used with fixed defaults. Any other value
        // is passed to drawBackgroundImage along with position, profile and hex.
        if (this.getIntent().getBooleanExtra("loadUserFrame", false)) {

            Bundle e = this.getIntent().getExtras();
            if (e.getString("ratio").equals("cropImg")) {
                ratio = "";
                position = "1";
                profile = "Temp_Path";
                hex = "";
                Bitmap resizableBitmap = ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight);


                setImageBitmapAndResizeLayout(resizableBitmap, "nonCreated");

            } else {
                ratio = e.getString("ratio");
                position = e.getString("position");
                profile = e.getString("profile");
                hex = e.getString("hex");
                drawBackgroundImage(ratio, position, profile, "nonCreated");
            }

        }
        // All three strips share the static ThumbnailsManager and clear it before filling it.
        // Their posted jobs run one after another on the main thread, so one strip's thumbs never
        // mix into another's.
        initHorizontalList();

        initHorizontalList_foreground();

        initHorizontalList_All();

        effecylayer();


        // Every palette entry must be a colour string Color.parseColor accepts, or it throws. The
        // palette needs at least six entries because index 5 is the default shadow and background
        // colour.
        int[] pallte = new int[pallete.length];
        for (int k = 0; k < pallte.length; k++) {
            pallte[k] = Color.parseColor(pallete[k]);
        }
        horizontalPicker.setColors(pallte);
        horizontalPickerColor.setColors(pallte);
        shadowPickerColor.setColors(pallte);
        pickerBg.setColors(pallte);

        horizontalPicker.setSelectedColor(textColorSet);
        horizontalPickerColor.setSelectedColor(stkrColorSet);
        shadowPickerColor.setSelectedColor(pallte[5]);
        pickerBg.setSelectedColor(pallte[5]);

        // Text and sticker colour both go through updateColor. The sticker colour is applied
        // second, so its value wins at start-up.
        int color = horizontalPicker.getColor();
        int colorSticker = horizontalPickerColor.getColor();
        int shadowcolor = shadowPickerColor.getColor();
        int colorBgBlur = pickerBg.getColor();

        updateColor(color);
        updateColor(colorSticker);
        updateShadow(shadowcolor);
        updateBgColor(colorBgBlur);

        // The sticker picker and the text picker share one handler, so a change in either calls
        // the same updateColor.
        horizontalPickerColor.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                updateColor(c);
            }
        });
        horizontalPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                updateColor(c);
            }
        });

        shadowPickerColor.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                updateShadow(c);
            }
        });


        pickerBg.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                updateBgColor(c);
            }
        });


        mViewAllFrame = findViewById(R.id.viewall_layout);

        guideline = findViewById(R.id.guidelines);

        iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));

        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));

        iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));

        iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));

        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));

        rellative = findViewById(R.id.rellative);

        btn_bck1 = findViewById(R.id.btn_bck1);

        btn_bck1.setOnClickListener(this);
        lay_scroll = findViewById(R.id.lay_scroll);
        // swallow touches so the scroll view cannot be scrolled by the user
        lay_scroll.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The scroll view fills the width, wraps its height and is centred vertically in its
        // parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        lay_scroll.setLayoutParams(params);

        lay_scroll.postInvalidate();
        lay_scroll.requestLayout();
        final ImageButton leftButton = findViewById(R.id.btnLeft);
        final ImageButton rightButton = findViewById(R.id.btnRight);
        final ImageButton upButton = findViewById(R.id.btnUp);
        final ImageButton downButton = findViewById(R.id.btnDown);
        final ImageButton leftButtonS = findViewById(R.id.btnLeftS);
        final ImageButton rightButtonS = findViewById(R.id.btnRightS);
        final ImageButton upButtonS = findViewById(R.id.btnUpS);
        final ImageButton downButtonS = findViewById(R.id.btnDownS);

        // Each arrow passes the guideline view to RepeatListener and calls updatePositionSticker
        // with a fixed direction string. The pairing is left decX, up incrX, right decY, down
        // incrY.
        leftButton.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the code to execute repeatedly
                updatePositionSticker("decX");
            }
        }));

        upButton.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the code to execute repeatedly
                updatePositionSticker("incrX");

            }
        }));

        rightButton.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the code to execute repeatedly
                updatePositionSticker("decY");
            }
        }));

        downButton.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the code to execute repeatedly
                updatePositionSticker("incrY");
            }
        }));

        // The "S" arrow set sends exactly the same four direction strings as the plain set.
        leftButtonS.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the code to execute repeatedly
                updatePositionSticker("decX");
            }
        }));

        upButtonS.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the code to execute repeatedly
                updatePositionSticker("incrX");

            }
        }));

        rightButtonS.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the code to execute repeatedly
                updatePositionSticker("decY");
            }
        }));

        downButtonS.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the code to execute repeatedly
                updatePositionSticker("incrY");
            }
        }));

        oneTimeLayerAdjust();
        llcut.setVisibility(View.VISIBLE);
        cutImageList();
        ongetCutSticker();

    }

    RecyclerView thumbnails_foreground;
    RecyclerView thumbListView;

    /**
     * thumbListView must already be assigned, since findView runs before the first call. This
     * method is also called again from the broadcast receiver, which replaces the layout manager
     * each time.
     */
    private void initHorizontalList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        thumbListView.setLayoutManager(layoutManager);
        thumbListView.setHasFixedSize(true);
        bindDataToAdapter();
    }


    /**
     * Building the thumbs is posted rather than run inline, so it happens after the current work
     * on the main thread finishes. Every ThumbnailItem shares one resized bitmap, and only the
     * filter differs per item.
     */
    private void bindDataToAdapter() {
        final Context context = this.getApplication();

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                Bitmap thumbImage = ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight);

                // Clearing first drops thumbs left by an earlier strip; without it this adapter
                // would show them too.
                ThumbnailsManager.clearThumbs();
                List<Filter> filters = FilterPack.getFilterPack(getApplicationContext());


                for (Filter filter : filters) {
                    ThumbnailItem tI = new ThumbnailItem();

                    tI.image = thumbImage;
                    tI.filter = filter;
                    ThumbnailsManager.addThumb(tI);
                }

                // processThumbs takes the application context because it is captured into a
                // runnable that outlives this call.
                List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(context);

                ThumbnailsAdapter adapter = new ThumbnailsAdapter(thumbs, (ThumbnailCallback) activity);
                thumbListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }
    private void initHorizontalList_foreground() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        thumbnails_foreground.setLayoutManager(layoutManager);
        thumbnails_foreground.setHasFixedSize(true);
        bindDataToAdapter_foreground();
    }


    /**
     * Same flow as bindDataToAdapter, but the source image is Constants.autoditect as it stands,
     * not a resized photocut.
     */
    private void bindDataToAdapter_foreground() {
        final Context context = this.getApplication();

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                Bitmap thumbImage = Constants.autoditect;

                ThumbnailsManager.clearThumbs();
                List<Filter> filters = FilterPack.getFilterPack(getApplicationContext());


                for (Filter filter : filters) {
                    ThumbnailItem tI = new ThumbnailItem();

                    tI.image = thumbImage;
                    tI.filter = filter;
                    ThumbnailsManager.addThumb(tI);
                }

                List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(context);

                ThumbnailsAdapter adapter = new ThumbnailsAdapter(thumbs, (ThumbnailCallback) activity);
                thumbnails_foreground.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initHorizontalList_All() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        thumbnails_all.setLayoutManager(layoutManager);
        thumbnails_all.setHasFixedSize(true);
        bindDataToAdapter_All();
    }

    /**
     * Same flow as bindDataToAdapter, filling the thumbnails_all strip from a freshly resized
     * photocut.
     */
    private void bindDataToAdapter_All() {
        final Context context = this.getApplication();

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                Bitmap thumbImage = ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight);

                ThumbnailsManager.clearThumbs();
                List<Filter> filters = FilterPack.getFilterPack(getApplicationContext());


                for (Filter filter : filters) {
                    ThumbnailItem tI = new ThumbnailItem();

                    tI.image = thumbImage;
                    tI.filter = filter;
                    ThumbnailsManager.addThumb(tI);
                }

                List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(context);

                ThumbnailsAdapter adapter = new ThumbnailsAdapter(thumbs, (ThumbnailCallback) activity);
                thumbnails_all.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

}
