package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.CutImageAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnItemClickListner;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import uz.shift.colorpicker.LineColorPicker;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Edits text and sticker views placed in txt_stkr_rel. Only text views whose border is visible,
 * and stickers whose border is visible, count as selected and receive changes.
 */
public class PhotoCutPasteTempActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker, ThumbnailCallback {
    ImageButton btn_up_down;
    ImageButton btn_up_down1;
    /**
     * Static, so it is shared by all instances and outlives the activity unless it is reassigned.
     */
    public static Activity context;
    ImageView trans_img;
    FrameLayout mViewAllFrame;
    String color_Type;
    @BindView(R.id.cutRecyclearView)
    RecyclerView cutRecyclearView;
    CutImageAdapter cutImageAdapter;
    public static ArrayList<String> cutimgList = new ArrayList<>();
    private LinearLayout lay_textEdit;
    private View focusedView;
    private Animation animSlideDown;
    private Animation animSlideUp;
    private SeekBar seekBar3;
    private LinearLayout seekbar_container;
    private Bitmap bitmap;
    private LineColorPicker horizontalPicker;
    private LineColorPicker horizontalPickerColor;
    private RelativeLayout main_rel;
    public static RelativeLayout txt_stkr_rel;
    RelativeLayout lay_StkrMain, lay_TextMain, lay_filter;

    int bgAlpha = 0;
    /**
     * Opaque black, used as the starting text background color.
     */
    int bgColor = 0xff000000;
    /**
     * "0" marks that no background texture is chosen.
     */
    String bgDrawable = "0";
    String fontName = "";
    BitmapFactory.Options options = new BitmapFactory.Options();
    int shadowColor = 0xff000000;
    int stkrColorSet = Color.parseColor("#ffffff"),
            tColor = 0xffffffff, textColorSet = Color.parseColor("#ffffff");
    /**
     * Cumulative shadow offsets, changed in steps of 4 by the shadow methods.
     */
    int leftRightShadow = 0, topBottomShadow = 0;
    private int bColor = Color.parseColor("#4149b6");
    private float letterSpacing = 0;
    private float lineSpacing = 0;

    private void setRightShadow() {
        // The offset is a running total shared by every text view, and it is set as an absolute
        // value. Two right steps and one left step leave 4. A text view selected later gets the
        // current total, not its own previous offset.
        leftRightShadow += 4;
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    public void cutImageList() {
        // This replaces the shared static list rather than clearing it. Anyone still holding the
        // old reference keeps seeing the old contents.
        cutimgList = new ArrayList<>();
        // The static context must be set before this runs, because the folder name is read from
        // its resources.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + context.getResources().getString(R.string.tempFolder));
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (int i = fileList.length - 1; i >= 0; i--) {
                String path_temp = fileList[i].toString();
                File file2 = new File(path_temp);
                Log.d(file2.length() + "", file2.length() + "");

                // Files of 1024 bytes or less are only logged and left out of the list. Larger
                // files are kept when the path contains ".jpg", ".png" or ".jpeg" anywhere, not
                // only at the end.
                if (fileList[i].length() <= 1024) {
                    Log.i("Invalid Image", "Delete Image");
                } else if (fileList[i].toString().contains(".jpg") || fileList[i].toString().contains(".png") || fileList[i].toString().contains(".jpeg")) {
                    cutimgList.add(path_temp);
                }
                System.out.println(path_temp);
            }
            // The backward loop does not decide the final order. Sorting and then reversing gives
            // descending string order, so "img9.png" comes before "img10.png".
            Collections.sort(cutimgList);
            Collections.reverse(cutimgList);
            cutImageAdapter = new CutImageAdapter(PhotoCutPasteTempActivity.this, this, cutimgList);
            cutRecyclearView.setLayoutManager(new LinearLayoutManager(PhotoCutPasteTempActivity.this, LinearLayoutManager.HORIZONTAL, false));
            cutRecyclearView.setHasFixedSize(true);
            cutRecyclearView.setAdapter(cutImageAdapter);
            cutImageAdapter.setItemClickCallback(new OnItemClickListner<Integer>() {
                @Override
                public void OnItemClickListner(View view, Integer item, Bitmap bitmap) {
                    // The bitmap passed in by the adapter becomes a new sticker, added as a
                    // colored image.
                    color_Type = "colored";
                    addSticker("", "", bitmap, "");
                }
            });
        } else {
            // If listFiles returns null, no adapter is attached, so the strip keeps whatever it
            // showed before.
            System.out.println("Empty Folder");
        }
    }

