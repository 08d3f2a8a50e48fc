package com.example.asp_win_6.imagecutout.CutPhoto.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.FilterAdjuster;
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

public class PasteActivity extends PhotoCutBaseActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,
        GetColorListener, GetSnapListener,
        ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker {
    /**
     * These static fields outlive any one instance of the activity and are shared by all of them.
     * freeMemory recycles the bitmaps among them.
     */
    public static Bitmap imgBtmap;
    public static Bitmap withoutWatermark;
    public static ImageView background_img;
    public static Bitmap btmSticker;
    public static RelativeLayout txt_stkr_rel;
    RelativeLayout lay_StkrMain;
    RelativeLayout lay_TextMain;
        SeekBar verticalSeekBar = null;
            String ratio, profile, hex, position;
    float screenWidth, screenHeight;
    int bgColor = Color.BLACK;
    /**
     * "0" means no drawable background is set for text; only the plain color applies.
     */
    String bgDrawable = "0";
    int shadowColor = Color.BLACK;
    boolean showtailsSeek = false;
    int stkrColorSet = Color.parseColor("#ffffff"), tColor = Color.WHITE, textColorSet = Color.parseColor("#ffffff");
    /**
     * Starting color shown in the background color picker.
     */
    private int bColor = Color.parseColor("#4149b6");
    private LinearLayout seekbar_container, seekbar_handle, lay_textEdit, lay_effects;
    private ImageView imgTextControl, imgFontControl, imgFontStyle,
            imgFontSpacing, imgFontCurve, imgColorControl, imgShadowControl, imgBackgroundControl;
    BroadcastReceiver broadcast_vid;
    private TextView txtTextControls, txtFontsControl, txt_fonts_Style,
            txt_fonts_Spacing, txt_fonts_curve, txtColorsControl, txtShadowControl, txtBgControl;
    private SeekBar seekLetterSpacing, seekLineSpacing, seekBar_shadow, seekShadowBlur, seekBar3, seek_blur,
            seek;
    private Animation animSlideDown;
    String color_Type;
    private Typeface ttfHeader, ttf;
    private Bitmap bitmap;
    RelativeLayout lay_handletails;


    public void openCustomActivity(Bundle bundle, Intent intent) {
        Bundle bundle1 = intent.getExtras();
        profile = "no";
        if (profile.equals("no")) {
            position = "1";
            profile = "Temp_Path";
            ratio = "";
            hex = "";
            showtailsSeek = false;
            // The shared Constants.autoditect image is scaled to the screen size, and the float
            // sizes are cut to whole pixels.
            Bitmap btmp = ImageUtils.resizeBitmap(Constants.autoditect, (int) screenWidth, (int) screenHeight);
            setImageBitmapAndResizeLayout(btmp, "nonCreated");

        } else {
            if (profile.equals("Texture")) {
                showtailsSeek = true;
                lay_handletails.setVisibility(View.VISIBLE);
            } else {
                showtailsSeek = false;
                lay_handletails.setVisibility(View.GONE);
            }
            // These extras are read only in this branch. bundle1 is null when the intent carries
            // no extras.
            ratio = bundle1.getString("ratio");
            String positionValue = bundle1.getString("position");
            hex = bundle1.getString("color");
            drawBackgroundImage(ratio, positionValue, profile, "nonCreated");

        }
    }

    public void onGalleryButtonClick() {
        Intent i = createIntentforGalleryStc(getApplicationContext());
        // Request code 700 marks a sticker image pick and 909 a background pick, so
        // onActivityResult has to tell the two apart by these numbers.
        startActivityForResult(i, 700);
    }

    public void onGalleryBackground() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // The chooser lets the user pick which gallery app handles ACTION_PICK for any image type.
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_picture)), 909);
    }

    private void colorPickerDialog(boolean supportsAlpha) {
        // initialColor is the initially-selected color to be shown in the rectangle on the left of the arrow.
        // for example, 0xff000000 is black, 0xff0000ff is blue. Please be aware of the initial 0xff which is the alpha.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                // cancel was selected by the user
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // color was selected by the user
                // update the main content by applying the selected color
                updateBackgroundColor(color);
            }
        });
        dialog.show();
    }

    private void updateBackgroundColor(int color) {
        // The color is painted onto a fixed 720 by 1280 bitmap, which is then scaled and cropped
        // to the view size.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        Log.e("PasteActivity", "updateColor: ");
        try {
            Constants.autoditect = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);

            // The size is read again from background_img before cropping, so the crop follows the
            // view's current size rather than the values used above.
            screenWidth = background_img.getWidth();
            screenHeight = background_img.getHeight();
            Constants.autoditect = ImageUtils.scaleCenterCrop(bitmap, (int) screenHeight, (int) screenWidth);
            showtailsSeek = false;
            position = "1";
            profile = "Temp_Path";
            ratio = "";
            hex = "";

            setImageBitmapAndResizeLayout(Constants.autoditect, "nonCreated");

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * "Yes" opens PhotoCutMainActivity and closes this screen; "No" only closes the dialog.
     */
    private void showBackDialog() {

        final Dialog dialog = new Dialog(PasteActivity.this, R.style.ThemeWithCorners);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.leave_dialog);

        TextView txtApp = (TextView) dialog.findViewById(R.id.txtapp);
        TextView txtFree = (TextView) dialog.findViewById(R.id.txt_free);
        Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
        Button btnNo = (Button) dialog.findViewById(R.id.btn_no);

        txtApp.setTypeface(setBoldFont());
        txtFree.setTypeface(setBoldFont());
        btnYes.setTypeface(setBoldFont());
        btnNo.setTypeface(setBoldFont());

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PasteActivity.this, PhotoCutMainActivity.class);

                startActivity(i);
                finish();
                dialog.dismiss();

            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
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
        addSticker("", "", Constants.autoditect);
    }

    @Override
    public void ongetCutSticker() {
        color_Type = "colored";
        addCutSticker(Constants.autoditect);
    }


    @Override
    public void onColor(int Color, String modifyTxt, int position) {
        if (Color != 0) {
            int chldSticker = txt_stkr_rel.getChildCount();
            if (modifyTxt.equals("txtShadow")) {
                // The child at position gets its border shown first, then the shadow color goes to
                // every text child whose border is visible, so all bordered text views change
                // together.
                for (int t = 0; t < chldSticker; t++) {
                    View view = txt_stkr_rel.getChildAt(t);
                    if (view instanceof AutofitTextRel) {
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(position)).setBorderVisibility(true);
                        if (((AutofitTextRel) view).getBorderVisibility()) {
                            shadowColor = Color;
                            ((AutofitTextRel) view).setTextShadowColor(Color);
                        }
                    }
                }
            } else if (modifyTxt.equals("txtBg")) {
                for (int i = 0; i < chldSticker; i++) {
                    View view = txt_stkr_rel.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(position)).setBorderVisibility(true);
                        if (((AutofitTextRel) view).getBorderVisibility()) {
                            bgColor = Color;
                            // A plain color replaces any drawable background, so the drawable
                            // marker goes back to "0".
                            bgDrawable = "0";
                            ((AutofitTextRel) view).setBgColor(Color);
                            ((AutofitTextRel) view).setBgAlpha(seekBar3.getProgress());
                        }
                    }
                }
            } else {
                View viewtxt = txt_stkr_rel.getChildAt(position);
                if (viewtxt instanceof AutofitTextRel) {
                    ((AutofitTextRel) txt_stkr_rel.getChildAt(position)).setBorderVisibility(true);
                    if (((AutofitTextRel) viewtxt).getBorderVisibility()) {
                        tColor = Color;
                        textColorSet = Color;
                        ((AutofitTextRel) viewtxt).setTextColor(Color);
                    }
                }

                // Sticker views get the same treatment as text views, but only the child at
                // position is checked and recolored.
                if (viewtxt instanceof ResizableStickerView) {
                    ((ResizableStickerView) txt_stkr_rel.getChildAt(position)).setBorderVisibility(true);
                    if (((ResizableStickerView) viewtxt).getBorderVisbilty()) {
                        stkrColorSet = Color;
                        ((ResizableStickerView) viewtxt).setColor(Color);
                    }
                }
            }
        } else {
            // Closing panels only animates those that are visible, so a hidden panel is not slid
            // down again.
            removeScroll();
            if (lay_TextMain.getVisibility() == View.VISIBLE) {
                lay_TextMain.startAnimation(animSlideDown);
                lay_TextMain.setVisibility(View.GONE);
            }
            if (lay_StkrMain.getVisibility() == View.VISIBLE) {
                lay_StkrMain.startAnimation(animSlideDown);
                lay_StkrMain.setVisibility(View.GONE);
            }
        }
    }

    private void errorDialogTempInfo() {

        final Dialog dialog = new Dialog(PasteActivity.this, R.style.ThemeWithCorners);
        // Window feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView,
        // or the platform throws.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.error_dialog);

        TextView txt_err = (TextView) dialog.findViewById(R.id.txtapp);
        txt_err.setTypeface(ttfHeader);

        TextView txt = (TextView) dialog.findViewById(R.id.txt);
        txt.setTypeface(ttf);


        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok_e);
        btn_ok.setTypeface(ttf);

        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Finishing the activity also takes the dialog down. "Continue" below only
                // dismisses it and keeps the user here.
                finish();

            }
        });

        Button btn_conti = (Button) dialog.findViewById(R.id.btn_conti);
        btn_conti.setTypeface(ttf);

        btn_conti.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.dismiss();

            }
        });


        dialog.show();

    }

    /**
     * Returns null if the GPU filter setup throws NullPointerException, so callers must handle a
     * null bitmap. The blur strength is fixed and does not depend on any seek bar.
     */
    private Bitmap gaussinBlur(final Activity activity, Bitmap bitmap) {
        try {

            GPUImage mGPUImage = new GPUImage(activity);
            GPUImageGaussianBlurFilter filter = new GPUImageGaussianBlurFilter();
            mGPUImage.setFilter(filter);
            FilterAdjuster mFilterAdjuster = new FilterAdjuster(filter);
            mFilterAdjuster.adjust(150);
            mGPUImage.requestRender();
            return mGPUImage.getBitmapWithFilterApplied(bitmap);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns the index of the last child, text or sticker, whose border is visible. It returns 0
     * both when no border is visible and when the container is empty, so 0 alone does not prove
     * that child 0 is selected.
     */
    public int getRemoveBoderPosition() {
        int position = 0;
        int chldSticker = txt_stkr_rel.getChildCount();
        for (int i = 0; i < chldSticker; i++) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    position = i;
                }
            }
            if (view instanceof ResizableStickerView) {
                if (((ResizableStickerView) view).getBorderVisbilty()) {
                    position = i;
                }
            }
        }
        return position;
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Both receivers are registered in onResume, so this depends on onResume
        // having run.
        unregisterReceiver(broadcastReceiver);
        unregisterReceiver(broadcast_vid);
        super.onDestroy();
        // Runs after super.onDestroy. The bitmaps are static and shared, so after recycling, no
        // other holder may draw them. Each one is set to null so a second call skips it.
        freeMemory();
    }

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
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The action is built from the package name, so a sender must use the same
        // "<package>.USER_ACTION" string to reach broadcastReceiver.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".USER_ACTION"));
        registerReceiver(broadcast_vid, new IntentFilter("videobroad"));
        super.onResume();
    }

    // Swallows clicks so they do not reach the views underneath
    private void fackClick() {
        // Setting a listener also makes the view clickable, so even an empty listener takes the
        // touch and keeps it away from the canvas below.
        lay_effects.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        lay_textEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seekbar_container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seekbar_handle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seekLetterSpacing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seekLineSpacing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        verticalSeekBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seekBar_shadow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seekShadowBlur.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seekBar3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seek_blur.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seek.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
    }

    /**
     * Each selectControl method highlights exactly one of the eight tabs and resets the other
     * seven. A new tab has to be added to all of them so that only one ever looks selected.
     */
    public void selectControl1() {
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
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

    public void selectControl2() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font_selected));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));

        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

    public void selectControl3() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style_selected));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));

        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

    public void selectControl4() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space_selected));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));

        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

    /**
     * The curve tab uses its own ic_curve_* icons rather than the ic_control_* set.
     */
    public void selectControl5() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_selected));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));

        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

}
