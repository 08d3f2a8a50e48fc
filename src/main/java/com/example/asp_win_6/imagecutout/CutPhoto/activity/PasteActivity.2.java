package com.example.asp_win_6.imagecutout.CutPhoto.activity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.transition.Explode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.example.asp_win_6.imagecutout.Ads.AdData;
import com.example.asp_win_6.imagecutout.Ads.AdsClassNew;
import com.example.asp_win_6.imagecutout.Ads.Constant;
import com.example.asp_win_6.imagecutout.Ads.Preferencrate;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.CustomVideoclass;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.RecyclerTouchListener;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.SingleItemModel;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.CatListPasteBackAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.CategoryKeyPasteAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Preferenc;
import com.example.asp_win_6.imagecutout.CutPhoto.create.RepeatListener;
import com.example.asp_win_6.imagecutout.CutPhoto.musicadd.MyGalleryActivity;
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

import de.hdodenhof.circleimageview.CircleImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

public class PasteActivity extends PhotoCutBaseActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener,
        ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker {

    /**
     * These statics are shared by every instance. video_new_path is written by the receiver in
     * onCreate.
     */
    public static String video_new_path;
    public static String videoInput;
    Bitmap bitmap_canvas;
    boolean isbroadcastval, isvidclicked;

    BroadcastReceiver broadcast_vid;

    public static PasteActivity activity;
    public static ImageView background_img;
    @BindView(R.id.llcut)
    LinearLayout llcut;


    public static Preferencrate preferenccc;

    ImageView guideline;
    RelativeLayout lay_StkrMain, lay_TextMain;
    LinearLayout lay_background, lay_sticker;
    String ratio, position, profile, hex;
    boolean istrim;

    FrameLayout mViewAllFrame;
    private LinearLayout lay_effects;
    private RelativeLayout rel_music_backk, rel_music_structure;
    RelativeLayout select_backgroundvid, rel_back_vid, rel_catlistback;
    private ImageView b_music;
    private LineColorPicker pickerBg;
    CircleImageView profile_music;
    CBTextView text_music_songname, text_music_albumname;
    CategoryKeyPasteAdapter categoryKeyPasteAdapter;
    RecyclerView recycle_catlist_backgrounds, Paste_recy_categoryname;
    ImageButton btn_bck1;
    RelativeLayout rellative;

    private LineColorPicker horizontalPicker;
    private LineColorPicker horizontalPickerColor;
    private LineColorPicker shadowPickerColor;
    int stkrColorSet = (int) Color.parseColor("#ffffff");
    int textColorSet = (int) Color.parseColor("#ffffff");
    private ImageView iv_text, iv_sticker, iv_background, iv_effect, iv_userbackground;
    public static Activity context;
    ImageView b_vid;
    CBTextView txtheader;
    private Animation animSlideDown, animSlideUp;
    SharedPreferences prefs;
    SharedPreferences preferences;
    private Preferenc preferenc;
    ProgressDialog progressDialog, mProgressDialog;
    private Typeface ttfHeader;
    BitmapFactory.Options options = new BitmapFactory.Options();
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences_vid;
    SharedPreferences.Editor editor_vid;

    float screenWidth, screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before the content view is created, so the layout is laid out
        // full-screen from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Fresco must be initialized before setContentView inflates any layout that uses its
        // views.
        Fresco.initialize(this);
        setContentView(R.layout.activity_paste_photo);
        // Binding has to follow setContentView. llcut is used further down in onCreate.
        ButterKnife.bind(this);


        //added for rate count
        preferenccc = new Preferencrate(this);/* shared preference  */
        // The rate dialog shows only when the ad config enables it and no rating has been stored.
        // A missing key reads as 0.
        Preferencrate preferencrate = new Preferencrate(this);
        int isRatedNum = preferencrate.getInt(Constant.isRated, 0);
        Log.e("CallRecordactivity", "isRated: " + isRatedNum);
        if (AdData.showrate == 1) {
            if (isRatedNum == 0) {
                Constant.showRateUsDailog(this);
            }
        }

        //broadcast receiver for trimmed video
        broadcast_vid = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                video_new_path = intent.getStringExtra("videonewpath");
                isbroadcastval = intent.getBooleanExtra("isbroadcastval",false);
                isvidclicked = intent.getBooleanExtra("isvidclicked",false);
                Log.e("broadcast_vall","onReceivepath: "+video_new_path);
                Log.e("broadcast_vall","onReceiveboolean:"+ isbroadcastval);

                setvideopath();

            }
        };


        istrim = getIntent().getBooleanExtra("istrim", false);
        Log.e("PasteActivity", "onCreate:istrim " + istrim);

        AdsClassNew.dialogshowWait(this);

        preferenc = new Preferenc(getApplicationContext());

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(null);
        AndroidNetworking.initialize(getApplicationContext());

        if (Build.VERSION.SDK_INT < 8) {
            new Explode().setDuration(400);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        findView();
        intilization();
        context = this;

        activity = this;
        // Bitmaps decoded with these options keep their pixel size instead of being scaled to the
        // screen density.
        options.inScaled = false;

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // prefs and editor both use the "MY_PREFS_NAME" file. "MyPrefs" below is a separate file,
        // as is the default preferences file.
        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();

        ongetCutSticker();

        ttfHeader = Constants.getHeaderTypeface(this);
        txtheader = (CBTextView) findViewById(R.id.txtheader);

        txtheader.setText("CutOuts");

        sharedpreferences_vid = getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
        editor_vid = sharedpreferences_vid.edit();
        background_img = (ImageView) findViewById(R.id.background_img);

        // IF CROP VIDEO DONE
        if (isbroadcastval)
        {
            istrim = false;
            videoInput = video_new_path;
        }else
        {
            videoInput = CustomVideoclass.Imageuri_cu;
        }
        Uri Imageuri2 = Uri.fromFile(new File(videoInput));
        try {
            // On IOException, bitmap_canvas keeps its previous value, which is null on a fresh
            // instance, and that value is still passed to resizeBitmap.
            bitmap_canvas = MediaStore.Images.Media.getBitmap(getContentResolver(), Imageuri2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The target size is the display size in pixels, truncated from the stored floats. For
        // example, 1080 x 1920 stays 1080 x 1920.
        Bitmap resizebg = ImageUtils.resizeBitmap(bitmap_canvas, (int) screenWidth, (int) screenHeight);
        setImageBitmapAndResizeLayout(resizebg, "nonCreated");

        // When loadUserFrame is true, the extras must contain "ratio", or equals throws
        // NullPointerException. "cropImg" only fills placeholder values and does not draw a
        // background.
        if (getIntent().getBooleanExtra("loadUserFrame", false)) {
            Bundle bundle = getIntent().getExtras();
            if (!bundle.getString("ratio").equals("cropImg")) {
                ratio = bundle.getString("ratio");
                position = bundle.getString("position");
                profile = bundle.getString("profile");
                hex = bundle.getString("hex");

                drawBackgroundImage(ratio, position, profile, "nonCreated");
            } else if (bundle.getString("ratio").equals("cropImg")) {
                ratio = "";
                position = "1";
                profile = "Temp_Path";
                hex = "";
            }
        }

        // pallete must hold at least six entries, because array[5] is read below. Each entry must
        // be a string Color.parseColor accepts, or it throws IllegalArgumentException.
        int[] array = new int[pallete.length];
        for (int i = 0; i < array.length; i++) {
            array[i] = Color.parseColor(pallete[i]);

        }
        horizontalPicker.setColors(array);
        horizontalPickerColor.setColors(array);
        shadowPickerColor.setColors(array);
        pickerBg.setColors(array);

        horizontalPicker.setSelectedColor(textColorSet);
        horizontalPickerColor.setSelectedColor(stkrColorSet);
        shadowPickerColor.setSelectedColor(array[5]);
        pickerBg.setSelectedColor(array[5]);


        // The initial colours go through the same update methods as the listeners, so the views
        // start in step with the pickers. updateColor serves both the text and the sticker picker.
        int color_text = horizontalPicker.getColor();
        int color_sticker = horizontalPickerColor.getColor();
        int color_shadow = shadowPickerColor.getColor();
        int color_bg = pickerBg.getColor();

        updateColor(color_text);
        updateColor(color_sticker);
        updateShadow(color_shadow);
        updateBgColor(color_bg);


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


        mViewAllFrame = (FrameLayout) findViewById(R.id.viewall_layout);
        guideline = (ImageView) findViewById(R.id.guidelines);

        iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
        iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
        iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));

        rellative = (RelativeLayout) findViewById(R.id.rellative);
        btn_bck1 = (ImageButton) findViewById(R.id.btn_bck1);
        btn_bck1.setOnClickListener(this);

        ImageButton btnLeft = (ImageButton) findViewById(R.id.btnLeft);
        ImageButton btnRight = (ImageButton) findViewById(R.id.btnRight);
        ImageButton btnUp = (ImageButton) findViewById(R.id.btnUp);
        ImageButton btnDown = (ImageButton) findViewById(R.id.btnDown);
        ImageButton btnLeftS = (ImageButton) findViewById(R.id.btnLeftS);
        ImageButton btnRightS = (ImageButton) findViewById(R.id.btnRightS);
        ImageButton btnUpS = (ImageButton) findViewById(R.id.btnUpS);
        ImageButton btnDownS = (ImageButton) findViewById(R.id.btnDownS);


        // The two button sets map directions differently. In this set Up sends incrX and Right
        // sends decY. In the S set Up sends decY and Right sends incrX.
        btnLeft.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("decX");
            }
        }));
        btnUp.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("incrX");
            }
        }));
        btnRight.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("decY");
            }
        }));
        btnDown.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("incrY");
            }
        }));
        btnLeftS.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("decX");
            }
        }));
        btnUpS.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("decY");
            }
        }));
        btnRightS.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("incrX");
            }
        }));
        btnDownS.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("incrY");
            }
        }));

        b_vid = (ImageView) findViewById(R.id.b_vid);

        mProgressDialog = new ProgressDialog(this);

        oneTimeLayerAdjust();
        // The cut-out panel is the one shown when the screen opens.
        llcut.setVisibility(View.VISIBLE);


        cutImageList();

        // for music
        text_music_songname = (CBTextView) findViewById(R.id.text_music_songname);
        text_music_albumname = (CBTextView) findViewById(R.id.text_music_albumname);
        profile_music = (CircleImageView) findViewById(R.id.profile_image);
        recycle_catlist_backgrounds = (RecyclerView) findViewById(R.id.recycle_catlist_Backgrounds);
        Paste_recy_categoryname = (RecyclerView) findViewById(R.id.Paste_recy_categoryname);

        rel_music_structure = (RelativeLayout) findViewById(R.id.rel_music_structure);
        select_backgroundvid = (RelativeLayout) findViewById(R.id.select_backgroundvid);
        rel_back_vid = (RelativeLayout) findViewById(R.id.rel_back_vid);
        rel_catlistback = (RelativeLayout) findViewById(R.id.rel_catlistback);


        // This must run after the RecyclerViews and rel_back_vid are looked up above, since it
        // hands all three to the adapters.
        getcategorybackgrounds();

        select_backgroundvid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (rel_back_vid.getVisibility() == View.VISIBLE) {
                    rel_back_vid.setVisibility(View.GONE);
                    rel_back_vid.startAnimation(animSlideDown);
                    b_vid.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                } else {
                    rel_back_vid.setVisibility(View.VISIBLE);
                    rel_back_vid.startAnimation(animSlideUp);
                    b_vid.setImageDrawable(getResources().getDrawable(R.drawable.settings_sel));
                }

                removeScroll();
                hideSlideBar();

                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                b_vid.setImageDrawable(getResources().getDrawable(R.drawable.settings_sel));
                b_music.setImageDrawable(getResources().getDrawable(R.drawable.ic_music_normal));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));

                // All other panels are hidden, so only the background-video panel is left under
                // this toggle.
                lay_effects.setVisibility(View.GONE);
                llcut.setVisibility(View.GONE);
                rel_music_backk.setVisibility(View.GONE);
                rel_music_structure.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                lay_background.setVisibility(View.GONE);
                lay_TextMain.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);


                removeImageViewControll();

                if (lay_TextMain.getVisibility() == View.VISIBLE) {
                    lay_TextMain.startAnimation(animSlideDown);
                    lay_TextMain.setVisibility(View.GONE);
                }
                if (lay_StkrMain.getVisibility() == View.VISIBLE) {
                    lay_StkrMain.startAnimation(animSlideDown);
                    lay_StkrMain.setVisibility(View.GONE);
                }
                guideline.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Only builds the intent. The caller is responsible for starting it.
     */
    public Intent createIntentforGalleryStc(Context context) {
        Intent intent = new Intent(context, MyGalleryActivity.class);

        return intent;
    }

    /**
     * Called from the trimmed-video receiver. It repeats the source choice made in onCreate, so
     * keep the two in step. background_img is static and shared by every instance, so it is looked
     * up again here to point at this activity's view.
     */
    public void setvideopath()
    {
        background_img =(ImageView) findViewById(R.id.background_img);

        // IF CROP VIDEO DONE
        if (isbroadcastval)
        {
            istrim = false;
            videoInput = video_new_path;
        }else
        {
            videoInput = CustomVideoclass.Imageuri_cu;
        }
        // videoInput must be non-null here, because new File throws NullPointerException on a null
        // path. That happens when the broadcast sets the flag without sending "videonewpath".
        Uri Imageuri2 = Uri.fromFile(new File(videoInput));
        try {
            bitmap_canvas = MediaStore.Images.Media.getBitmap(getContentResolver(), Imageuri2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap resizebg = ImageUtils.resizeBitmap(bitmap_canvas, (int) screenWidth, (int) screenHeight);
        setImageBitmapAndResizeLayout(resizebg, "nonCreated");
    }

    /**
     * Any exception while decoding yields null. decodeByteArray also returns null when the bytes
     * are not an image, so callers must check for null either way.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
    /**
     * Writes the drawable to image.jpg under the external storage folder named by
     * R.string.videotemp. The folder is created if missing.
     */
    public void savedrawable() {

        Bitmap image1= BitmapFactory.decodeResource(getResources(), R.drawable.image);
        // The scale keeps the width and height unchanged, so the result has the same size as the
        // decoded resource.
        Bitmap finalbit_i= Bitmap.createScaledBitmap(image1, image1.getWidth(), image1.getHeight(), true);

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.videotemp));

        if (!file.exists()) {
            file.mkdirs();
        }

        File file1 = new File(file, "image.jpg");

        Log.e("PasteActivity", "saveImageToExternalStorage_paste: "+file1);

        try {
            FileOutputStream out = new FileOutputStream(file1);
            // The data is PNG even though the file name ends in .jpg. The quality value is ignored
            // for PNG, which is lossless.
            finalbit_i.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            // Failures are only logged, so a caller cannot tell whether the file was written.
            e.printStackTrace();
        }
    }



    /**
     * Precondition: Categorykeyy_paste and CategoryArray_Paste are non-empty and index-aligned, so
     * entry i in both lists names the same category. get(0) throws IndexOutOfBoundsException when
     * they are empty.
     */
    public void getcategorybackgrounds() {
        Log.e("PasteActivity", "getcategorybackgrounds: " + ConstantPhotoCutOut.Categorykeyy_paste.size());
        Paste_recy_categoryname.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false));
        Paste_recy_categoryname.setItemAnimator(new DefaultItemAnimator());
        categoryKeyPasteAdapter = new CategoryKeyPasteAdapter(PasteActivity.this, ConstantPhotoCutOut.Categorykeyy_paste);
        Paste_recy_categoryname.setAdapter(categoryKeyPasteAdapter);

        String Category_name = ConstantPhotoCutOut.Categorykeyy_paste.get(0);
        ArrayList<SingleItemModel> singleSectionItems = ConstantPhotoCutOut.CategoryArray_Paste.get(0).getAllItemsInSection();
        CatListPasteBackAdapter adapter = new CatListPasteBackAdapter(PasteActivity.this, singleSectionItems, Category_name, rel_back_vid);
        // PasteActivity.context is set in onCreate before this method is called. Moving that call
        // earlier would hand a null Context to the layout manager.
        recycle_catlist_backgrounds.setLayoutManager(new GridLayoutManager(PasteActivity.context, 1, GridLayoutManager.HORIZONTAL, false));
        recycle_catlist_backgrounds.setItemAnimator(new DefaultItemAnimator());
        recycle_catlist_backgrounds.setAdapter(adapter);


        Paste_recy_categoryname.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), Paste_recy_categoryname, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {


                // The tapped position indexes both lists. Each tap swaps in a new adapter and
                // layout manager rather than updating the old ones.
                String Categname = ConstantPhotoCutOut.Categorykeyy_paste.get(position);

                ArrayList<SingleItemModel> singleSectionItems = ConstantPhotoCutOut.CategoryArray_Paste.get(position).getAllItemsInSection();

                CatListPasteBackAdapter adapter = new CatListPasteBackAdapter(PasteActivity.this, singleSectionItems, Categname, rel_back_vid);

                recycle_catlist_backgrounds.setLayoutManager(new GridLayoutManager(PasteActivity.context, 1, GridLayoutManager.HORIZONTAL, false));
                recycle_catlist_backgrounds.setItemAnimator(new DefaultItemAnimator());
                recycle_catlist_backgrounds.setAdapter(adapter);

            }

            @Override
            public void onLongClick(View view, int position) {
            }

        }));

    }
}