    private void setLeftShadow() {
        leftRightShadow -= 4;
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    private void setBottomShadow() {
        topBottomShadow += 4;
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setTopBottomShadow(topBottomShadow);
                }
            }
        }
    }

    private void setTopShadow() {
        topBottomShadow -= 4;
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setTopBottomShadow(topBottomShadow);
                }
            }
        }
    }

    private void mainControlcolorPickerDialog(boolean supportsAlpha) {
        // All three dialogs open at bColor, not at the color last applied. Cancel only logs and
        // changes nothing.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Log.e("PasteTempActivity", "onCancel: ");
            }
        });
        dialog.show();
    }

    private void mainControlShadowPickerDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateShadow(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Log.e("PasteTempActivity", "onCancel: ");
            }
        });
        dialog.show();
    }

    private void mainControlBgPickerDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateBgColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Log.e("PasteTempActivity", "onCancel: ");
            }
        });
        dialog.show();
    }

    private void showResContainer() {
        btn_up_down.animate().setDuration(500).start();
        btn_up_down.setBackgroundResource(R.drawable.textlib_down_bg);
        seekbar_container.setVisibility(View.VISIBLE);
        lay_StkrMain.startAnimation(animSlideUp);
        lay_StkrMain.requestLayout();
        lay_StkrMain.postInvalidate();
        // Posting the scroll makes it run after the layout that requestLayout asked for. This way
        // it sees the container's new size.
        lay_StkrMain.post(new Runnable() {
            @Override
            public void run() {
                stickerScrollView(focusedView);
            }
        });
    }

    private void hideResContainer() {
        btn_up_down.animate().setDuration(500).start();
        btn_up_down.setBackgroundResource(R.drawable.textlib_up_bg);
        // On hide, the slide animation starts before the container is set to GONE. On show, the
        // container is made visible first.
        lay_StkrMain.startAnimation(animSlideDown);
        seekbar_container.setVisibility(View.GONE);
        lay_StkrMain.requestLayout();
        lay_StkrMain.postInvalidate();
        lay_StkrMain.post(new Runnable() {
            @Override
            public void run() {
                stickerScrollView(focusedView);
            }
        });
    }

    private void showTextResContainer() {
        btn_up_down1.animate().setDuration(500).start();
        btn_up_down1.setBackgroundResource(R.drawable.textlib_down_bg);
        lay_textEdit.setVisibility(View.VISIBLE);
        lay_TextMain.startAnimation(animSlideUp);
        lay_TextMain.requestLayout();
        lay_TextMain.postInvalidate();
        lay_TextMain.post(new Runnable() {
            @Override
            public void run() {
                textScrollView(focusedView);
            }
        });
    }

    private void hideTextResContainer() {
        btn_up_down1.animate().setDuration(500).start();
        btn_up_down1.setBackgroundResource(R.drawable.textlib_up_bg);
        lay_TextMain.startAnimation(animSlideDown);
        lay_textEdit.setVisibility(View.GONE);
        lay_TextMain.requestLayout();
        lay_TextMain.postInvalidate();
        lay_TextMain.post(new Runnable() {
            @Override
            public void run() {
                textScrollView(focusedView);
            }
        });
    }

    private void setTextBgTexture(String drawable) {
        // The resource id looked up here is not stored. The texture is passed on by name.
        getResources().getIdentifier(drawable, "drawable", getPackageName());
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setBgDrawable(drawable);
                    // The alpha comes from the seek bar position at the moment the texture is
                    // picked.
                    textEditor.setBgAlpha(seekBar3.getProgress());
                    // A texture and a solid color exclude each other. Picking a texture makes
                    // bgColor fully transparent, and updateBgColor resets bgDrawable to "0".
                    bgColor = 0x00000000;
                    ((AutofitTextRel) txt_stkr_rel.getChildAt(i1)).getTextInfo().setBG_DRAWABLE(drawable);
                    bgDrawable = textEditor.getBgDrawable();
                    bgAlpha = seekBar3.getProgress();
                }
            }
        }
    }

    private void setTextFonts(String fontPath) {
        // The font path is remembered even when no text view is selected.
        this.fontName = fontPath;
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setTextFont(fontPath);
                }
            }
        }
    }

    private void setLetterApacing() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    // The spacing comes from the field, so callers must update letterSpacing
                    // before calling.
                    textEditor.applyLetterSpacing(letterSpacing);
                }
            }
        }
    }

    private void setLineApacing() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    // The spacing comes from the field, so callers must update lineSpacing before
                    // calling.
                    textEditor.applyLineSpacing(lineSpacing);
                }
            }
        }
    }

    private void setBoldFonts() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setBoldFont();
                }
            }
        }
    }

    private void setCapitalFont() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setCapitalFont();
                }
            }
        }
    }

    private void setUnderLineFont() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setUnderLineFont();
                }
            }
        }
    }

    private void setItalicFont() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setItalicFont();
                }
            }
        }
    }

    private void setLeftAlignMent() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setLeftAlignMent();
                }
            }
        }
    }

    private void setCenterAlignMent() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setCenterAlignMent();
                }
            }
        }
    }

    private void setRightAlignMent() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setRightAlignMent();
                }
            }
        }
    }


    private void setBitmapOverlay(int resId) {
        // The overlay layer and image are shown before decoding, so they stay visible even if both
        // decodes fail.
        lay_filter.setVisibility(View.VISIBLE);
        trans_img.setVisibility(View.VISIBLE);
        try {
            Bitmap original_filter = BitmapFactory.decodeResource(getResources(), resId);
            trans_img.setImageBitmap(original_filter);
        } catch (OutOfMemoryError e) {
            // The fallback first reads only the bounds, then decodes again with a sample size
            // chosen for the smaller side of main_rel. With an inSampleSize of 2, width and height
            // are halved, so the pixel count drops to a quarter.
            e.printStackTrace();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resId, options);
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight, ((main_rel.getWidth() < main_rel.getHeight())) ? main_rel.getWidth() : main_rel.getHeight());
            options.inJustDecodeBounds = false;
            Bitmap original_filter = BitmapFactory.decodeResource(getResources(), resId, options1);
            trans_img.setImageBitmap(original_filter);
        }
    }


    @SuppressLint("WrongConstant")
    private boolean closeViewAll() {
        // Removes every child, so whatever was shown in the frame has to be rebuilt the next time
        // it opens.
        mViewAllFrame.removeAllViews();
        mViewAllFrame.setVisibility(View.GONE);
        // Always returns false.
        return false;
    }

    private void updateColor(int color) {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setTextColor(color);
                    // tColor, textColorSet and the picker selection are overwritten for each
                    // selected text view, so the last one in child order wins.
                    this.tColor = color;
                    textColorSet = color;
                    horizontalPicker.setSelectedColor(color);
                }
            }
            // For a selected sticker, this only records the color and moves the sticker picker.
            // Nothing is called on the sticker view itself.
            if (view instanceof ResizableStickerView) {
                ResizableStickerView textEditor = (ResizableStickerView) view;
                if (textEditor.getBorderVisbilty()) {
                    stkrColorSet = color;
                    horizontalPickerColor.setSelectedColor(color);
                }
            }
        }
    }

    private void updateShadow(int color) {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setTextShadowColor(color);
                    // shadowColor keeps the last color applied, so it stays unchanged when no text
                    // view is selected.
                    this.shadowColor = color;
                }
            }
        }
    }

    private void updateBgColor(int color) {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    // The alpha comes from the current seek bar position and is applied before the
                    // color.
                    textEditor.setBgAlpha(seekBar3.getProgress());
                    textEditor.setBgColor(color);
                    this.bgColor = color;
                    // "0" is the marker for no texture, and it matches the field's starting value.
                    bgDrawable = "0";
                }
            }
        }
    }

    /**
     * Only "incrX", "decX", "incrY" and "decY" move anything. Any other value leaves the views
     * where they are. A null value fails once a selected view is reached.
     */
    private void updatePositionSticker(String check) {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    if (check.equals("incrX")) {
                        textEditor.incrX();
                    }
                    if (check.equals("decX")) {
                        textEditor.decX();
                    }
                    if (check.equals("incrY")) {
                        textEditor.incrY();
                    }
                    if (check.equals("decY")) {
                        textEditor.decY();
                    }
                }
            }
            // Both text views and stickers are moved by the same command in one pass.
            if (view instanceof ResizableStickerView) {
                ResizableStickerView textEditor = (ResizableStickerView) view;
                if (textEditor.getBorderVisbilty()) {
                    if (check.equals("incrX")) {
                        textEditor.incrX();
                    }
                    if (check.equals("decX")) {
                        textEditor.decX();
                    }
                    if (check.equals("incrY")) {
                        textEditor.incrY();
                    }
                    if (check.equals("decY")) {
                        textEditor.decY();
                    }
                }
            }
        }
    }

}
