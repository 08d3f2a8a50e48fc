/*
 * Lets the user crop a bitmap to a free or fixed aspect ratio and hands the result to the erase
 * screen. onCreate picks the source from the intent: either a sticker bitmap held statically by
 * PasteActivity, or the shared Constants.bitmap scaled to the screen by resizeBitmap, and also
 * copies intent flags into static fields of PhotoCutMainActivity. setAdapter fills a horizontal
 * list of ratios whose taps fix the crop view's ratio. Save and Skip pass the image on through
 * static Constants fields instead of the intent, so those fields must be set before
 * PhotoCutEraseActivity starts.
 */
package com.example.asp_win_6.imagecutout.BigCamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edmodo.cropper.CropImageView;
import com.example.asp_win_6.imagecutout.Ads.AdsClassnewOne;
import com.example.asp_win_6.imagecutout.Ads.ConstantVar;
import com.example.asp_win_6.imagecutout.BigCamera.adapter.CropAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.activity.PasteActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.activity.PhotoCutEraseActivity;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.activity.PhotoCutMainActivity;
import com.example.asp_win_6.imagecutout.commonView.CBTextView;
import com.example.asp_win_6.imagecutout.listioner.OnClickCallback;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.utils.Constants;

import java.util.ArrayList;

public class CropActivity extends PhotoCutBaseActivity {
    @BindView(R.id.my_toolbar)
    LinearLayout myToolbar;
    @BindView(R.id.rel)
    RelativeLayout rel;

    @BindView(R.id.cropimage)
    CropImageView cropimage;

