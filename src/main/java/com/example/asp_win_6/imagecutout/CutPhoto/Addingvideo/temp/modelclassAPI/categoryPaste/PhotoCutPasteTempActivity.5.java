package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;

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
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Toast;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.create.BlurOperationAsync;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.utils.Constants;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoCutPasteTempActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker, ThumbnailCallback {
    public static PhotoCutPasteTempActivity activity;
    /**
     * This static holds the most recent background bitmap set by setImageBitmapAndResizeLayout.
     */
    public static Bitmap imgBtmap;
    public static SeekBar seek_tailys;
    boolean OneShow = true;
    BitmapFactory.Options options = new BitmapFactory.Options();
    ArrayList<String> uriArry = new ArrayList<>();
    float yAtLayoutCenter = -1;
    float parentY;
    float screenHeight;
    float screenWidth;
    private Bitmap bitmap;
    private RelativeLayout center_rel;
    private RelativeLayout main_rel;
    private int min = 0;
    private int count_stkr = 7;
    private int curTileId = 0;
    public static ImageView background_img;
    ImageView background_blur;
    ImageView guideline;
    private float wr = 1.0f;
    private float hr = 1.0f;
    String temp_path = "";

    ScrollView lay_scroll;
    RelativeLayout lay_handletails;
    LinearLayout lay_sticker;
    String hex;
    Bitmap finalImage;
    boolean isforegroundselected=false;
    /**
     * The returned bitmap is the view's drawing cache, which is left enabled, so it reflects the
     * view as last drawn.
     */
    public Bitmap getAllMainbitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap snapshot = view.getDrawingCache();
        Log.e("PasteTempActivity", "onClick: " + snapshot);
        return snapshot;
    }


    @Override
    public void onEditCompleted() {
        if(isforegroundselected==true) {
            // The filter gets its own mutable ARGB_8888 copy, so the shared source bitmap stays
            // unfiltered. All three stored values are applied together here.
            Bitmap resizedbmapsavvedbitmap = Constants.autoditect.copy(Bitmap.Config.ARGB_8888, true);
            Filter myFilter = new Filter();
            myFilter.addSubFilter(new BrightnessSubFilter(brightnessFinal));
            myFilter.addSubFilter(new ContrastSubFilter(contrastFinal));
            myFilter.addSubFilter(new SaturationSubfilter(saturationFinal));
            finalImage = myFilter.processFilter(resizedbmapsavvedbitmap);
        }else{
            // The background result is rebuilt from photocut at screen size, not from the preview
            // bitmap.
            Bitmap resizedbmapsavvedbitmap = ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight).copy(Bitmap.Config.ARGB_8888, true);
            Filter myFilter = new Filter();
            myFilter.addSubFilter(new BrightnessSubFilter(brightnessFinal));
            myFilter.addSubFilter(new ContrastSubFilter(contrastFinal));
            myFilter.addSubFilter(new SaturationSubfilter(saturationFinal));
            finalImage = myFilter.processFilter(resizedbmapsavvedbitmap);
        }

    }




   /**
    * The starting values leave the image unchanged: brightness offset 0, contrast and saturation
    * factor 1.0.
    */
   int  brightnessFinal = 0;

    float saturationFinal = 1.0f;

    float contrastFinal = 1.0f;
    boolean isbrightnessfilterclicked = false;
    boolean iscontrastfilterclicked = false;
    boolean isopacityfilterclicked =false;
    boolean isfilterapply = false;

    @Override
    public void onBrightnessChanged(int value) {
     if(isforegroundselected==true) {
         this.brightnessFinal = value;
         // Exactly one filter flag is set and isfilterapply is cleared before the task starts.
         isbrightnessfilterclicked = true;
         iscontrastfilterclicked = false;
         isopacityfilterclicked = false;
         isfilterapply = false;
         LongOperation filterOperation = new LongOperation();
         filterOperation.execute("");
     }else{
            // The preview applies only brightness to a fresh copy of photocut, so slider changes
            // do not stack here. Contrast and saturation reach the image only in onEditCompleted.
            this.brightnessFinal = value;
            Filter myFilter = new Filter();
            myFilter.addSubFilter(new BrightnessSubFilter(value));

            background_img.setImageBitmap(myFilter.processFilter(ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight).copy(Bitmap.Config.ARGB_8888, true)));

        }
    }

    @Override
    public void onSaturationChanged(float value, int value2) {
        // Saturation always goes to the background image, whatever isforegroundselected is.
        this.saturationFinal = value;
        Filter myFilter = new Filter();
        myFilter.addSubFilter(new SaturationSubfilter(value));
        background_img.setImageBitmap(myFilter.processFilter(ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight).copy(Bitmap.Config.ARGB_8888, true)));
    }

    @Override
    public void onContrastChanged(float value) {
        if(isforegroundselected==true) {
            this.contrastFinal = value;
            isbrightnessfilterclicked = false;
            iscontrastfilterclicked = true;
            isfilterapply = false;
            isopacityfilterclicked = false;
            LongOperation filterOperation = new LongOperation();
            filterOperation.execute("");
        }else{
        this.contrastFinal = value;
        Filter myFilter = new Filter();
        myFilter.addSubFilter(new ContrastSubFilter(value));
        background_img.setImageBitmap(myFilter.processFilter(ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight).copy(Bitmap.Config.ARGB_8888, true)));
    }
    }


    String frame_Name="";
    private void drawBackgroundImage(String check, String position, String catePos, String Create_status) {
        lay_sticker.setVisibility(View.GONE);
        Bitmap bmap = null;
          // parseInt throws NumberFormatException on a non-numeric position, even when catePos is
          // "no".
          int positon = Integer.parseInt(position);
        if (catePos.equals("no")) {
        } else {




                if (catePos.equals("Background")) {
                    Log.e("Positinofbg","==="+positon);
                    lay_handletails.setVisibility(View.GONE);
                    // frame_Name records which background was chosen as "b" plus the position,
                    // e.g. "b3".
                    frame_Name = "b" + String.valueOf(positon);
                    temp_path = "";
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.Options options1 = new BitmapFactory.Options();
                    // first decode only reads the image bounds
                    bmap = BitmapFactory.decodeResource(getResources(), Constants.Imageid0[positon], options);
                    // The sample size is chosen against the shorter screen side. The second decode
                    // uses options1, so it returns pixels, not just bounds.
                    options1.inSampleSize = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight, (int) (screenWidth < screenHeight ? screenWidth : screenHeight));
                    options.inJustDecodeBounds = false;
                    bmap = BitmapFactory.decodeResource(getResources(), Constants.Imageid0[positon], options1);
                    bitmapRatio(check, catePos, bmap, Create_status);
                } else if (catePos.equals("Color")) {
                    lay_handletails.setVisibility(View.GONE);
                    String hex2 = hex;
                    temp_path = "";

                    // A Color background is always a 500x650 bitmap before cropping and resizing.
                    bmap = Bitmap.createBitmap(500, 650, Bitmap.Config.ARGB_8888);
                    // Color.parseColor throws IllegalArgumentException if hex is not a valid hex
                    // colour.
                    bmap.eraseColor(Color.parseColor("#" + hex2));
                    bitmapRatio(check, catePos, bmap, Create_status);
                } else if (catePos.equals("Temp_Path")) {
                    // An empty check clears frame_Name, so no template name is recorded.
                    if (check.equals("")) {
                        frame_Name = "";
                    } else {
                        frame_Name = "b" + String.valueOf(positon);
                    }


                    File mFileTemp;
                    File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                    // mkdirs runs only when the directory is missing. If it fails, the user sees a
                    // toast and nothing is drawn.
                    if (storageDir.exists() || storageDir.mkdirs()) {
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                        if (!file.exists()) {

                            if (Create_status.equals("nonCreated")) {

                                uriArry.clear();
                                // In the "nonCreated" case the path is picked by indexing the
                                // directory listing with position. An index past the number of
                                // files throws IndexOutOfBoundsException.
                                for (File f : file.listFiles()) {
                                    uriArry.add(f.getAbsolutePath());
                                }
                                temp_path = uriArry.get(positon);
                            }
                            mFileTemp = new File(temp_path);
                            if (mFileTemp.exists()) {
                                try {
                                    // The resample target is the longer screen side, unlike the
                                    // "Background" branch, which uses the shorter side.
                                    bmap = ImageUtils.getResampleImageBitmap(Uri.parse(temp_path), PhotoCutPasteTempActivity.this, (int) (screenWidth > screenHeight ? screenWidth : screenHeight));
                                    bitmapRatio(check, "Temp_Path", bmap, Create_status);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // With a ratio but no file on disk, the background is fetched by
                                // its file name without ".png".
                                if (!check.equals("")) {


                                    String name = mFileTemp.getName().replace(".png", "");
                                    new SavebackgrundAsync().execute(name, check, "Temp_Path", Create_status);
                                } else {
                                    // OneShow limits the missing-template dialog to once per
                                    // activity instance.
                                    if (OneShow) {
                                        errorDialogTempInfo();
                                        OneShow = false;
                                    }
                                }


                            }

                        } else if (count_stkr == 7) {


                            if (Create_status.equals("nonCreated")) {
                                uriArry.clear();
                                for (File f : file.listFiles()) {
                                    uriArry.add(f.getAbsolutePath());
                                }
                                temp_path = uriArry.get(positon);
                            }
                            mFileTemp = new File(temp_path);
                            if (mFileTemp.exists()) {
                                try {
                                    bmap = ImageUtils.getResampleImageBitmap(Uri.parse(temp_path), PhotoCutPasteTempActivity.this, (int) (screenWidth > screenHeight ? screenWidth : screenHeight));
                                    bitmapRatio(check, "Temp_Path", bmap, Create_status);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }


                            } else {
                                if (check.equals("")) {
                                    if (OneShow) {
                                        errorDialogTempInfo();
                                        OneShow = false;
                                    }
                                }
                            }


                        } else {

                            if (Create_status.equals("nonCreated")) {
                                uriArry.clear();
                                for (File f : file.listFiles()) {
                                    uriArry.add(f.getAbsolutePath());
                                }
                                temp_path = uriArry.get(positon);
                            }

                            mFileTemp = new File(temp_path);
                            if (mFileTemp.exists()) {
                                try {
                                    bmap = ImageUtils.getResampleImageBitmap(Uri.parse(temp_path), PhotoCutPasteTempActivity.this, (int) (screenWidth > screenHeight ? screenWidth : screenHeight));
                                    bitmapRatio(check, "Temp_Path", bmap, Create_status);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                if (!check.equals("")) {
                                    String name = mFileTemp.getName().replace(".png", "");
                                    new SavebackgrundAsync().execute(name, check, "Temp_Path", Create_status);
                                } else {
                                    if (OneShow) {
                                        errorDialogTempInfo();
                                        OneShow = false;
                                    }
                                }
                            }

                        }
                    } else {
                        Log.d("", "Can't create directory to save image.");
                        Toast.makeText(this, getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
                    }

                }



        }
    }

    /**
     * An empty check leaves bmap uncropped. An unknown ratio string sets it to null before the
     * resize.
     */
    private void bitmapRatio(String check, String bitmap, Bitmap bmap, String create_status) {
        if (!check.equals("")) {
            if (check.equals("1:1")) {
                bmap = cropInRatio(bmap, 1, 1);
            } else if (check.equals("16:9")) {
                bmap = cropInRatio(bmap, 16, 9);
            } else if (check.equals("9:16")) {
                bmap = cropInRatio(bmap, 9, 16);
            } else if (check.equals("4:3")) {
                bmap = cropInRatio(bmap, 4, 3);
            } else if (check.equals("3:4")) {
                bmap = cropInRatio(bmap, 3, 4);
            } else {
                bmap = null;
            }

        }

        // Only the "Texture" value is tiled, using curTileId and seek_tailys. create_status only
        // selects which blur task runs afterwards.
        if (create_status.equals("created")) {
            if (bitmap.equals("Texture")) {
                Bitmap res_bitmap = ImageUtils.resizeBitmap(bmap, (int) screenWidth, (int) screenHeight);
                Bitmap bmap2 = Constants.getTiledBitmap(PhotoCutPasteTempActivity.this, curTileId, res_bitmap, seek_tailys);
                setImageBitmapAndResizeLayout(bmap2, "created");
            } else {
                Bitmap res_bitmap = ImageUtils.resizeBitmap(bmap, (int) screenWidth, (int) screenHeight);
                setImageBitmapAndResizeLayout(res_bitmap, "created");
            }
        } else {
            if (bitmap.equals("Texture")) {
                Bitmap res_bitmap = ImageUtils.resizeBitmap(bmap, (int) screenWidth, (int) screenHeight);
                Bitmap bmap2 = Constants.getTiledBitmap(PhotoCutPasteTempActivity.this, curTileId, res_bitmap, seek_tailys);
                setImageBitmapAndResizeLayout(bmap2, "nonCreated");
            } else {
                Bitmap res_bitmap = ImageUtils.resizeBitmap(bmap, (int) screenWidth, (int) screenHeight);
                setImageBitmapAndResizeLayout(res_bitmap, "nonCreated");


            }
        }

    }

    public Bitmap cropInRatio(Bitmap src, int xFactor, int yFactor) {
        float width = src.getWidth();
        float height = src.getHeight();
        Bitmap b1 = null, b3 = null;
        float newHeight = getnewHeight(xFactor, yFactor, width, height);
        float newWidth = getnewWidth(xFactor, yFactor, width, height);
        // If neither dimension shrinks and they don't both equal the source, b1 and b3 stay null
        // and null is returned. A width crop is centred: for a 1000x800 source and a newWidth of
        // 800, x is 100, so columns 100 to 899 are kept.
        if (newWidth <= width && newWidth < width) {

            float x = (width - newWidth) / 2;
            b1 = Bitmap.createBitmap(src, (int) x, 0, (int) newWidth, (int) height);


        }
        // The height crop is taken from src at full width. b1 is returned only when the height is
        // left unchanged.
        if (newHeight <= height && newHeight < height) {

            float y = (height - newHeight) / 2;
            b3 = Bitmap.createBitmap(src, 0, (int) y, (int) width, (int) newHeight);
        } else {
            b3 = b1;
        }
        if (newWidth == width && newHeight == height) {
            return src;
        }

        return b3;
    }
    /**
     * main_rel takes the bitmap's exact size, and imgBtmap keeps the last background shown.
     */
    private void setImageBitmapAndResizeLayout(final Bitmap resizedBitmap, String status) {
        main_rel.getLayoutParams().width = resizedBitmap.getWidth();
        main_rel.getLayoutParams().height = resizedBitmap.getHeight();
        main_rel.postInvalidate();
        main_rel.requestLayout();
        background_img.setImageBitmap(resizedBitmap);
        imgBtmap = resizedBitmap;
        // The guideline size comes from main_rel after its next layout pass. Reading main_rel's
        // width here would still give the old size.
        main_rel.post(new Runnable() {


            @Override
            public void run() {
                guideline.setImageBitmap(Constants.guidelines_bitmap(PhotoCutPasteTempActivity.activity, main_rel.getWidth(),
                        main_rel.getHeight()));

                // This second post runs after the scroll view has been laid out, so its on-screen
                // position is current. yAtLayoutCenter stays -1 until then.
                lay_scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        lay_scroll.getLocationOnScreen(location);
                        parentY = location[1];
                        yAtLayoutCenter = parentY;
                    }
                });
            }
        });

        Bitmap mutableBitmap = resizedBitmap;
        try {
            float sticker_width_saved = resizedBitmap.getWidth();
            float sticker_height_saved = resizedBitmap.getHeight();

            // wr and hr scale from the background bitmap to center_rel. For example, a 1080-wide
            // bitmap resized to 540 gives wr 0.5. If the resize throws, the previous ratios are
            // kept and the unscaled bitmap is blurred.
            mutableBitmap = ImageUtils.resizeBitmap(resizedBitmap, center_rel.getWidth(), center_rel.getHeight());

            float x_bitmapSize = mutableBitmap.getWidth();
            float y_bitmapSize = mutableBitmap.getHeight();
            wr = x_bitmapSize / sticker_width_saved;
            hr = y_bitmapSize / sticker_height_saved;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The blur layer is shown only when min is non-zero, but the blur task runs either way.
        if (min != 0) {
            background_blur.setVisibility(View.VISIBLE);
        } else {
            background_blur.setVisibility(View.GONE);
        }




        // "created" uses BlurOperationTwoAsync, and any other status uses BlurOperationAsync.
        if (status.equals("created")) {
            BlurOperationTwoAsync blurOperationTwoAsync = new BlurOperationTwoAsync(PhotoCutPasteTempActivity.this, mutableBitmap, background_blur);
            blurOperationTwoAsync.execute("");
        } else {
            BlurOperationAsync blurOperation = new BlurOperationAsync(PhotoCutPasteTempActivity.this, mutableBitmap, background_blur);
            blurOperation.execute("");
        }

    }
}
