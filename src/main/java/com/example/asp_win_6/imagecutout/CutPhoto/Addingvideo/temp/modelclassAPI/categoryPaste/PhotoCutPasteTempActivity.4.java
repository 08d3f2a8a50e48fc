package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.utils.Constants;

/**
 * Effects screen for a pasted cut-out. Effects can target the selected stickers (foreground), the
 * background image, or everything. effecylayer() wires the effect panel, and this activity is
 * itself the listener for the three seek bars.
 */
public class PhotoCutPasteTempActivity extends PhotoCutBaseActivity implements View.OnClickListener
        , SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker, ThumbnailCallback {

    /**
     * Static, so these views outlive the activity instance that set them. The close handlers below
     * read them to find the stickers and the background to revert.
     */
    public static ImageView background_img;
    public static RelativeLayout txt_stkr_rel;
    /**
     * Decides what a close button reverts. When true, only stickers with a visible border get
     * their bitmap reset. When false, the background image is rebuilt from the photocut source.
     */
    boolean isforegroundselected = false;
    /**
     * Set by the tab and filter handlers below but never read in this method.
     */
    boolean isallselected = false;
    /**
     * Starts true and is set to false by every tab or filter handler that writes the flags, so it
     * stays true only until one of those is used.
     */
    boolean isallselectedfirst = true;
    /**
     * Target size for rebuilding the background when an effect is cancelled. Both values are cast
     * to int there, so fractions are truncated; for example, 1079.6 becomes 1079.
     */
    float screenHeight, screenWidth;
    SeekBar seekbar_brightness, seekbar_contrast, seekbar_opacityy;
    private RelativeLayout rel_paste_effects;
    RelativeLayout rel_foreground_lay, rel_background_lay;
    RelativeLayout rel_brightness_seek, rel_brightness_done, rel_brightness_close;
    RelativeLayout rel_contrast_seek, rel_contrast_done, rel_contrast_close;
    RelativeLayout rel_opacity_seek, rel_opacity_done, rel_opacity_close;
    RelativeLayout rel_effect_all, rel_effect_foreground, rel_effect_background,rel_all_lay;
    RelativeLayout rel_effectrecycle_foreground_lay, rel_effectrecycle_all_lay;

    RelativeLayout rel_filter_opacity_all, rel_filter_contranst_all, rel_filter_brightness_all, rel_filter_overlay_all;
    RelativeLayout rel_filter_opacity_foreground, rel_filter_contranst_foreground, rel_filter_brightness_foreground, rel_filter_overlay_foreground;
    RelativeLayout rel_background_opacity_foreground, rel_background_contranst_foreground, rel_background_brightness_foreground, rel_background_overlay_foreground;


    RelativeLayout rel_effectrecycle_lay;

    /**
     * Looks up the effect panel views and wires their click and seek-bar listeners.
     */
    public void effecylayer() {
        // Every lookup here returns null unless the current content view contains that id. This
        // method therefore has to run after setContentView, or the first setOnClickListener call
        // throws a NullPointerException.
        rel_filter_opacity_foreground = (RelativeLayout) findViewById(R.id.rel_filter_opacity_foreground);

        rel_filter_contranst_foreground = (RelativeLayout) findViewById(R.id.rel_filter_contranst_foreground);
        rel_filter_brightness_foreground = (RelativeLayout) findViewById(R.id.rel_filter_brightness_foreground);
        rel_filter_overlay_foreground = (RelativeLayout) findViewById(R.id.rel_filter_overlay_foreground);


        rel_background_overlay_foreground = (RelativeLayout) findViewById(R.id.rel_background_overlay_foreground);
        rel_background_brightness_foreground = (RelativeLayout) findViewById(R.id.rel_background_brightness_foreground);
        rel_background_contranst_foreground = (RelativeLayout) findViewById(R.id.rel_background_contranst_foreground);
        rel_background_opacity_foreground = (RelativeLayout) findViewById(R.id.rel_background_opacity_foreground);

        rel_effectrecycle_lay = (RelativeLayout) findViewById(R.id.rel_effectrecycle_lay);
        rel_foreground_lay = (RelativeLayout) findViewById(R.id.rel_foreground_lay);
        rel_background_lay = (RelativeLayout) findViewById(R.id.rel_background_lay);


        rel_opacity_seek = (RelativeLayout) findViewById(R.id.rel_opacity_seek);
        rel_contrast_seek = (RelativeLayout) findViewById(R.id.rel_contrast_seek);
        rel_brightness_seek = (RelativeLayout) findViewById(R.id.rel_brightness_seek);

        rel_brightness_done = (RelativeLayout) findViewById(R.id.rel_brightness_done);
        rel_brightness_close = (RelativeLayout) findViewById(R.id.rel_brightness_close);

        rel_contrast_close = (RelativeLayout) findViewById(R.id.rel_contrast_close);
        rel_contrast_done = (RelativeLayout) findViewById(R.id.rel_contrast_done);

        rel_opacity_close = (RelativeLayout) findViewById(R.id.rel_opacity_close);
        rel_opacity_done = (RelativeLayout) findViewById(R.id.rel_opacity_done);

        seekbar_opacityy = (SeekBar) findViewById(R.id.seekbar_opacityy);
        seekbar_contrast = (SeekBar) findViewById(R.id.seekbar_contrast);
        seekbar_brightness = (SeekBar) findViewById(R.id.seekbar_brightness);

        rel_effect_all = (RelativeLayout) findViewById(R.id.rel_effect_all);
        rel_effect_foreground = (RelativeLayout) findViewById(R.id.rel_effect_foreground);
        rel_effect_background = (RelativeLayout) findViewById(R.id.rel_effect_background);

        rel_effectrecycle_foreground_lay = (RelativeLayout) findViewById(R.id.rel_effectrecycle_foreground_lay);
        rel_effectrecycle_all_lay = (RelativeLayout) findViewById(R.id.rel_effectrecycle_all_lay);

        rel_all_lay = (RelativeLayout) findViewById(R.id.rel_all_lay);

        rel_filter_overlay_all = (RelativeLayout) findViewById(R.id.rel_filter_overlay_all);
        rel_filter_brightness_all = (RelativeLayout) findViewById(R.id.rel_filter_brightness_all);
        rel_filter_contranst_all = (RelativeLayout) findViewById(R.id.rel_filter_contranst_all);
        rel_filter_opacity_all = (RelativeLayout) findViewById(R.id.rel_filter_opacity_all);


        // The "all" overlay button shows only the effect list for everything. It leaves
        // rel_effectrecycle_lay as it was.
        rel_filter_overlay_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);

                rel_effectrecycle_all_lay.setVisibility(View.VISIBLE);
            }
        });

        rel_filter_brightness_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.VISIBLE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);


            }
        });

        rel_filter_contranst_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.VISIBLE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);

            }
        });

        rel_filter_opacity_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_opacity_seek.setVisibility(View.VISIBLE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);

            }
        });


        // Cancelling brightness throws away the adjusted pixels by putting back an unedited copy
        // of the source bitmap. It then closes the whole effect panel.
        rel_brightness_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isforegroundselected) {
                    // The child count is read once. That is enough because the loop only swaps
                    // bitmaps and never adds or removes children.
                    int indexCount = txt_stkr_rel.getChildCount();
                    for (int i = 0; i < indexCount; i++) {
                        View view = txt_stkr_rel.getChildAt(i);
                        if (view instanceof ResizableStickerView) {
                            boolean isSelectedEffect = ((ResizableStickerView) view).getBorderVisbilty();
                            // A visible border is the only selection marker used here. Unbordered
                            // stickers keep whatever effect was applied to them.
                            if (isSelectedEffect) {

                                // Constants.autoditect must be non-null whenever a close runs with
                                // the foreground selected, or copy() throws. Each selected sticker
                                // gets its own new mutable ARGB_8888 bitmap, so later edits to one
                                // sticker never reach the shared source or another sticker.
                                Bitmap resultBmp = Constants.autoditect.copy(Bitmap.Config.ARGB_8888,
                                        true);
                                if (isforegroundselected) {
                                    ((ResizableStickerView) view).setMainImageBitmap(resultBmp);
                                }

                            }
                        }
                    }
                } else {

                    // The background is rebuilt from ConstantPhotoCutOut.photocut at screen size
                    // instead of being read back from the ImageView. That way any brightness
                    // already applied to the displayed bitmap is discarded.
                    Bitmap bmp_photocut = ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight);
                    // The mutable copy gives the ImageView a bitmap separate from the one
                    // resizeBitmap returned, so adjustments made through the view do not touch it.
                    Bitmap resultBmp = bmp_photocut.copy(Bitmap.Config.ARGB_8888,
                            true);

                    background_img.setImageBitmap(resultBmp);
                }
                // Closing hides every effect sub-panel as well as the container. The next time the
                // panel opens, it starts from the tab row and not from a stale seek bar.
                rel_paste_effects.setVisibility(View.GONE);
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
            }
        });

        // Done keeps the adjusted bitmaps exactly as they are and only closes the panel. The
        // cancel handlers above are the only ones that restore pixels.
        rel_brightness_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_paste_effects.setVisibility(View.GONE);
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
            }
        });

        // Same revert as the brightness cancel. A contrast cancel therefore also discards any
        // brightness or opacity change made to the same target, because the bitmap is replaced
        // wholesale.
        rel_contrast_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isforegroundselected) {
                    int indexCount = txt_stkr_rel.getChildCount();
                    for (int i = 0; i < indexCount; i++) {
                        View view = txt_stkr_rel.getChildAt(i);
                        if (view instanceof ResizableStickerView) {
                            boolean isSelectedEffect = ((ResizableStickerView) view).getBorderVisbilty();
                            if (isSelectedEffect) {

                                Bitmap resultBmp = Constants.autoditect.copy(Bitmap.Config.ARGB_8888,
                                        true);
                                if (isforegroundselected) {
                                    ((ResizableStickerView) view).setMainImageBitmap(resultBmp);
                                }

                            }
                        }
                    }
                } else {

                    Bitmap bmp_photocut = ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight);
                    Bitmap resultBmp = bmp_photocut.copy(Bitmap.Config.ARGB_8888,
                            true);

                    background_img.setImageBitmap(resultBmp);
                }
                rel_paste_effects.setVisibility(View.GONE);
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
            }
        });

        // Same as the brightness done: keeps the result and closes every panel.
        rel_contrast_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_paste_effects.setVisibility(View.GONE);
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
            }
        });

        // Same revert as the other cancels. Here the container is hidden before the bitmaps are
        // swapped. Both changes happen in one click callback and are drawn together afterwards, so
        // the order makes no visible difference.
        rel_opacity_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_paste_effects.setVisibility(View.GONE);
                if (isforegroundselected) {
                    int indexCount = txt_stkr_rel.getChildCount();
                    for (int i = 0; i < indexCount; i++) {
                        View view = txt_stkr_rel.getChildAt(i);
                        if (view instanceof ResizableStickerView) {
                            boolean isSelectedEffect = ((ResizableStickerView) view).getBorderVisbilty();
                            if (isSelectedEffect) {

                                Bitmap resultBmp = Constants.autoditect.copy(Bitmap.Config.ARGB_8888,
                                        true);
                                if (isforegroundselected) {
                                    ((ResizableStickerView) view).setMainImageBitmap(resultBmp);
                                }

                            }
                        }
                    }
                } else {

                    Bitmap bmp_photocut = ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight);
                    Bitmap resultBmp = bmp_photocut.copy(Bitmap.Config.ARGB_8888,
                            true);

                    background_img.setImageBitmap(resultBmp);
                }
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
            }
        });

        // Keeps the opacity result and closes every panel.
        rel_opacity_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_paste_effects.setVisibility(View.GONE);
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
            }
        });


        // The "all" tab leaves isforegroundselected false. A cancel while on this tab therefore
        // restores only the background, not the stickers.
        rel_effect_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isforegroundselected = false;
                isallselected = true;
                isallselectedfirst = false;
                // Exactly one of the three tabs carries the selected drawable. Each tab handler
                // sets all three backgrounds so the previous highlight is cleared.
                rel_effect_all.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));
                rel_effect_foreground.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                rel_effect_background.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));

                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);

                rel_effectrecycle_all_lay.setVisibility(View.VISIBLE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
            }
        });

        // The foreground tab is the only tab that sets isforegroundselected to true. After it,
        // cancels revert the bordered stickers instead of the background.
        rel_effect_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isforegroundselected = true;
                isallselected = false;
                isallselectedfirst = false;
                rel_effect_all.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                rel_effect_foreground.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));
                rel_effect_background.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));

                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.VISIBLE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
            }
        });

        // The background tab opens the background filter row but hides its opacity button. From
        // this tab, opacity is only reachable through the "all" path.
        rel_effect_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // False here means later cancels rebuild the background image from the photocut
                // source.
                isforegroundselected = false;
                isallselected = false;
                isallselectedfirst = false;
                rel_effect_all.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                rel_effect_foreground.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                rel_effect_background.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));

                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);

                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.VISIBLE);
                rel_background_opacity_foreground.setVisibility(View.GONE);

                rel_all_lay.setVisibility(View.GONE);

                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);

            }
        });


        rel_filter_opacity_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_opacity_seek.setVisibility(View.VISIBLE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);


            }
        });

        rel_filter_contranst_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.VISIBLE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);


            }
        });

        rel_filter_brightness_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.VISIBLE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);


            }
        });


        // Shows the foreground effect list in place of the filter rows. It leaves
        // rel_effectrecycle_lay as it was.
        rel_filter_overlay_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_effectrecycle_foreground_lay.setVisibility(View.VISIBLE);
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);

                rel_effectrecycle_all_lay.setVisibility(View.GONE);
            }
        });

        // Brightness runs from 0 to 200 and starts at 100, the midpoint, so the thumb begins
        // centred with 100 steps of room either way.
        seekbar_brightness.setMax(200);
        seekbar_brightness.setProgress(100);

        // Contrast runs from 0 to 20 and starts at 0, the bottom of its range. The opacity bar is
        // not given a range here, so it keeps whatever max and progress its layout defines.
        seekbar_contrast.setMax(20);
        seekbar_contrast.setProgress(0);

        // All three bars report to the same callback on this activity, so that callback has to use
        // its SeekBar argument to tell which adjustment moved.
        seekbar_brightness.setOnSeekBarChangeListener(this);
        seekbar_contrast.setOnSeekBarChangeListener(this);
        seekbar_opacityy.setOnSeekBarChangeListener(this);

        // Shows the background effect list and hides the foreground and "all" lists, so only one
        // effect list is on screen at a time.
        rel_background_overlay_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);

                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_lay.setVisibility(View.VISIBLE);

            }
        });

        // These replace the foreground listeners set above and also mark the foreground as selected
        rel_filter_brightness_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the foreground before the bar opens. A later brightness cancel then resets
                // the bordered stickers, even if the foreground tab was never tapped.
                isforegroundselected = true;
                isallselected = false;
                isallselectedfirst = false;
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.VISIBLE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);

            }
        });

        rel_filter_opacity_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the brightness handler above: opacity changes from this button are
                // cancelled on the bordered stickers.
                isforegroundselected = true;
                isallselected = false;
                isallselectedfirst = false;
                rel_opacity_seek.setVisibility(View.VISIBLE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);

            }
        });

        rel_filter_contranst_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the brightness handler above, for contrast.
                isforegroundselected = true;
                isallselected = false;
                isallselectedfirst = false;
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.VISIBLE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);

            }
        });

        // The background filter buttons clear isforegroundselected, so a cancel from the opened
        // bar rebuilds the background image and leaves the stickers as they are.
        rel_background_brightness_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set false even if the foreground tab was last selected, so the adjustment that
                // follows targets the background.
                isforegroundselected = false;
                isallselected = false;
                isallselectedfirst = false;
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.VISIBLE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);

            }
        });

        // Same as the background brightness button, for the contrast bar.
        rel_background_contranst_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isforegroundselected = false;
                isallselected = false;
                isallselectedfirst = false;
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.VISIBLE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);

            }
        });

        // Opens the opacity bar for the background. The background tab hides this button on every
        // tap, so it is only reachable while something else has made it visible.
        rel_background_opacity_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isforegroundselected = false;
                isallselected = false;
                isallselectedfirst = false;
                rel_opacity_seek.setVisibility(View.VISIBLE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);


            }
        });

    }
}
