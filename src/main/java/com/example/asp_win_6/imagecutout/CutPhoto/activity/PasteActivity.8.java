package com.example.asp_win_6.imagecutout.CutPhoto.activity;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.BindView;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.RecyclerTextBgAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.text.TextInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.utils.Constants;
import java.io.File;
import java.io.FileOutputStream;

import uz.shift.colorpicker.LineColorPicker;

public class PasteActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker {

    boolean checkMemory;
    File file;
    private String filename;


    private int processs;
    private View focusedView;
    private View focusedCopy = null;

    public static boolean isUpadted = false;


    ImageView guideline;

    // var for txt & stickrs
    private boolean editMode = false;

    RelativeLayout lay_color;
    private Animation animSlideDown;
    private Animation animSlideUp;

    int bgAlpha = 0;
    int bgColor = 0xFF000000;
    String bgDrawable = "0";

    private Bitmap bitmap;

    String fontName = "";
    float rotation = 0;

    int shadowColor = 0xFF000000;
    int shadowProg = 0;
    boolean showtailsSeek = false;

    int stkrColorSet = Color.parseColor("#ffffff");
    int tAlpha = 100;
    int tColor = 0xFFFFFFFF;
    int textColorSet = Color.parseColor("#ffffff");
    String hex;

    RelativeLayout lay_TextMain, lay_StkrMain;
    LinearLayout lay_sticker, lay_background;
    private LinearLayout lay_effects;
    private RelativeLayout main_rel;
    private RelativeLayout rel_music_structure;

    public static ImageView background_img;
    public static ImageView btn_layControls;

    public static FrameLayout lay_container;

    public static RelativeLayout txt_stkr_rel;
    RecyclerTextBgAdapter adaptor_txtBg;

    @BindView(R.id.llcut)
    LinearLayout llcut;

    String ratio;
    String position;
    String profile;


    float screenWidth, screenHeight;

    // color picker seek bar
    private LineColorPicker horizontalPickerColor;
    private SeekBar alphaSeekbar, hueSeekbar;
    private LineColorPicker horizontalPicker;


    private ImageView iv_text, iv_sticker, iv_effect, iv_userbackground, iv_background;

    SeekBar verticalSeekBar = null;
    private SeekBar seekBar_shadow, seekBar3;

    int leftRightShadow = 0, topBottomShadow = 0;



    //touch
    private void touchDown(View view, String from) {
        // Each new touch starts with both shadow offsets reset to 0.
        leftRightShadow = 0;
        topBottomShadow = 0;
        focusedView = view;
        // Only the "hideboder" caller clears every border first. The touch, scale and rotate
        // handlers in this class pass "viewboder" and keep the existing borders.
        if (from.equals("hideboder")) {
            removeImageViewControll();
        }
        hideSlideBar();
        if (view instanceof ResizableStickerView) {
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);

            ResizableStickerView stickerView = (ResizableStickerView) view;
            // Loads the sticker's colour, alpha and hue into the shared controls so they edit this
            // sticker rather than the previous one.
            stkrColorSet = stickerView.getColor();
            horizontalPickerColor.setSelectedColor(stkrColorSet);
            alphaSeekbar.setProgress(stickerView.getAlphaProg());
            hueSeekbar.setProgress(stickerView.getHueProg());
        }
        if (view instanceof AutofitTextRel) {
            oneTimeMoreOption();
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);

            AutofitTextRel autofitTextView = (AutofitTextRel) view;
            textColorSet = autofitTextView.getTextColor();
            horizontalPicker.setSelectedColor(textColorSet);
            fontName = autofitTextView.getFontName();
            tColor = autofitTextView.getTextColor();
            shadowColor = autofitTextView.getTextShadowColor();
            shadowProg = autofitTextView.getTextShadowProg();
            tAlpha = autofitTextView.getTextAlpha();

            bgDrawable = autofitTextView.getBgDrawable();
            bgAlpha = autofitTextView.getBgAlpha();

            rotation = view.getRotation();
            bgColor = autofitTextView.getBgColor();
            // When there is no background drawable or its alpha is 0, the adapter gets 500 instead
            // of a parsed index.
            if (bgDrawable.equals("0") || bgAlpha == 0) {
                adaptor_txtBg.setSelected(500);
            } else {
                // bgDrawable must be "btxt" followed by digits, for example "btxt12" selects 12.
                // Any other text makes parseInt throw.
                String selectedPosition = bgDrawable.replace("btxt", "");
                int selectedpos = Integer.parseInt(selectedPosition);
                adaptor_txtBg.setSelected(selectedpos);
            }