    @BindView(R.id.btnSave)
    ImageView btnSave;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.toolbarTitle)
    CBTextView toolbarTitle;
    @BindView(R.id.my_recycler_view)
    RecyclerView cropRecyclerView;
    @BindView(R.id.footer)
    RelativeLayout footer;
    @BindView(R.id.skip)
    CBTextView skip;
    @BindView(R.id.btnHome)
    ImageView btnHome;
    private CropAdapter cropAdapter;
    String imagePath;
    String value;
    float screenWidth, screenHeight;
    Bitmap bitmap;

    /**
     * The three arrays are parallel: index i gives the normal icon, selected icon and label of one
     * ratio, and that same index picks the ratio in setAdapter's switch, e.g. index 3 is 1:1.
     */
    private int[] cropImage = {R.drawable.ic_3_2, R.drawable.ic_4_3, R.drawable.ic_5_4, R.drawable.ic_1_1,
            R.drawable.ic_4_5, R.drawable.ic_3_4, R.drawable.ic_2_3};
    private int[] cropImageSelected = {R.drawable.select_3_2, R.drawable.select_4_3, R.drawable.select_5_4, R.drawable.select_1_1,
            R.drawable.select_4_5, R.drawable.select_3_4, R.drawable.select_2_3};

    private String[] cropText = {"3:2", "4:3", "5:4", "1:1", "4:5", "3:4", "2:3"};
    OnSetImageSticker getSticker;

    private boolean isCutPhoto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The window only accepts feature requests before content is added, so this must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_crop_image);
        // Binding must follow setContentView so the annotated views exist; a missing required id
        // throws from the generated binder.
        ButterKnife.bind(this);

        if (ConstantVar.isNetworkAvailable(this)) {
            AdsClassnewOne.showGoogleBannerAds(this, (LinearLayout) findViewById(R.id.adsLayout));
        }


        String value = getIntent().getStringExtra("value");
        if (getIntent() != null) {
            // A value of "sticker" takes PasteActivity's bitmap; any other non-empty value leaves
            // bitmap null. Only a missing or empty value reads the path, the flags and the resized
            // Constants.bitmap.
            if (!TextUtils.isEmpty(value)) {
                if (value.equals("sticker")) {
                    bitmap = PasteActivity.btmSticker;
                }
            } else {
                imagePath = getIntent().getStringExtra("Path");
                isCutPhoto = getIntent().getBooleanExtra(Constants.IsCutPhoto, false);
                // These flags go into static fields, so they stay visible to later screens after
                // this activity finishes.
                PhotoCutMainActivity.isDslr = getIntent().getBooleanExtra(Constants.IsDSLR, false);
                PhotoCutMainActivity.isClr = getIntent().getBooleanExtra(Constants.ISCLR, false);
                bitmap = Constants.bitmap;
                // Without a forcal extra, 37 pixels are taken off the screen height.
                bitmap = resizeBitmap(bitmap, getIntent().getIntExtra("forcal", 37));
            }

        }


        AdsClassnewOne.ShowADS(this);

        toolbarTitle.setText("Crop Image");
        skip.setText("Skip");
        btnSave.setVisibility(View.VISIBLE);
        footer.setVisibility(View.VISIBLE);

        cropimage.setImageBitmap(bitmap);
        setAdapter();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setAdapter() {

        cropRecyclerView.setHasFixedSize(true);
        cropAdapter = new CropAdapter(cropImage, cropImageSelected, cropText, this);

        cropRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cropRecyclerView.setAdapter(cropAdapter);

        cropAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {

            @Override
            public void onClickCallBack(ArrayList<String> strings, Integer position, String label, Activity activity) {
                // Positions follow cropText order; a position outside 0 to 6 leaves the crop
                // view's settings unchanged.
                switch (position) {
                    case 0:
                        cropimage.setFixedAspectRatio(true);
                        cropimage.setAspectRatio(3, 2);
                        break;
                    case 1:
                        cropimage.setFixedAspectRatio(true);
                        cropimage.setAspectRatio(4, 3);
                        break;
                    case 2:
                        cropimage.setFixedAspectRatio(true);
                        cropimage.setAspectRatio(5, 4);
                        break;
                    case 3:
                        cropimage.setFixedAspectRatio(true);
                        cropimage.setAspectRatio(1, 1);
                        break;
                    case 4:
                        cropimage.setFixedAspectRatio(true);
                        cropimage.setAspectRatio(4, 5);
                        break;
                    case 5:
                        cropimage.setFixedAspectRatio(true);
                        cropimage.setAspectRatio(3, 4);
                        break;
                    case 6:
                        cropimage.setFixedAspectRatio(true);
                        cropimage.setAspectRatio(2, 3);
                        break;
                }
            }
        });
    }

    // Fits the bitmap into the screen area left after subtracting the given height
    Bitmap resizeBitmap(Bitmap bm, int forcal) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float screenBitmapWidth = displayMetrics.widthPixels;
        // Example on a 1080x1920 display with forcal 37: the area to fit is 1080 wide by 1883
        // high.
        float screenBitmapHeight = displayMetrics.heightPixels - forcal;

        float iconHeight, iconWidth;
        float bitWidth = bm.getWidth();
        float bitHeight = bm.getHeight();
        float bitWH = bitWidth / bitHeight;
        float bitHW = bitHeight / bitWidth;

        // A 2000x1000 bitmap is wider than 1080, so it becomes 1080x540; the inner check only
        // shrinks it further when the height would pass 1883.
        if (bitWidth > screenBitmapWidth) {
            iconWidth = screenBitmapWidth;
            iconHeight = iconWidth * bitHW;
            if (iconHeight > screenBitmapHeight) {
                iconHeight = screenBitmapHeight;
                iconWidth = bitWH * iconHeight;
            }
        } else if (bitHeight > screenBitmapHeight) {
            iconHeight = screenBitmapHeight;
            iconWidth = bitWH * iconHeight;
        } else {
            // Bitmaps smaller than the area on both sides are scaled up: a 500x1000 one has bitHW
            // 2 above 1.5 and becomes 941x1883, while an 800x600 one fills the width as 1080x810.
            if (bitHW > 1.5f) {
                iconHeight = screenBitmapHeight;
                iconWidth = bitWH * iconHeight;
            } else if (bitWH > 0.75f) {
                iconWidth = screenBitmapWidth;
                iconHeight = iconWidth * bitHW;
            } else {
                iconWidth = screenBitmapWidth;
                iconHeight = iconWidth * bitHW;
            }
        }

        // Casting truncates, so 941.5 becomes 941; a width or height of 0 would make createBitmap
        // throw.
        int width = (int) iconWidth;
        int height = (int) iconHeight;
        Bitmap newbb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The scales and the drawing read the field bitmap, not bm; at the call in onCreate both
        // are the same object, since bitmap was set to Constants.bitmap just before.
        float scalewidth = (float) width / bitmap.getWidth();
        float scaleheight = (float) height / bitmap.getHeight();
        float px = width / 2.0f;
        float py = height / 2.0f;
        Matrix matrix = new Matrix();
        // Scaling about the target's center while the source is drawn centered on that same point
        // maps the source's edges onto the target's edges, e.g. a 2000-wide source at scale 0.54
        // has left -460, which lands on 0.
        matrix.setScale(scalewidth, scaleheight, px, py);
        Canvas canvas = new Canvas(newbb);
        canvas.setMatrix(matrix);
        // The halving is integer division, so an odd source width or height shifts the drawing by
        // half a pixel.
        float left = px - bitmap.getWidth() / 2;
        float top = py - bitmap.getHeight() / 2;
        // Bitmap filtering smooths the result when the matrix scales the source.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, left, top, paint);


        return newbb;

    }

    public static void loadgoogle(final Activity activity) {
    }


    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @OnClick({R.id.btnBack, R.id.btnSave, R.id.skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSave:

                // Save replaces the shared Constants.bitmap with the crop, so the erase screen
                // reads the cropped image; the original path is passed along as well.
                Constants.bitmap = cropimage.getCroppedImage();
                Constants.autoditect = Constants.bitmap;

                Intent intent = new Intent(CropActivity.this, PhotoCutEraseActivity.class);
                intent.putExtra("self", false);
                intent.putExtra("Path", imagePath);
                startActivity(intent);
                break;
            case R.id.skip:
                // Skip leaves Constants.bitmap untouched; in the non-sticker case that is the
                // source the caller set, not the screen-fitted copy shown here, and no path is
                // passed.
                Constants.autoditect = Constants.bitmap;
                Intent i = new Intent(CropActivity.this, PhotoCutEraseActivity.class);
                i.putExtra("self", false);
                startActivity(i);
                break;
        }
    }
}
