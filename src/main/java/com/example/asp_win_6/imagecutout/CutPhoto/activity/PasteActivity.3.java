package com.example.asp_win_6.imagecutout.CutPhoto.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.utils.Constants;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PasteActivity extends PhotoCutBaseActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker {


    /**
     * Cleared once the temp-info dialog has been shown, so that the dialog appears only once.
     */
    boolean OneShow = true;
    private Bitmap bitmap;
    ImageView guideline;


    private LinearLayout lay_fonts_style, lay_fonts_Spacing, lay_fonts_Curve;
    private LinearLayout layControlsControl;
    private LinearLayout hsv;
    private ImageView imgTextControl, imgShadowControl;
    private TextView txtTextControls, txtShadowControl;
    private LinearLayout layFontsControl;
    private TextView txtFontsControl, txt_fonts_Style, txt_fonts_Spacing, txt_fonts_curve;
    private ImageView imgFontControl, imgFontStyle, imgFontSpacing, imgFontCurve;
    private LinearLayout layColorsControl;
    private ImageView imgColorControl, imgEffect, imgFilter;
    private TextView txtColorsControl;
    private LinearLayout layShadowControl;
    private LinearLayout layBackgndControl;
    private ImageView imgBackgroundControl;
    private TextView txtBgControl, txtEffectText, txtFilterText;
    private ImageView btnBoldFont,btnCapitalFont,btnUnderlineFont,btnItalicFont,btnAlignMentFont,btnCenterFont,btnRightFont;
    ImageView btnEditControlColor,btnEditControlShadowColor,btnEditControlBg;
    private LinearLayout btnLayoutFilter, btnLayoutEffect;
    private LinearLayout layoutEffectView, layoutFilterView;
    private RelativeLayout layoutShadow,layoutShadow1,layoutShadow2;
    private ImageView btnShadowTabChange,shadowtab_normal,shadowtab_selected;
    File file;
    String file2;
    String hex;
    ImageView btnShadowLeft,btnShadowRight,btnShadowTop,btnShadowBottom;
    ImageView background_blur;
    public static ImageView background_img;
    LinearLayout lay_sticker;
    String frame_Name = "";
    BitmapFactory.Options options = new BitmapFactory.Options();
    /**
     * Path of the file currently used as background. It is cleared for resource and colour
     * backgrounds.
     */
    String temp_path = "";
    /**
     * Directory listing that drawBackgroundImage indexes by position. It is rebuilt on every
     * "nonCreated" call.
     */
    ArrayList<String> uriArry = new ArrayList<>();

    RelativeLayout lay_handletails;
    float screenHeight, screenWidth;
    public static PasteActivity activity;

    /**
     * Starts at 7, which selects the count_stkr branch in drawBackgroundImage.
     */
    private int count_stkr = 7;
    private int curTileId = 0;
    private int min = 0;

    private RelativeLayout main_rel;
    public static Bitmap imgBtmap;
    private File f = null;
    /**
     * Scale from the background bitmap to its resized copy. Both start at 1 until a bitmap is set.
     */
    private float hr = 1, wr = 1;
    public static SeekBar seek_tailys;

    /**
     * Binds the text, shadow and effect controls. It must run after the content view is set,
     * because findViewById returns null before that.
     */
    private void findView() {
        layControlsControl=findViewById(R.id.lay_controls_control);
        hsv=findViewById(R.id.layHint);
        imgTextControl = (ImageView)findViewById(R.id.imgTextControl);
        txtTextControls =  (TextView)findViewById(R.id.txt_text_controls);
        layFontsControl = (LinearLayout)findViewById(R.id.lay_fonts_control);
        imgFontControl = (ImageView)findViewById(R.id.imgFontControl);
        txtFontsControl = (TextView)findViewById(R.id.txt_fonts_control);
        lay_fonts_style = (LinearLayout)findViewById(R.id.lay_fonts_style);
        imgFontStyle = (ImageView)findViewById(R.id.imgFontStyle);
        txt_fonts_Style = (TextView)findViewById(R.id.txt_fonts_Style);
        lay_fonts_Spacing = (LinearLayout)findViewById(R.id.lay_fonts_Spacing);
        imgFontSpacing = (ImageView)findViewById(R.id.imgFontSpacing);
        txt_fonts_Spacing = (TextView)findViewById(R.id.txt_fonts_Spacing);
        lay_fonts_Curve = (LinearLayout)findViewById(R.id.lay_fonts_Curve);
        imgFontCurve = (ImageView)findViewById(R.id.imgFontCurve);
        txt_fonts_curve = (TextView)findViewById(R.id.txt_fonts_curve);
        layColorsControl = (LinearLayout)findViewById(R.id.lay_colors_control);
        imgColorControl = (ImageView)findViewById(R.id.imgColorControl);
        txtColorsControl =  (TextView)findViewById(R.id.txt_colors_control);
        layShadowControl = (LinearLayout)findViewById(R.id.lay_shadow_control);
        imgShadowControl = (ImageView)findViewById(R.id.imgShadowControl);
        txtShadowControl =  (TextView)findViewById(R.id.txt_shadow_control);
        layBackgndControl = (LinearLayout)findViewById(R.id.lay_backgnd_control);
        imgBackgroundControl = (ImageView)findViewById(R.id.imgBackgroundControl);
        txtBgControl =  (TextView)findViewById(R.id.txt_bg_control);
        btnBoldFont=(ImageView)findViewById(R.id.btnBoldFont);
        btnCapitalFont=(ImageView)findViewById(R.id.btnCapitalFont);
        btnUnderlineFont=(ImageView)findViewById(R.id.btnUnderlineFont);
        btnItalicFont=(ImageView)findViewById(R.id.btnItalicFont);
        btnAlignMentFont=(ImageView)findViewById(R.id.btnAlignMentFont);
        btnCenterFont=(ImageView)findViewById(R.id.btnCenterFont);
        btnRightFont=(ImageView)findViewById(R.id.btnRightFont);
        btnEditControlColor=(ImageView) findViewById(R.id.btnEditControlColor);
        btnEditControlShadowColor=(ImageView) findViewById(R.id.btnEditControlShadowColor);
        btnEditControlBg=(ImageView)findViewById(R.id.btnEditControlBg);
        btnShadowLeft=(ImageView)findViewById(R.id.btnShadowLeft);
        btnShadowRight=(ImageView)findViewById(R.id.btnShadowRight);
        btnShadowTop=(ImageView)findViewById(R.id.btnShadowTop);
        btnShadowBottom=(ImageView)findViewById(R.id.btnShadowBottom);
        imgEffect = (ImageView)findViewById(R.id.btnViewEffectLayout);
        imgFilter = (ImageView)findViewById(R.id.btnFilterLayout);
        txtEffectText = (TextView) findViewById(R.id.txtEffectText);
        txtFilterText = (TextView) findViewById(R.id.txtFilterText);

        btnLayoutFilter = (LinearLayout)findViewById(R.id.btnLayoutFilter);
        btnLayoutEffect = (LinearLayout)findViewById(R.id.btnLayoutEffect);
        layoutEffectView = (LinearLayout)findViewById(R.id.layoutEffectView);
        layoutFilterView = (LinearLayout)findViewById(R.id.layoutFilterView);

        btnShadowTabChange = (ImageView)findViewById(R.id.btnShadowTabChange);
        shadowtab_normal = (ImageView)findViewById(R.id.shadowtab_normal);
        shadowtab_selected = (ImageView)findViewById(R.id.shadowtab_selected);
        layoutShadow = (RelativeLayout)findViewById(R.id.layoutShadow);

        layoutShadow1 = (RelativeLayout)findViewById(R.id.layoutShadow1);
        layoutShadow2 = (RelativeLayout)findViewById(R.id.layoutShadow2);
    }

    /**
     * Loads a background by type and passes it to bitmapRatio. pos is parsed before the type is
     * checked, so it must be numeric even for "no"; otherwise Integer.parseInt throws
     * NumberFormatException. The "no" type only hides the sticker layout.
     */
    private void drawBackgroundImage(final String srt2, String pos, String type, final String switch_state){
        lay_sticker.setVisibility(View.GONE);
        int position = Integer.parseInt(pos);
        if(type.equals("no")){

        }else if(type.equals("Background")){
            Log.e("Positinofbg","==="+position);
            lay_handletails.setVisibility(View.GONE);
            frame_Name = "b"+ String.valueOf(position);
            temp_path = "";
            // This is a two-pass decode. The first pass only reads the source size into options
            // without allocating pixels. The sample size then comes from that size and the shorter
            // screen side.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), Constants.Imageid0[position], options);
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight, (int)(screenWidth < screenHeight ? screenWidth : screenHeight));
            options.inJustDecodeBounds = false;
            // The actual decode uses options1, which holds only the sample size.
            bitmapRatio(srt2,type,BitmapFactory.decodeResource(getResources(), Constants.Imageid0[position], options1),switch_state);
        }else if(type.equals("Color")){
            lay_handletails.setVisibility(View.GONE);
            temp_path ="";
            String hex_temp = this.hex;
            // A colour background is a fixed 500x650 bitmap. hex must be set to hex digits without
            // a leading '#'; otherwise Color.parseColor throws IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap( 500, 650, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#"+hex_temp));
            bitmapRatio(srt2,type,bitmap,switch_state);
        }else if(type.equals("Temp_Path")){
            // An empty ratio clears frame_Name.
            if(srt2.equals("")){
                frame_Name = "";
            }else{
                frame_Name = "b"+ String.valueOf(position);
            }
            File directory = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
            // Any failure to find or create the directory ends in a toast, and no background is
            // set.
            if (directory.exists() || directory.mkdirs())
            {
                File f = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                if (!f.exists())
                {
                    // For "nonCreated" the file list is rebuilt from the directory and position
                    // picks an entry. File.listFiles gives no ordering, returns null if the
                    // directory cannot be read, and get throws if position is not below the entry
                    // count. For "created", the temp_path from an earlier call is reused.
                    if(switch_state.equals("nonCreated"))
                    {
                        uriArry.clear();
                        for (File child : f.listFiles()) {
                            uriArry.add(child.getAbsolutePath());
                        }
                        temp_path = uriArry.get(position);
                    }
                    // An empty temp_path never exists, so it falls through to the branch below.
                    File f2 = new File(temp_path);
                    if (f2.exists())
                    {
                        try
                        {
                            // Background images are sampled against the longer screen side, unlike
                            // the resource branch, which uses the shorter side.
                            Bitmap btm = ImageUtils.getResampleImageBitmap(Uri.parse(temp_path), PasteActivity.this, (int) (screenWidth > screenHeight ? screenWidth : screenHeight));
                            bitmapRatio(srt2,"Temp_Path",btm,switch_state);
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }else
                    {
                        // A missing file is only handed to SavebackgrundAsync when a ratio is set.
                        // The .png suffix is removed from the name, so "bg3.png" becomes "bg3".
                        if (!srt2.equals("")){
                            String file = f2.getName();
                            String trims = file.replace(".png", "");
                            new SavebackgrundAsync().execute(trims,srt2,"Temp_Path",switch_state);

                        }else {
                            // OneShow is cleared after the first dialog, so later failures in this
                            // activity stay silent.
                            if(OneShow){
                                errorDialogTempInfo();
                                OneShow = false;
                            }
                        }

                    }
                }
                else if (count_stkr==7){
                    if(switch_state.equals("nonCreated"))
                    {
                        uriArry.clear();
                        for (File child : f.listFiles()) {
                            uriArry.add(child.getAbsolutePath());
                        }
                        temp_path = uriArry.get(position);
                    }

                    File f2 = new File(temp_path);
                    if (f2.exists())
                    {
                        try
                        {
                            Bitmap btm = ImageUtils.getResampleImageBitmap(Uri.parse(temp_path), PasteActivity.this, (int) (screenWidth > screenHeight ? screenWidth : screenHeight));
                            bitmapRatio(srt2,"Temp_Path",btm,switch_state);
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }else
                    {
                        if (srt2.equals("")){
                            if(OneShow){
                                errorDialogTempInfo();
                                OneShow = false;
                            }
                        }

                    }
                }else{
                    if(switch_state.equals("nonCreated"))
                    {
                        uriArry.clear();
                        for (File child : f.listFiles()) {
                            uriArry.add(child.getAbsolutePath());
                        }
                        temp_path = uriArry.get(position);
                    }
                    File f2 = new File(temp_path);
                    if (f2.exists())
                    {
                        try
                        {
                            Bitmap btm = ImageUtils.getResampleImageBitmap(Uri.parse(temp_path), PasteActivity.this, (int) (screenWidth > screenHeight ? screenWidth : screenHeight));
                            bitmapRatio(srt2,"Temp_Path",btm,switch_state);
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }else
                    {
                        if (!srt2.equals("")){
                            String file = f2.getName();
                            String trims = file.replace(".png", "");
                            new SavebackgrundAsync().execute(trims,srt2,"Temp_Path",switch_state);

                        }else {
                            if(OneShow){
                                errorDialogTempInfo();
                                OneShow = false;
                            }
                        }

                    }
                }
            }else
            {
                Log.d("", "Can't create directory to save image.");
                Toast.makeText(PasteActivity.this, getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Crops to the named ratio, scales to the screen and hands the result on. An empty ratio keeps
     * the bitmap uncropped. Any other unlisted ratio string makes the bitmap null before
     * resizeBitmap is called.
     */
    private void bitmapRatio(String srt2, String type, Bitmap bitmap2, String switch_state){
        if(!srt2.equals("")){
            if(srt2.equals("1:1")){
                bitmap2 = cropInRatio(bitmap2,1,1);
            }else if (srt2.equals("16:9")){
                bitmap2 = cropInRatio(bitmap2,16,9);
            }else if (srt2.equals("9:16")){
                bitmap2 = cropInRatio(bitmap2,9,16);
            }else if (srt2.equals("4:3")){
                bitmap2 = cropInRatio(bitmap2,4,3);
            }else if (srt2.equals("3:4")){
                bitmap2 =cropInRatio(bitmap2,3,4);
            }else{
                bitmap2 = null;
            }
        }

        Bitmap reBitmap = ImageUtils.resizeBitmap(bitmap2, (int)screenWidth, (int)screenHeight);
         // The two branches differ only in the state string that is passed on. Only "Texture" is
         // tiled, using curTileId and the seek bar.
         if(switch_state.equals("created")){
             if(type.equals("Texture")){
                 setImageBitmapAndResizeLayout(Constants.getTiledBitmap(PasteActivity.this, curTileId, reBitmap, seek_tailys),"created");
             }else {
                 setImageBitmapAndResizeLayout(reBitmap,"created");
             }
        } else {
             if (type.equals("Texture")) {
                 setImageBitmapAndResizeLayout(Constants.getTiledBitmap(PasteActivity.this, curTileId, reBitmap, seek_tailys),"nonCreated");
             } else {
                 setImageBitmapAndResizeLayout(reBitmap,"nonCreated");
             }
        }
    }

    // Center-crops the bitmap to the given aspect ratio; returns the original when no crop is needed.
    public Bitmap cropInRatio(Bitmap bitmap, int vHeight, int vWidth) {
        int currentBitmapWidth = bitmap.getWidth();
        int currentBitmapHeight = bitmap.getHeight();

        float heightopp = currentBitmapHeight;
        float widthopp = currentBitmapWidth;
        float diffX;
        float diffY;

        Bitmap bitmap_new_nor_grap = null;
        float newHeight = getnewHeight(vHeight, vWidth, widthopp, heightopp);
        float newWidth = getnewWidth(vHeight, vWidth, widthopp, heightopp);

        // Crops width only when the target is narrower, taking an equal margin from each side. For
        // example, width 1000 and newWidth 800 give an x offset of 100. The float-to-int cast
        // truncates, so a margin of 101 starts at 50.
        if(newWidth > widthopp || newWidth == widthopp ) {

        }else{
            diffX = widthopp - newWidth;
            bitmap_new_nor_grap = Bitmap.createBitmap(bitmap, (int)(diffX/2), 0, (int)newWidth, (int)heightopp);
        }

        // Crops height the same way, centred vertically, using the original bitmap as the source.
        if(newHeight > heightopp || newHeight == heightopp){

        }else {
            diffY = heightopp - newHeight;
            bitmap_new_nor_grap = Bitmap.createBitmap(bitmap, 0, (int)(diffY/2), (int)widthopp, (int)newHeight);
        }

        // When no crop is needed, the same bitmap instance is returned rather than a copy.
        if(newWidth == widthopp && newHeight == heightopp){
            bitmap_new_nor_grap = bitmap;
        }
        return bitmap_new_nor_grap;
    }

    /**
     * Sizes main_rel to the bitmap, shows it and records it in imgBtmap. It then computes the
     * display scale and, for "created", starts the blur.
     */
    private void setImageBitmapAndResizeLayout(final Bitmap bitmap,String switchState){
        main_rel.getLayoutParams().width = bitmap.getWidth();
        main_rel.getLayoutParams().height = bitmap.getHeight();
        main_rel.postInvalidate();
        main_rel.requestLayout();
        background_img.setImageBitmap(bitmap);
        imgBtmap = bitmap;
        // Posted so that the guideline bitmap is built after main_rel has gone through layout at
        // its new size.
        main_rel.post(new Runnable() {
            @Override
            public void run() {
                guideline.setImageBitmap(Constants.guidelines_bitmap(activity, main_rel.getWidth(), main_rel.getHeight()));
            }
        });
        Bitmap mbm = null;
        try {
            float originalWidth = bitmap.getWidth();
            float originalHeight = bitmap.getHeight();
            // main_rel has not been laid out again yet, so getWidth and getHeight still report the
            // size from the last layout pass; before the first pass they are 0.
            mbm = ImageUtils.resizeBitmap(bitmap, main_rel.getWidth(), main_rel.getHeight());
            try {
                float newHeight = mbm.getHeight();
                float newWidth = mbm.getWidth();
                // wr and hr map background pixels to the resized copy. For example, a 1000-px-wide
                // bitmap resized to 500 gives wr = 0.5.
                wr = newWidth / originalWidth;
                hr = newHeight / originalHeight;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mbm = bitmap;
        }

        // The blur view is shown only while min is non-zero.
        if(min!=0){
            background_blur.setVisibility(View.VISIBLE);
        }
        else{
            background_blur.setVisibility(View.GONE);
        }

        // The blur is recomputed only for "created"; with "nonCreated", background_blur keeps its
        // current content.
        if (switchState.equals("created"))
        {
            new BlurOperationTwoAsync(PasteActivity.this, mbm, background_blur).execute("");
        }

    }
}
