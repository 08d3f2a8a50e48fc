package com.example.asp_win_6.imagecutout.CutPhoto.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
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
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.CutImageAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.create.DatabaseHandler;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.text.TextInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnItemClickListner;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import uz.shift.colorpicker.LineColorPicker;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Editor screen where cut images, text and stickers are placed on txt_stkr_rel. Most edit methods
 * walk its children and change only those whose border is visible, leaving the others as they are.
 */
public class PasteActivity extends PhotoCutBaseActivity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener,GetColorListener,GetSnapListener,ResizableStickerView.TouchEventListener,AutofitTextRel.TouchEventListener,OnSetImageSticker {


    private float lineSpacing = 0.0F;

    ImageButton btn_up_down,btn_up_down1;
    @BindView(R.id.cutRecyclearView)
    RecyclerView cutRecyclearView;


    String color_Type;
    FrameLayout mViewAllFrame;


    private SeekBar seekBar3;
    private LineColorPicker horizontalPicker;
    private LineColorPicker horizontalPickerColor;


    private LinearLayout lay_textEdit;
    RelativeLayout lay_TextMain,lay_filter;

    public static RelativeLayout txt_stkr_rel;
    private Animation animSlideUp;
    private Animation animSlideDown;
    private LinearLayout seekbar_container;


    private Bitmap bitmap;
    private RelativeLayout main_rel;
    ImageView trans_img;

    RelativeLayout lay_StkrMain;


    int bgAlpha=0;
    /**
     * -16777216 is 0xFF000000, which is opaque black, the same value as Color.BLACK.
     */
    int bgColor=-16777216;
    String bgDrawable="0";
    String fontName="";
    BitmapFactory.Options options = new BitmapFactory.Options();
    int shadowColor=Color.BLACK;
    int tColor=Color.WHITE;
    int textColorSet=Color.parseColor("#ffffff");
    int stkrColorSet=Color.parseColor("#ffffff");
    int leftRightShadow = 0;
    int topBottomShadow = 0;
    private int bColor = Color.parseColor("#4149b6");
    private float letterSpacing = 0.0F;


    public static ArrayList<String> cutimgList = new ArrayList<>();
    CutImageAdapter cutImageAdapter;
    File file;
    public static Activity context;

