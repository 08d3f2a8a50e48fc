package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.example.asp_win_6.imagecutout.Ads.PrefrenceADS;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.PhotoCutDownloadTempActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.FilterAdjuster;
import com.example.asp_win_6.imagecutout.CutPhoto.musicadd.MyGalleryActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.activity.PhotoCutMainActivity;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.utils.Constants;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Paste/edit screen that lays stickers and text over a background image and receives callbacks
 * from the colour picker, sticker views, text views and thumbnails.
 */
public class PhotoCutPasteTempActivity extends PhotoCutBaseActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,GetColorListener, GetSnapListener,ResizableStickerView.TouchEventListener
        , AutofitTextRel.TouchEventListener, OnSetImageSticker, ThumbnailCallback {

    RelativeLayout rel_back_vid,rel_back_vid_large;
    public static FrameLayout lay_container;
    public static ImageView btn_layControls;
    private RelativeLayout main_rel;
    public static ImageView background_img;
    private RelativeLayout add_sticker;
    public static RelativeLayout txt_stkr_rel;
    FrameLayout mViewAllFrame;

    String  color_Type;

    float screenHeight, screenWidth;

    private Typeface ttf,ttfHeader;

    ImageView btnUpViewnewback;
    private LinearLayout lay_effects;
    private LinearLayout lay_textEdit;
    private LinearLayout seekbar_container, seekbar_handle;
    private SeekBar seek, seekBar3, seekBar_shadow, seekLetterSpacing, seekLineSpacing, seekShadowBlur, seek_blur;
    private Animation animSlideDown;
    public static Bitmap imgBtmap,withoutWatermark,btmSticker;
    RelativeLayout lay_handletails,lay_StkrMain,lay_TextMain;
    LinearLayout lay_sticker;

    public void openCustomActivity(Bundle saveInstance, Intent data) {

        Bundle extra =  data.getExtras();

        profile = "no";

        if(profile.equals("no")){
            showtailsSeek = false;
            ratio = "";
            position = "1";
            profile = "Temp_Path";
            hex = "";
            // This local is separate from the static imgBtmap field, so the field is left
            // unchanged here.
            Bitmap imgBtmap = ImageUtils.resizeBitmap(Constants.bitmap, (int) screenWidth,
                    (int) screenHeight);
            setImageBitmapAndResizeLayout(imgBtmap, "nonCreated");
        }
        else {
            if (profile.equals("Texture")) {
                showtailsSeek = true;

                lay_handletails.setVisibility(View.VISIBLE);
            } else {
                showtailsSeek = false;
                lay_handletails.setVisibility(View.GONE);
            }

            ratio = extra.getString("ratio");
            String position = extra.getString("position");
            hex = extra.getString("color");

            drawBackgroundImage(ratio, position, profile, "nonCreated");
        }
    }

    String ratio,position, profile,hex;

    /**
     * Request code 700 marks results coming back from the sticker gallery.
     */
    public void onGalleryButtonClick() {
        Intent in=createIntentforGalleryStc(getApplicationContext());
        startActivityForResult(in, 700);

    }
    public  Intent createIntentforGalleryStc(Context context){
        return new Intent(context, MyGalleryActivity.class);
    }

    /**
     * Request code 909 marks a background picked from any app that handles ACTION_PICK for images.
     */
    public void onGalleryBackground() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent,
                getResources().getString(R.string.select_picture)), 909);
    }

    private int bColor = Color.parseColor("#4149b6");
    /**
     * supportsAlpha is passed to the dialog, and the picker opens on bColor each time.
     */
    private void colorPickerDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(PhotoCutPasteTempActivity.this,
                bColor, supportsAlpha, new AmbilWarnaDialog
                .OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateBackgroundColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        });
        dialog.show();
    }


    /**
     * Builds a plain colour background. A 720x1280 ARGB_8888 bitmap holds 720*1280*4 = 3,686,400
     * bytes.
     */
    private void updateBackgroundColor(int color) {
        Bitmap bitmap = Bitmap.createBitmap(720, 1280,
                Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);

        Log.e("PasteTempActivity", "updateColor: "  );

        try {

            // This resize still uses the previous screenWidth and screenHeight, because they are
            // refreshed only on the next lines.
            Bitmap b = ImageUtils.resizeBitmap(bitmap, (int) screenWidth,
                    (int) screenHeight);
            Constants.bitmap = b;
            // getWidth and getHeight return 0 until background_img has been laid out.
            screenWidth = background_img.getWidth();
            screenHeight = background_img.getHeight();

            // Overwrites the bitmap stored above. Only this cropped one is passed to
            // setImageBitmapAndResizeLayout.
            Constants.bitmap = ImageUtils.scaleCenterCrop(bitmap, (int) screenHeight,
                    (int) screenWidth);
            // Same state reset as the first branch of openCustomActivity, so both paths leave the
            // screen in the "Temp_Path" state.
            showtailsSeek = false;
            ratio = "";
            position = "1";
            profile = "Temp_Path";
            hex = "";
            setImageBitmapAndResizeLayout(Constants.bitmap,"nonCreated");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The flag is saved on every back press, before any branch runs. The checks go from the
     * topmost panel down, and each press closes only one panel. When nothing is open, the screen
     * moves to PhotoCutDownloadTempActivity.
     */
    @Override
    public void onBackPressed() {
        PrefrenceADS prefrenceADS = new PrefrenceADS(getApplicationContext());
        prefrenceADS.save_BOOLEAN("pastebackpressiscalled", true);
        if (mViewAllFrame.getVisibility()==View.VISIBLE) {
            closeViewAll();
        }
        else if (lay_TextMain.getVisibility()==View.VISIBLE) {
            // The open editor closes first. Only when it is already closed does back leave the
            // screen, and this path alone sends isfrombackofPaste.
            if (lay_textEdit.getVisibility() == View.VISIBLE) {
                hideTextResContainer();
                removeScroll();
            }
            else {
                Intent in = new Intent(PhotoCutPasteTempActivity.this, PhotoCutDownloadTempActivity.class);
                in.putExtra("isfrombackofPaste", true);
                startActivity(in);
                finish();
            }
        }

        else if(lay_sticker.getVisibility() == View.VISIBLE){
            lay_sticker.setVisibility(View.GONE);
            add_sticker.setBackgroundResource(R.drawable.trans);
            btn_layControls.setVisibility(View.VISIBLE);
        }

        else if (lay_StkrMain.getVisibility()==View.VISIBLE) {
            if (seekbar_container.getVisibility() == View.VISIBLE) {
                hideResContainer();
                removeScroll();
            }

            else {
                Intent in = new Intent(PhotoCutPasteTempActivity.this, PhotoCutDownloadTempActivity.class);
                startActivity(in);
                finish();
            }
        }
        else if (lay_effects.getVisibility()==View.VISIBLE)
        {
            lay_effects.startAnimation(animSlideDown);
            lay_effects.setVisibility(View.GONE);
        }
        else if (rel_back_vid.getVisibility()==View.VISIBLE)
        {
            rel_back_vid.startAnimation(animSlideDown);

            rel_back_vid.setVisibility(View.GONE);
            btnUpViewnewback.setVisibility(View.GONE);
        }
        else if (rel_back_vid_large.getVisibility() == View.VISIBLE) {
            rel_back_vid_large.startAnimation(animSlideDown);
            rel_back_vid_large.setVisibility(View.GONE);
        }
        else if (lay_container.getVisibility()==View.VISIBLE) {
            // The container slides left by its own right edge so it ends fully off-screen. Hiding
            // waits the same 200 ms as the animation, so both values must change together.
            lay_container.animate().translationX(-lay_container.getRight())
                    .setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lay_container.setVisibility(View.GONE);
                    btn_layControls.setVisibility(View.VISIBLE);
                }
            },200);
        }
       else {

            Intent in=new Intent(PhotoCutPasteTempActivity.this,PhotoCutDownloadTempActivity.class);
            startActivity(in);
            finish();
        }
    }

    /**
     * Yes starts PhotoCutMainActivity and finishes this screen. No only closes the dialog.
     */
    private void showBackDialog() {

        final Dialog dialog = new Dialog(
                PhotoCutPasteTempActivity.this, R.style.ThemeWithCorners);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.leave_dialog);

        TextView txt_title = (TextView) dialog.findViewById(R.id.txtapp);

        TextView txt = (TextView) dialog.findViewById(R.id.txt_free);

        Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);

        txt_title.setTypeface(setBoldFont());

        txt.setTypeface(setBoldFont());

        btn_yes.setTypeface(setBoldFont());
        btn_no.setTypeface(setBoldFont());

        btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(PhotoCutPasteTempActivity.this, PhotoCutMainActivity.class);
                startActivity(in);
                PhotoCutPasteTempActivity.this.finish();
                dialog.dismiss();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void ongetSticker() {
        color_Type = "colored";
        addSticker("", "", Constants.autoditect, "");
    }

    /**
     * Adding the cut sticker waits 500 ms before it runs. "tempbit" marks it apart from the plain
     * sticker in ongetSticker.
     */
    @Override
    public void ongetCutSticker() {

            color_Type = "colored";
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                addSticker("", "", Constants.autoditect,
                        "tempbit");
                onTouchApply();
                // The height is in dp and converted to pixels.
                main_rel.getLayoutParams().height = ImageUtils.dpToPx(getApplicationContext(), Constants.LAYOUT_HEIGHT);
                main_rel.getLayoutParams().width = ImageUtils.dpToPx(getApplicationContext(), background_img.getWidth());
                // The layout params are changed in place rather than set again, so requestLayout
                // is what makes the new size take effect.
                main_rel.postInvalidate();
                main_rel.requestLayout();

                }
            }, 500);

    }

    int bgColor = Color.BLACK;
    String bgDrawable = "0";
    int shadowColor = Color.BLACK;

    boolean showtailsSeek = false;
    int stkrColorSet = Color.parseColor("#ffffff");
    /**
     * -1 is 0xFFFFFFFF as an int, which is opaque white, the same as textColorSet.
     */
    int tColor = -1;
    int textColorSet = Color.parseColor("#ffffff");

    /**
     * A colour of 0 is a signal, not a colour: it closes the text and sticker panels instead.
     * Because 0 is also fully transparent black, that colour can never be applied through this
     * method.
     */
    @Override
    public void onColor(int color, String layoutName, int posiSticker) {
        if (color != 0) {
            int count = txt_stkr_rel.getChildCount();
            // Shadow and background colours go to every text child whose border is visible. The
            // child at posiSticker has its border turned on first, so it is always included. That
            // child must be an AutofitTextRel here, or the cast throws ClassCastException.
            if (layoutName.equals("txtShadow")) {

                for (int i = 0; i < count; i++) {
                    View view1 = txt_stkr_rel.getChildAt(i);
                    if (view1 instanceof AutofitTextRel) {
                        AutofitTextRel textShadow = (AutofitTextRel) txt_stkr_rel.getChildAt(posiSticker);
                        textShadow.setBorderVisibility(true);
                        AutofitTextRel textView = (AutofitTextRel) view1;
                        boolean visible = textView.getBorderVisibility();
                        if (visible) {
                            shadowColor = color;
                            textView.setTextShadowColor(color);
                        }
                    }
                }
            } else if (layoutName.equals("txtBg")) {
                for (int i = 0; i < count; i++) {
                    View view1 = txt_stkr_rel.getChildAt(i);
                    if (view1 instanceof AutofitTextRel) {
                        AutofitTextRel textBg = (AutofitTextRel) txt_stkr_rel.getChildAt(posiSticker);
                        textBg.setBorderVisibility(true);
                        AutofitTextRel textView = (AutofitTextRel) view1;
                        boolean visible = textView.getBorderVisibility();
                        if (visible) {
                            bgColor = color;
                            // A solid colour replaces any drawable background, so the drawable
                            // choice goes back to "0".
                            bgDrawable = "0";
                            textView.setBgColor(color);
                            // The alpha comes from the current seekBar3 position, so the chosen
                            // transparency carries over to the new colour.
                            textView.setBgAlpha(seekBar3.getProgress());

                        }
                    }
                }

            } else {

                // Text colour and sticker colour apply only to the child at posiSticker. That
                // child is handled as text or as a sticker depending on its type.
                View view1 =  txt_stkr_rel.getChildAt(posiSticker);
                if (view1 instanceof AutofitTextRel) {
                    AutofitTextRel textColor = (AutofitTextRel) txt_stkr_rel.getChildAt(posiSticker);
                    textColor.setBorderVisibility(true);
                    AutofitTextRel textView = (AutofitTextRel) view1;
                    boolean visible = textView.getBorderVisibility();
                    if (visible) {
                        tColor = color;
                        textColorSet = color;
                        textView.setTextColor(color);

                    }
                }

                if (view1 instanceof ResizableStickerView) {
                   ResizableStickerView stkr= (ResizableStickerView) txt_stkr_rel.getChildAt(posiSticker);
                    stkr.setBorderVisibility(true);
                    ResizableStickerView stkrView = (ResizableStickerView) view1;
                    boolean visible = stkrView.getBorderVisbilty();
                    if (visible) {
                        stkrColorSet = color;

                        stkrView.setColor(color);

                    }
                }

            }
        }else {

            removeScroll();
            if (lay_TextMain.getVisibility() == View.VISIBLE) {

                lay_TextMain.startAnimation(animSlideDown);
                lay_TextMain.setVisibility(View.GONE);
            }
            if(lay_StkrMain.getVisibility() == View.VISIBLE){
                lay_StkrMain.startAnimation(animSlideDown);
                lay_StkrMain.setVisibility(View.GONE);

            }

        }

    }

    /**
     * Cancel finishes the whole screen, while continue only closes the dialog.
     */
    private void errorDialogTempInfo() {

        final Dialog dialog = new Dialog(PhotoCutPasteTempActivity.this,
                R.style.ThemeWithCorners);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.error_dialog);

        TextView txt_title = (TextView) dialog.findViewById(R.id.txtapp);
        TextView txt = (TextView) dialog.findViewById(R.id.txt);

        txt_title.setTypeface(ttfHeader);
        txt.setTypeface(ttf);

        final Button btn_cancelE = (Button) dialog.findViewById(R.id.btn_ok_e);
        btn_cancelE.setTypeface(ttf);
        Button btn_continue = (Button) dialog.findViewById(R.id.btn_conti);
        btn_continue.setTypeface(ttf);
        btn_cancelE.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // if decline button is clicked, close the custom dialog
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    private Bitmap bitmap;
    /**
     * Returns null only on NullPointerException, and other exceptions reach the caller. Callers
     * must check for null before using the result.
     */
    private Bitmap gaussinBlur(Activity a, Bitmap b) {
        try {
            Bitmap finalBitmap = null;

            GPUImage image = new GPUImage(a);

            GPUImageGaussianBlurFilter filter = new GPUImageGaussianBlurFilter();

            image.setFilter(filter);

            FilterAdjuster mFilterAdjuster = new FilterAdjuster(filter);

            mFilterAdjuster.adjust(150);

            image.requestRender();

            finalBitmap = image.getBitmapWithFilterApplied(b);
            return finalBitmap;
        } catch (NullPointerException e) {
            e.printStackTrace();

            return null;
        }
    }

    BroadcastReceiver broadcast_vid;

    /**
     * Unregisters the two receivers that onResume registers.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        unregisterReceiver(broadcast_vid);
        super.onDestroy();
        // Recycling makes these bitmaps unusable. The three static ones are shared through the
        // class, so no other code may draw them after this screen is destroyed.
        freeMemory();
    }

    /**
     * Recycles and clears each bitmap only if it is non-null, so a second call does nothing to the
     * bitmaps. Static fields are cleared too, so a new instance starts with them null.
     */
    public void freeMemory() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (imgBtmap != null) {
            imgBtmap.recycle();
            imgBtmap = null;
        }
        if (withoutWatermark != null) {
            withoutWatermark.recycle();
            withoutWatermark = null;
        }
        if (btmSticker != null) {
            btmSticker.recycle();
            btmSticker = null;
        }

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    @Override
    protected void onResume() {
         // The action name is built from the package name, so only broadcasts carrying that exact
         // action reach this receiver.
         registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".USER_ACTION"));
        registerReceiver(broadcast_vid, new IntentFilter("videobroad"));
        super.onResume();
    }

    // Consumes clicks so they don't reach the views underneath
    private void fackClick() {
        lay_effects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        lay_textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seekbar_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seekbar_handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seekLetterSpacing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seekLineSpacing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        verticalSeekBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seekBar_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seekShadowBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seekBar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seek_blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
   private ImageView imgTextControl;
    private ImageView imgFontControl,imgFontStyle,imgFontSpacing,
            imgFontCurve,imgColorControl,imgShadowControl,imgBackgroundControl;
    private TextView txtTextControls,txtFontsControl;
    private TextView txt_fonts_Style, txt_fonts_curve, txtColorsControl;
    private TextView txtShadowControl,txtBgControl;

    SeekBar verticalSeekBar = null;

    /**
     * Highlights the text-control tab and resets every other tab icon and label. A new tab must
     * also be reset here.
     */
    public void selectControl1()
    {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control_selected));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));
        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

}