            verticalSeekBar.setProgress(tAlpha);
            seekBar_shadow.setProgress(shadowProg);
            seekBar3.setProgress(bgAlpha);
        }
        // The guideline is shown while a view is pressed and hidden again in touchUp.
        if (guideline.getVisibility() == View.GONE) {
            guideline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the side container left by its right-edge offset so it ends off-screen. It is only
     * set to GONE after the 200 ms delay, which matches the animation length, so the slide is not
     * cut short.
     */
    private void hideSlideBar() {
        if (lay_container.getVisibility() == View.VISIBLE) {
            lay_container.animate()
                    .translationX((-lay_container.getRight()))
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lay_container.setVisibility(View.GONE);
                    btn_layControls.setVisibility(View.VISIBLE);
                }
            }, 200);
        }
    }

    /**
     * Renders main_rel to a bitmap on a worker thread, trims it and writes it under
     * DCIM/<app_name>. The progress dialog blocks the UI until the thread dismisses it, and the
     * dismiss listener then opens the share screen or shows the memory error.
     */
    private void saveBitmapfinal(final boolean istransparent) {
        final ProgressDialog pd1 = new ProgressDialog(this);
        pd1.setMessage(getResources().getString(R.string.plzwait));

        pd1.setCancelable(false);
        pd1.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bitmap = viewToBitmap(main_rel);
                    bitmap = createTrimmedBitmap(bitmap);
                    // Create the output directory on external storage
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/" + getString(R.string.app_name));
                    if (!file.exists() && !file.mkdirs()) {
                        Log.d("", "Can't create directory to save image.");
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The millisecond timestamp keeps names distinct between saves, so an earlier
                    // photo is not overwritten.
                    String name = "Photo_" + System.currentTimeMillis();
                    String fname;
                    if (istransparent) {
                        fname = name + ".png";
                    } else {
                        fname = name + ".jpg";
                    }


                    filename = file.getPath() + File.separator + fname;
                    File file1 = new File(filename);


                    try {
                        if (!file1.exists()) {
                            file1.createNewFile();
                        }
                        FileOutputStream out = new FileOutputStream(file1);

                        Bitmap b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        Canvas canvas = new Canvas(b);
                        // Transparent areas of the trimmed bitmap come out white in the saved
                        // file, because the canvas is filled before the bitmap is drawn over it.
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        // checkMemory keeps the compress result, and the dismiss listener reads it
                        // to choose between the share screen and the error dialog.
                        checkMemory = b.compress(Bitmap.CompressFormat.PNG, 100, out);
                        b.recycle();

                        // PNG is a lossless format, the compression factor (100) is ignored
                        out.flush();
                        out.close();
                        isUpadted = true;

                        // Tell the media scanner about the new file so that it is
                        // immediately available to the user.
                        MediaScannerConnection.scanFile(PasteActivity.this,
                                new String[]{file1.getAbsolutePath()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.i("ExternalStorage", "Scanned " + path + ":");
                                        Log.i("ExternalStorage", "-> uri=" + uri);
                                    }
                                });
                        sendBroadcast(new Intent("androR.id.intent.action.MEDIA_SCANNER_SCAN_FILE", FileProvider.getUriForFile(PasteActivity.this, getApplicationContext().getPackageName() + ".provider", file1)));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Keeps the dialog up for at least a second. The dismiss listener is only
                    // attached after the thread starts, so it must be in place before this dismiss
                    // runs.
                    Thread.sleep(1000);
                    pd1.dismiss();


                } catch (Exception e) {
                }


            }
        }).start();


        // Runs on the UI thread once pd1 is dismissed, so starting an activity or showing a dialog
        // is allowed here.
        pd1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (checkMemory) {
                    Intent intent = new Intent(PasteActivity.this, PhotoCutShareImageActivity.class);
                    // The share screen receives the absolute file path, not a content URI.
                    intent.putExtra("uri", filename);
                    intent.putExtra("way", "Poster");
                    startActivity(intent);
                } else {
                    new AlertDialog.Builder(PasteActivity.this, android.R.style.Theme_DeviceDefault_Dialog)
                            .setMessage(Constants.getSpannableString(PasteActivity.this, Typeface.DEFAULT, R.string.memoryerror))
                            .setPositiveButton(Constants.getSpannableString(PasteActivity.this, Typeface.DEFAULT, R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
            }
        });

    }

    /**
     * Crops away the outer margin of zero-valued pixels. Only a pixel whose ARGB value is exactly
     * 0 counts as empty, so a transparent pixel with any colour bits set is kept as content.
     */
    public static Bitmap createTrimmedBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        // Distances from each edge to the nearest non-transparent pixel
        int top = imgHeight;
        int bottom = top;
        int left = imgWidth;
        int right = left;

        for (int x = 0; x < imgWidth; x++) {
            for (int y = 0; y < imgHeight; y++) {
                if (bmp.getPixel(x, y) != 0) {
                    if (x < left) {
                        left = x;
                    }
                    // right and bottom hold distances from the far edge, not coordinates. For a
                    // 100-pixel-wide bitmap whose last non-zero column is x = 89, right becomes 11
                    // and the crop width is 100 - left - 11.
                    int fromRight = imgWidth - x;
                    if (fromRight < right) {
                        right = fromRight;
                    }
                    if (y < top) {
                        top = y;
                    }
                    int fromBottom = imgHeight - y;
                    if (fromBottom < bottom) {
                        bottom = fromBottom;
                    }
                }
            }
        }
        Log.d("PasteActivity", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // The crop size is the full size minus the four distances found above, and the origin is
        // (left, top).
        Bitmap bmpTrim = Bitmap.createBitmap(bmp, left, top, imgWidth - left - right, imgHeight - top - bottom);
        return bmpTrim;
    }
    /**
     * Hides every editing panel while a sticker or text is being dragged, scaled or rotated.
     */
    private void touchMove(View view) {
        if (view instanceof ResizableStickerView) {
            ResizableStickerView resizableStickerView = (ResizableStickerView) view;
            alphaSeekbar.setProgress(resizableStickerView.getAlphaProg());
            hueSeekbar.setProgress(resizableStickerView.getHueProg());
        } else {
            lay_StkrMain.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
        }
        if (view instanceof ResizableStickerView) {
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
            removeScroll();
        }
        if (view instanceof AutofitTextRel) {
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
            removeScroll();

        }
    }

    /**
     * On release, opens the panel that matches the view type, unless it is already showing. It
     * also swaps the toolbar icons so only the matching one shows its selected drawable.
     */
    private void touchUp(View view) {
        if (view instanceof AutofitTextRel) {
            if (lay_TextMain.getVisibility() == View.GONE) {
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text_sel));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                lay_TextMain.setVisibility(View.VISIBLE);
                // Borders are cleared on all children before the released view's border is turned
                // on, so only one view shows a border.
                removeImageViewControll();
                ((AutofitTextRel) view).setBorderVisibility(true);
                if (focusedCopy == focusedView) {
                    lay_TextMain.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
            // A processs value of 0 leaves the alpha seek bar as touchDown set it.
            if (processs != 0) {
                verticalSeekBar.setProgress(processs);
            }
        }
        if (view instanceof ResizableStickerView) {
            ResizableStickerView stickerView = (ResizableStickerView) view;
            // Appending "" turns the colour type into a string even when it is null, so the
            // comparison cannot throw. Only "white" stickers get the colour panel.
            String colorType = stickerView.getColorType() + "";
            if (colorType.equals("white")) {
                lay_color.setVisibility(View.VISIBLE);
            } else lay_color.setVisibility(View.GONE);
            if (lay_StkrMain.getVisibility() == View.GONE) {
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes_sel));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                lay_StkrMain.setVisibility(View.VISIBLE);
                removeImageViewControll();
                stickerView.setBorderVisibility(true);
                lay_StkrMain.startAnimation(animSlideUp);
                lay_StkrMain.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }

        if (guideline.getVisibility() == View.VISIBLE) {
            guideline.setVisibility(View.GONE);
        }
    }

    /**
     * Called when a sticker or text is removed. It closes whichever panel is open and returns
     * every toolbar icon to its unselected drawable.
     */
    @Override
    public void onDelete() {
        removeScroll();
        if (lay_StkrMain.getVisibility() == View.VISIBLE) {
            lay_StkrMain.startAnimation(animSlideDown);
            lay_StkrMain.setVisibility(View.GONE);
        }
        if (lay_TextMain.getVisibility() == View.VISIBLE) {
            lay_TextMain.startAnimation(animSlideDown);
            lay_TextMain.setVisibility(View.GONE);
        }
        iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
        iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
        iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
        guideline.setVisibility(View.GONE);
    }

    @Override
    public void onRotateDown(View view) {
        touchDown(view, "viewboder");
    }


    @Override
    public void onRotateMove(View view) {
        touchMove(view);
    }

    @Override
    public void onRotateUp(View view) {
        touchUp(view);
    }

    @Override
    public void onScaleDown(View view) {
        touchDown(view, "viewboder");
    }

    @Override
    public void onScaleMove(View view) {
        touchMove(view);
    }

    @Override
    public void onScaleUp(View view) {
        touchUp(view);
    }

    @Override
    public void onTouchDown(View view) {
        touchDown(view, "viewboder");
    }

    @Override
    public void onTouchMove(View view) {
        touchMove(view);
    }

    @Override
    public void onTouchUp(View view) {
        touchUp(view);
    }

    @Override
    public void onDoubleTap() {
        doubleTabPrass();
    }

    /**
     * Edits the topmost child of txt_stkr_rel, which must be an AutofitTextRel or the cast fails.
     * editMode makes the next 908 result update that view instead of adding a new one.
     */
    private void doubleTabPrass() {
        editMode = true;
        AutofitTextRel autofitTextView = (AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1);
        TextInfo textInfo = autofitTextView.getTextInfo();

        removeScroll();
        removeImageViewControll();
        lay_effects.setVisibility(View.GONE);
        llcut.setVisibility(View.GONE);
        lay_StkrMain.setVisibility(View.GONE);
        lay_TextMain.setVisibility(View.GONE);
        addTextDialog(textInfo.getTEXT());

    }

    /**
     * Turns off the border on every text and sticker child and hides the guideline and cut bar.
     * Other child types are left as they are.
     */
    public void removeImageViewControll() {
        guideline.setVisibility(View.GONE);
        llcut.setVisibility(View.GONE);
        int childCount = txt_stkr_rel.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = txt_stkr_rel.getChildAt(i);
            if (v instanceof AutofitTextRel) {
                AutofitTextRel autofitTextView = (AutofitTextRel) v;
                autofitTextView.setBorderVisibility(false);
            }
            if (v instanceof ResizableStickerView) {
                ResizableStickerView stickerView = (ResizableStickerView) v;
                stickerView.setBorderVisibility(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            lay_StkrMain.setVisibility(View.GONE);
            // Request codes 905, 4 and 908 pass this check even when data is null. The 908 branch
            // reads data.getExtras(), so it needs a non-null data.
            if (data != null || requestCode == 905 || requestCode == 4 || requestCode == 908) {
                Bundle bundle = null;
                if (requestCode == 908) {
                    bundle = data.getExtras();


                    TextInfo textInfo = new TextInfo();
                    // Missing extras fall back to the defaults shown, for example a 200 dp box at
                    // (0, 0).
                    textInfo.setPOS_X(bundle.getFloat("X", 0));
                    textInfo.setPOS_Y(bundle.getFloat("Y", 0));
                    textInfo.setWIDTH(bundle.getInt("wi", ImageUtils.dpToPx(PasteActivity.this, 200)));
                    textInfo.setHEIGHT(bundle.getInt("he", ImageUtils.dpToPx(PasteActivity.this, 200)));
                    textInfo.setTEXT(bundle.getString("text", ""));
                    textInfo.setFONT_NAME(bundle.getString("fontName", ""));
                    textInfo.setTEXT_COLOR(bundle.getInt("tColor", Color.parseColor("#4149b6")));
                    textInfo.setTEXT_ALPHA(bundle.getInt("tAlpha", 100));
                    textInfo.setSHADOW_COLOR(bundle.getInt("shadowColor", Color.parseColor("#7641b6")));
                    textInfo.setSHADOW_PROG(bundle.getInt("shadowProg", 5));
                    textInfo.setBG_COLOR(bundle.getInt("bgColor", 0));
                    textInfo.setBG_DRAWABLE(bundle.getString("bgDrawable", "0"));
                    textInfo.setBG_ALPHA(bundle.getInt("bgAlpha", 255));
                    textInfo.setROTATION(bundle.getFloat("rotation", 0));
                    textInfo.setFIELD_TWO(bundle.getString("field_two", ""));

                    Log.e("double tab 22", bundle.getFloat("X", 0) + " ," + bundle.getFloat("Y", 0));

                    // The activity's current text settings are copied from the same extras so that
                    // later panel changes start from this text.
                    fontName = bundle.getString("fontName", "");
                    tColor = bundle.getInt("tColor", Color.parseColor("#4149b6"));
                    shadowColor = bundle.getInt("shadowColor", Color.parseColor("#7641b6"));
                    shadowProg = bundle.getInt("shadowProg", 0);
                    tAlpha = bundle.getInt("tAlpha", 100);
                    bgDrawable = bundle.getString("bgDrawable", "0");
                    bgAlpha = bundle.getInt("bgAlpha", 255);
                    rotation = bundle.getFloat("rotation", 0);
                    bgColor = bundle.getInt("bgColor", 0);


                    if (editMode) {
                        // In edit mode the new TextInfo replaces the contents of the same topmost
                        // child that the double tap opened.
                        AutofitTextRel autofitTextView = (AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1);
                        autofitTextView.setTextInfo(textInfo, false);
                        autofitTextView.setBorderVisibility(true);
                        editMode = false;
                    } else {
                        verticalSeekBar.setProgress(100);
                        seekBar_shadow.setProgress(0);
                        seekBar3.setProgress(255);
                        AutofitTextRel autofitTextView = new AutofitTextRel(this);
                        txt_stkr_rel.addView(autofitTextView);
                        autofitTextView.setTextInfo(textInfo, false);
                        // A generated id keeps each added text view unique among the children of
                        // txt_stkr_rel.
                        autofitTextView.setId(View.generateViewId());
                        // Registers this activity so touch, scale and rotate events on the new
                        // text reach touchDown, touchMove and touchUp.
                        autofitTextView.setOnTouchCallbackListener(this);
                        autofitTextView.setBorderVisibility(true);
                    }
                    if (lay_TextMain.getVisibility() == View.GONE) {
                        iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text_sel));
                        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                        iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                        iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                        lay_TextMain.setVisibility(View.VISIBLE);
                        lay_TextMain.startAnimation(animSlideUp);
                    }

                }


                if (requestCode == 700) {
                    try {
                        if (rel_music_structure.getVisibility() == View.VISIBLE) {
                            rel_music_structure.setVisibility(View.VISIBLE);
                            lay_sticker.setVisibility(View.GONE);
                        } else {
                            rel_music_structure.setVisibility(View.GONE);
                            lay_sticker.setVisibility(View.VISIBLE);

                        }

                        // A sticker is added only when a gallery bitmap was left in Constants.
                        if (Constants.gallerystckrBitmap != null) {
                            addSticker("", "", Constants.gallerystckrBitmap);
                            Log.e("PasteActivity", "gallerystickers: " + Constants.gallerystckrBitmap);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (requestCode == 909) {
                    try {
                        // The crop target is the current size of background_img. Before layout
                        // both sizes are 0.
                        screenWidth = background_img.getWidth();
                        screenHeight = background_img.getHeight();
                        Constants.autoditect = ImageUtils.scaleCenterCrop(Constants.getBitmapFromUri(this, data.getData(), screenWidth, screenHeight), (int) screenHeight, (int) screenWidth);

                        showtailsSeek=false;
                        ratio="";
                        position="1";
                        profile="Temp_Path";
                        hex="";
                        // The picked image replaces the background, and the frame settings above
                        // are reset before the layout is resized.
                        setImageBitmapAndResizeLayout(Constants.autoditect, "nonCreated");
                    }catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                }
                if (requestCode == 4) {
                    openCustomActivity(bundle, data);
                }
            } else {
                new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog)
                        .setMessage(Constants.getSpannableString(PasteActivity.this, Typeface.DEFAULT, R.string.picUpImg))
                        .setPositiveButton(Constants.getSpannableString(PasteActivity.this, Typeface.DEFAULT, R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create().show();
            }
        } else if (requestCode == 908) {
            // A cancelled 908 result clears editMode, so the next accepted text is added as a new
            // view rather than overwriting the last one.
            editMode = false;
        }
    }
}