    /**
     * Writes the bitmap as PNG. The quality of 100 has no effect because PNG is lossless. If the
     * path cannot be opened (for example, its folder is missing), the method returns without
     * writing anything and without throwing.
     */
    public void saveBitmap(Bitmap bitmap,String path2) throws Throwable {
        BufferedOutputStream bos;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(path2));
        } catch (FileNotFoundException e) {
            return;
        }
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        } catch (Throwable e) {
            // The stream is closed before the compress failure is rethrown, so the file handle is
            // not held after an error.
            bos.close();
            throw e;
        }
        try {
            bos.close();
        } catch (IOException e) {
            // a failed close after a successful write is ignored
        }
    }
    public Bitmap screenShot(View view)

    {

        view.setDrawingCacheEnabled(true);

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.setDrawingCacheEnabled(false);

        int i, j;


        int bh = bitmap.getHeight();

        int bw = bitmap.getWidth();


        // Find the bounds of the non-transparent area and trim the rest
        int lft = bw, rgt = bw, top = bh, btm = bh;

        for (i = 0; i < bw; i++) {

            for (j = 0; j < bh; j++) {

                if (bitmap.getPixel(i, j) != Color.TRANSPARENT) {
                    if ((0 + i) < lft)

                        lft = 0 + i;

                    if ((bw - i) < rgt)

                        rgt = bw - i;

                    if ((0 + j) < top)

                        top = 0 + j;

                    if ((bh - j) < btm)

                        btm = bh - j;

                }

            }

        }

        Log.d("Trimed bitmap","left:"+ lft+" right:"+ rgt+" top:"+ top+" bottom:"+ btm);
        bitmap = Bitmap.createBitmap(bitmap, lft, top, bw - lft - rgt, bh - top - btm);

        return bitmap;

    }


    /**
     * The arguments are height first, then width. A 200x100 bitmap with newHeight 50 and newWidth
     * 100 gets a scale of 0.5 on both axes. Unequal ratios stretch the image, and filter=false
     * skips bilinear smoothing.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

        int width = bm.getWidth();

        int height = bm.getHeight();

        float scaleWidth = ((float) newWidth) / width;

        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }




    /**
     * Shadow offsets move in steps of 4 and accumulate in one shared field. Three right presses
     * from 0 give 12, and that value goes to every text with a visible border, whatever offset
     * those texts had before.
     */
    private void setRightShadow() {
        leftRightShadow=leftRightShadow+4;
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {
                    ((AutofitTextRel) nextChild).setLeftRightShadow(leftRightShadow);
                }

            }
        }
    }

    /**
     * "mounted" is the value of Environment.MEDIA_MOUNTED. Without mounted external storage, the
     * app-internal files directory is returned instead.
     */
    public static File GetFileDir_new(Context context) {

        if ("mounted".equals(Environment.getExternalStorageState())) {
            return context.getExternalFilesDir(null);
        } else {
            return context.getFilesDir();
        }
    }

    /**
     * Rebuilds the static cutimgList from scratch on every call and attaches a fresh adapter. The
     * static context must already be set, because the folder path is resolved through it.
     */
    public void cutImageList(){


        cutimgList=new ArrayList<String>();

        String theCountryPathstr=Environment.getExternalStorageDirectory().getPath()+"/"+context.getResources().getString(R.string.tempFolder);
        File cdddddsd=new File(theCountryPathstr);

        // listFiles returns null when the folder is missing or is not a directory. In that case no
        // adapter is attached and the strip keeps whatever it showed before.
        File[] files= cdddddsd.listFiles();

        if (files!=null) {
            for (int i = files.length-1; i >=0; i--) {
                String path= files[i].toString();
                File f = new File(path);
                Log.d(f.length()+"",f.length()+"");
                // Files of 1024 bytes or less are only logged and skipped. They stay on disk.
                if (f.length()<=1024) {
                    Log.i("Invalid Image","Delete Image");

                }else{
                    // The extension test uses contains on the whole path, so a folder name holding
                    // ".png" also matches. ".jpeg" is already covered by ".jpg".
                    if (f.toString().contains(".jpg")||f.toString().contains(".png")||f.toString().contains(".jpeg")){

                        cutimgList.add(path);
                    }    }
                System.out.println(path);
            }

            // Sorting after the loop makes the reverse scan order irrelevant. The final list is in
            // descending string order of the full paths.
            Collections.sort(cutimgList);
            Collections.reverse(cutimgList);
            cutImageAdapter = new CutImageAdapter(this,PasteActivity.this,cutimgList);
            cutRecyclearView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            cutRecyclearView.setHasFixedSize(true);
            cutRecyclearView.setAdapter(cutImageAdapter);
            cutImageAdapter.setItemClickCallback(new OnItemClickListner<Integer>() {
                @Override
                public void OnItemClickListner(View view, Integer position, Bitmap bitmap) {

                    // color_Type is set before addCutSticker runs, so that call already sees
                    // "colored".
                    color_Type ="colored";
                    addCutSticker(bitmap);

                }

            });
        }else{
            System.out.println("Empty Folder");
        }

    }

    /**
     * Mirror of setRightShadow. Repeated presses drive the offset below zero, for example -8 after
     * two presses from 0.
     */
    private void setLeftShadow() {
        leftRightShadow=leftRightShadow-4;

        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {
                    ((AutofitTextRel) nextChild).setLeftRightShadow(leftRightShadow);
                }

            }
        }

    }


    /**
     * Same stepping as setRightShadow, applied to the vertical offset in topBottomShadow.
     */
    private void setBottomShadow() {
        topBottomShadow=topBottomShadow+4;
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {
                    ((AutofitTextRel) nextChild).setTopBottomShadow(topBottomShadow);
                }

            }
        }

    }


    /**
     * Mirror of setBottomShadow. The vertical offset can go negative.
     */
    private void setTopShadow() {
        topBottomShadow=topBottomShadow-4;
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
             View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {
                    ((AutofitTextRel) nextChild).setTopBottomShadow(topBottomShadow);
                }

            }
        }

    }


    /**
     * All three picker dialogs open on bColor, whatever colour the selection currently has.
     * Cancelling only logs and changes nothing.
     */
    private void mainControlcolorPickerDialog(boolean supportsAlpha) {

        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override

            public void onOk(AmbilWarnaDialog dialog, int color) {


                 updateColor(color);
            }

            @Override

            public void onCancel(AmbilWarnaDialog dialog) {

                Log.e("PasteActivity", "onCancel: ");

            }

        });

        dialog.show();

    }

    /**
     * The OK result goes to updateShadow, so only text shadows change.
     */
    private void mainControlShadowPickerDialog(boolean supportsAlpha) {

        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override

            public void onOk(AmbilWarnaDialog dialog, int color) {


                updateShadow(color);
            }

            @Override

            public void onCancel(AmbilWarnaDialog dialog) {

                Log.e("PasteActivity", "onCancel: ");

            }

        });

        dialog.show();

    }
    /**
     * The OK result goes to updateBgColor, which also applies the current seekBar3 alpha.
     */
    private void mainControlBgPickerDialog(boolean supportsAlpha) {

        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override

            public void onOk(AmbilWarnaDialog dialog, int color) {


                updateBgColor(color);
            }

            @Override

            public void onCancel(AmbilWarnaDialog dialog) {

                Log.e("PasteActivity", "onCancel: ");

            }

        });

        dialog.show();

    }
    /**
     * The container is made visible before the slide-up starts, so the animation has something to
     * show.
     */
    private void showResContainer() {

        btn_up_down.animate().setDuration(500).start();

        btn_up_down.setBackgroundResource(R.drawable.textlib_down_bg);

        seekbar_container.setVisibility(View.VISIBLE);

        lay_StkrMain.startAnimation(animSlideUp);

        lay_StkrMain.requestLayout();

        lay_StkrMain.postInvalidate();

        lay_StkrMain.post(new Runnable() {

            public void run() {}

        });

    }

    /**
     * The slide-down starts before the container is set to GONE.
     */
    private void hideResContainer() {

        btn_up_down.animate().setDuration(500).start();

        btn_up_down.setBackgroundResource(R.drawable.textlib_up_bg);

        lay_StkrMain.startAnimation(animSlideDown);

        seekbar_container.setVisibility(View.GONE);

        lay_StkrMain.requestLayout();

        lay_StkrMain.postInvalidate();

        lay_StkrMain.post(new Runnable() {

            public void run() {}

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

            public void run() {}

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

            public void run() {}

        });

    }


    /**
     * A texture background clears bgColor to 0. The remembered texture and alpha come from the
     * last bordered text in child order.
     */
    private void setTextBgTexture(String mBgtexture) {
        getResources().getIdentifier(mBgtexture,
                "drawable", getPackageName());

        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setBgDrawable(mBgtexture);
                    ((AutofitTextRel) nextChild).setBgAlpha(seekBar3.getProgress());
                    bgColor=0;
                    ((AutofitTextRel)txt_stkr_rel.getChildAt(i)).getTextInfo().setBG_DRAWABLE(mBgtexture);
                    bgDrawable= ((AutofitTextRel) nextChild).getBgDrawable();
                    bgAlpha= seekBar3.getProgress();

                }

            }
        }


    }


    private void setTextFonts(String fontFile_) {

        fontName = fontFile_;
        int childCount = txt_stkr_rel.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);

            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setTextFont(fontFile_);

                }

            }
        }
    }

    private void setLetterApacing() {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).applyLetterSpacing(letterSpacing);
                }

            }
        }
    }


    private void setLineApacing() {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).applyLineSpacing(lineSpacing);
                }

            }
        }
    }

    private void setBoldFonts() {


        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setBoldFont();
                }

            }
        }
    }

    private void setCapitalFont() {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setCapitalFont();
                }

            }
        }
    }

    private void setUnderLineFont() {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setUnderLineFont();
                }

            }
        }
    }


    private void setItalicFont() {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setItalicFont();
                }

            }
        }
    }


    private void setLeftAlignMent() {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setLeftAlignMent();
                }

            }
        }
    }

    private void setCenterAlignMent() {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setCenterAlignMent();
                }

            }
        }
    }

    private void setRightAlignMent() {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setRightAlignMent();
                }

            }
        }
    }

    /**
     * i is a drawable resource id. The overlay views are made visible before decoding, so they
     * stay visible even if both decodes fail.
     */
    private void setBitmapOverlay(int i) {

        lay_filter.setVisibility(View.VISIBLE);
        trans_img.setVisibility(View.VISIBLE);
        try {
            Bitmap original = BitmapFactory.decodeResource(getResources(), i);

            trans_img.setImageBitmap(original);

        } catch (OutOfMemoryError e) {

            e.printStackTrace();
            // Retry with a downsampled decode sized to the smaller side of the layout
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode reads outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeResource(getResources(), i, options);

            BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
            // The sample size is chosen against the shorter side of main_rel. Its width and height
            // are 0 until layout, which changes the target.
            scaleOptions.inSampleSize  = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight,
                    main_rel.getWidth() < main_rel.getHeight() ? main_rel.getWidth() : main_rel.getHeight());

            options.inJustDecodeBounds = false;
            Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), i, scaleOptions);
            trans_img.setImageBitmap(bitmap1);

        }
    }






    /**
     * For text, the colour is applied and remembered, and the horizontal picker is moved to match,
     * so the picker follows the last bordered text. For stickers, the colour is recorded in
     * stkrColorSet and shown on the sticker picker.
     */
    private void updateColor(int color_) {

        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);

            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                        ((AutofitTextRel) nextChild).setTextColor(color_);
                        tColor=color_;
                        textColorSet=color_;
                        horizontalPicker.setSelectedColor(tColor);


                }

            }

            if (nextChild instanceof ResizableStickerView) {
                if (((ResizableStickerView) nextChild).getBorderVisbilty()) {

                    stkrColorSet=color_;
                    horizontalPickerColor.setSelectedColor(color_);

                }

            }
        }

    }


    /**
     * Only text views take a shadow colour. shadowColor ends up as the colour applied to the last
     * bordered text.
     */
    private void updateShadow(int color_) {

        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setTextShadowColor(color_);

                    shadowColor = color_;

                }

            }
        }

    }



    /**
     * A solid colour resets bgDrawable to "0", so only one of texture or colour is remembered at a
     * time. Alpha is taken from seekBar3 before the colour is applied.
     */
    private void updateBgColor( int color_) {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {


                    ((AutofitTextRel) nextChild).setBgAlpha(seekBar3.getProgress());
                    ((AutofitTextRel) nextChild).setBgColor(color_);
                    bgColor=color_;
                    bgDrawable="0";

                }

            }
        }



    }


    /**
     * Direction must be exactly "incrX", "decX", "incrY" or "decY". Any other string moves
     * nothing. Both bordered text views and bordered stickers are moved by one step.
     */
    private void updatePositionSticker(String direction) {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    if (direction.equals("incrX")){
                        ((AutofitTextRel) nextChild).incrX();

                    }  if (direction.equals("decX")){

                        ((AutofitTextRel) nextChild).decX();


                    }if(direction.equals("incrY")){

                        ((AutofitTextRel) nextChild).incrY();

                    }if(direction.equals("decY")){

                        ((AutofitTextRel) nextChild).decY();

                    }
                }

            }

            if (nextChild instanceof ResizableStickerView) {
                if (((ResizableStickerView) nextChild).getBorderVisbilty()) {


                    if (direction.equals("incrX")){

                        ((ResizableStickerView) nextChild).incrX();

                    }  if (direction.equals("decX")){

                        ((ResizableStickerView) nextChild).decX();


                    }if(direction.equals("incrY")){

                        ((ResizableStickerView) nextChild).incrY();


                    }if(direction.equals("decY")){

                        ((ResizableStickerView) nextChild).decY();


                    }


                }

            }

        }

    }


    /**
     * Clears and hides the view-all frame. The method always returns false.
     */
    @SuppressLint("WrongConstant")
    private boolean closeViewAll() {

        mViewAllFrame.removeAllViews();
        mViewAllFrame.setVisibility(View.GONE);

        return false;
    }
    /**
     * Persists every child of txt_stkr_rel in its current child order. ORDER is the child index,
     * so the stacking order can be rebuilt from it.
     */
    private void saveComponent1(long templateId, DatabaseHandler dbHander) {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = txt_stkr_rel.getChildAt(i);
            if (childView instanceof AutofitTextRel) {
                TextInfo textInfo = ((AutofitTextRel) childView).getTextInfo();
                // The long template id is narrowed to int, so ids beyond the int range wrap.
                textInfo.setTEMPLATE_ID((int) templateId);
                textInfo.setORDER((int) i);
                textInfo.setTYPE("TEXT");
                dbHander.insertTextRow(textInfo);
            } else {
                // Every child that is not an AutofitTextRel goes through saveShapeAndSticker with
                // the same index i, so text and stickers share one ORDER sequence.
                saveShapeAndSticker(templateId, i, 9072, dbHander);
            }
        }
    }
}
