package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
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
import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Screen for pasting the cut photo onto a background with sticker, text, filter and shadow
 * controls; it serves as its own click, seek bar, colour, snap, touch and thumbnail callback.
 */
public class PhotoCutPasteTempActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker, ThumbnailCallback {

    private RelativeLayout add_effects_new, rel_paste_effects;
    private ImageView b_effects_new;
    /**
     * Static, so the last activity instance to set it is the one every reader sees.
     */
    public static ImageView background_img;
    private ImageView imgTextControl, imgFontControl, imgEffect, imgFilter;
    private ImageView imgColorControl, imgShadowControl, imgBackgroundControl, imgFontStyle, imgFontSpacing, imgFontCurve;

    private TextView txtTextControls, txtFontsControl, txtEffectText, txtFilterText;
    private LinearLayout btnLayoutEffect, btnLayoutFilter, layoutEffectView, layoutFilterView;
    private TextView txtColorsControl, txtShadowControl, txtBgControl, txt_fonts_Style;
    private LinearLayout layControlsControl, layFontsControl;

    private LinearLayout layColorsControl, layShadowControl, layBackgndControl, lay_fonts_style, lay_fonts_Spacing, lay_fonts_Curve;
    private ImageView btnBoldFont, btnCapitalFont, btnUnderlineFont, btnItalicFont, btnAlignMentFont,
            btnCenterFont, btnRightFont, btnShadowTabChange, shadowtab_normal, shadowtab_selected;
    ImageView btnShadowLeft, btnShadowRight, btnShadowTop, btnShadowBottom;

    private RelativeLayout layoutShadow, layoutShadow1, layoutShadow2;
    private TextView txt_fonts_Spacing, txt_fonts_curve;

    public static RelativeLayout txt_stkr_rel;
    private LinearLayout hsv;
    /**
     * Shadow tab state: 0 shows layoutShadow1, 1 shows layoutShadow2. Any other value makes the
     * tab button do nothing.
     */
    private int shadowFlag = 0;
    boolean isforegroundselected = false;
    boolean isallselected = false;
    /**
     * Starts true, so until the selection state changes a filter goes to every sticker as well as
     * the background.
     */
    boolean isallselectedfirst = true;
    float screenWidth;
    float screenHeight;

    /**
     * Mark which adjustment is pending for the foreground; a preset filter click clears all three.
     */
    boolean isbrightnessfilterclicked=false;
    boolean iscontrastfilterclicked=false;
    boolean isopacityfilterclicked=false;
    boolean isfilterapply=false;
    Filter filtr;
    /**
     * Applies the tapped filter according to the selection mode, checked in a fixed order:
     * foreground first, then all, then first-open all, then background only. A filter on the
     * foreground is kept in filtr and handed to LongOperation instead of being applied here.
     */
    @Override
    public void onThumbnailClick(Filter filtr) {
        if(isforegroundselected)
        {
            this.filtr =filtr;
             isfilterapply=true;
             // Choosing a preset filter clears the brightness, contrast and opacity flags, so only
             // isfilterapply marks the pending adjustment.
             isbrightnessfilterclicked=false;
             iscontrastfilterclicked=false;
             isopacityfilterclicked=false;
             new LongOperation().execute("");

        }
        else if(isallselected)
        {

            int count=txt_stkr_rel.getChildCount();
            for(int i=0;i<count;i++)
            {
                View childView=txt_stkr_rel.getChildAt(i);
                // Only ResizableStickerView children are filtered; text and other children in
                // txt_stkr_rel are left as they are.
                if(childView instanceof ResizableStickerView)
                {
                    ResizableStickerView resizableStickerView=(ResizableStickerView)childView;
                    // The border is turned on before the check and off after it, so every sticker
                    // leaves this loop with its border hidden.
                    resizableStickerView.setBorderVisibility(true);
                    if(resizableStickerView.getBorderVisbilty()) {
                        // Sticker bitmaps are filtered from their current bitmap, so tapping
                        // filters again stacks them on stickers.
                        resizableStickerView.setMainImageBitmap(filtr.processFilter(resizableStickerView.getMainImageBitmap()));
                    }
                    resizableStickerView.setBorderVisibility(false);
                }
            }
            // The background is always rebuilt from ConstantPhotoCutOut.photocut, so background
            // filters replace each other rather than stacking. The float screen size is truncated,
            // e.g. 1080.7f becomes 1080 pixels.
            background_img.setImageBitmap(filtr.processFilter(ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int)screenWidth, (int) screenHeight)));

        }
        else if(isallselectedfirst)
        {
            // Same work as the all-selected branch; it is reached only while isallselected is
            // false and isallselectedfirst is still true.
            int count=txt_stkr_rel.getChildCount();
            for(int i=0;i<count;i++)
            {
                View childView=txt_stkr_rel.getChildAt(i);
                if(childView instanceof ResizableStickerView)
                {
                    ResizableStickerView resizableStickerView=(ResizableStickerView)childView;
                    resizableStickerView.setBorderVisibility(true);
                    if(resizableStickerView.getBorderVisbilty()) {
                        resizableStickerView.setMainImageBitmap(filtr.processFilter(resizableStickerView.getMainImageBitmap()));
                    }
                    resizableStickerView.setBorderVisibility(false);
                }
            }
            background_img.setImageBitmap(filtr.processFilter(ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int)screenWidth, (int) screenHeight)));

        }

        else
        {
            // With no selection mode set, only the background is filtered and the stickers are
            // left unchanged.
            background_img.setImageBitmap(filtr.processFilter(ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int)screenWidth, (int) screenHeight)));
        }

    }

    ImageView btnEditControlBg;
    ImageView btnEditControlShadowColor;
    ImageView btnEditControlColor;


        /**
         * Must run after the content view is set, since every lookup casts the result; a layout
         * whose views have other types fails here with ClassCastException.
         */
        private void findView () {
            layControlsControl = (LinearLayout) findViewById(R.id.lay_controls_control);
            hsv = (LinearLayout) findViewById(R.id.layHint);
            imgTextControl = (ImageView) findViewById(R.id.imgTextControl);
            txtTextControls = (TextView) findViewById(R.id.txt_text_controls);

            layFontsControl = (LinearLayout) findViewById(R.id.lay_fonts_control);
            imgFontControl = (ImageView) findViewById(R.id.imgFontControl);
            txtFontsControl = (TextView) findViewById(R.id.txt_fonts_control);

            lay_fonts_style = (LinearLayout) findViewById(R.id.lay_fonts_style);
            imgFontStyle = (ImageView) findViewById(R.id.imgFontStyle);
            txt_fonts_Style = (TextView) findViewById(R.id.txt_fonts_Style);

            lay_fonts_Spacing = (LinearLayout) findViewById(R.id.lay_fonts_Spacing);
            imgFontSpacing = (ImageView) findViewById(R.id.imgFontSpacing);
            txt_fonts_Spacing = (TextView) findViewById(R.id.txt_fonts_Spacing);

            lay_fonts_Curve = (LinearLayout) findViewById(R.id.lay_fonts_Curve);
            imgFontCurve = (ImageView) findViewById(R.id.imgFontCurve);
            txt_fonts_curve = (TextView) findViewById(R.id.txt_fonts_curve);

            add_effects_new = (RelativeLayout) findViewById(R.id.add_effects_new);
            rel_paste_effects = (RelativeLayout) findViewById(R.id.rel_paste_effects);
            b_effects_new = (ImageView) findViewById(R.id.b_effects_new);

            layColorsControl = (LinearLayout) findViewById(R.id.lay_colors_control);
            imgColorControl = (ImageView) findViewById(R.id.imgColorControl);
            txtColorsControl = (TextView) findViewById(R.id.txt_colors_control);

            layShadowControl = (LinearLayout) findViewById(R.id.lay_shadow_control);
            imgShadowControl = (ImageView) findViewById(R.id.imgShadowControl);
            txtShadowControl = (TextView) findViewById(R.id.txt_shadow_control);

            layBackgndControl = (LinearLayout) findViewById(R.id.lay_backgnd_control);
            imgBackgroundControl = (ImageView) findViewById(R.id.imgBackgroundControl);
            txtBgControl = (TextView) findViewById(R.id.txt_bg_control);

            btnBoldFont = (ImageView) findViewById(R.id.btnBoldFont);
            btnCapitalFont = (ImageView) findViewById(R.id.btnCapitalFont);
            btnUnderlineFont = (ImageView) findViewById(R.id.btnUnderlineFont);
            btnItalicFont = (ImageView) findViewById(R.id.btnItalicFont);

            btnAlignMentFont = (ImageView) findViewById(R.id.btnAlignMentFont);
            btnCenterFont = (ImageView) findViewById(R.id.btnCenterFont);
            btnRightFont = (ImageView) findViewById(R.id.btnRightFont);

            btnEditControlColor = (ImageView) findViewById(R.id.btnEditControlColor);
            btnEditControlShadowColor = (ImageView) findViewById(R.id.btnEditControlShadowColor);
            btnEditControlBg = (ImageView) findViewById(R.id.btnEditControlBg);

            btnShadowLeft = (ImageView) findViewById(R.id.btnShadowLeft);
            btnShadowRight = (ImageView) findViewById(R.id.btnShadowRight);
            btnShadowTop = (ImageView) findViewById(R.id.btnShadowTop);
            btnShadowBottom = (ImageView) findViewById(R.id.btnShadowBottom);

            imgEffect = (ImageView) findViewById(R.id.btnViewEffectLayout);
            imgFilter = (ImageView) findViewById(R.id.btnFilterLayout);

            txtEffectText = (TextView) findViewById(R.id.txtEffectText);
            txtFilterText = (TextView) findViewById(R.id.txtFilterText);

            btnLayoutFilter = (LinearLayout) findViewById(R.id.btnLayoutFilter);
            btnLayoutEffect = (LinearLayout) findViewById(R.id.btnLayoutEffect);

            layoutEffectView = (LinearLayout) findViewById(R.id.layoutEffectView);
            layoutFilterView = (LinearLayout) findViewById(R.id.layoutFilterView);

            btnShadowTabChange = (ImageView) findViewById(R.id.btnShadowTabChange);
            shadowtab_normal = (ImageView) findViewById(R.id.shadowtab_normal);
            shadowtab_selected = (ImageView) findViewById(R.id.shadowtab_selected);
            layoutShadow = (RelativeLayout) findViewById(R.id.layoutShadow);
            layoutShadow1 = (RelativeLayout) findViewById(R.id.layoutShadow1);
            layoutShadow2 = (RelativeLayout) findViewById(R.id.layoutShadow2);

            // Toggles between the two shadow setting tabs
            btnShadowTabChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two tab icons swap drawables instead of views, so shadowtab_selected
                    // shows the normal icon while the second tab is open.
                    if (shadowFlag == 0) {
                        shadowFlag = 1;
                        layoutShadow2.setVisibility(View.VISIBLE);
                        layoutShadow1.setVisibility(View.GONE);
                        shadowtab_selected.setImageDrawable(getResources().getDrawable(R.drawable.ic_shadowtab_normal));
                        shadowtab_normal.setImageDrawable(getResources().getDrawable(R.drawable.ic_shadowtab_selected));

                        btnShadowTabChange.setImageDrawable(getResources().getDrawable(R.drawable.btn_shadow_left));
                    } else {
                        // Only 1 switches back to the first tab; the explicit check keeps other
                        // values from being treated as 1.
                        if (shadowFlag == 1) {
                            shadowFlag = 0;
                            shadowtab_selected.setImageDrawable(getResources().getDrawable(R.drawable.ic_shadowtab_selected));
                            shadowtab_normal.setImageDrawable(getResources().getDrawable(R.drawable.ic_shadowtab_normal));
                            btnShadowTabChange.setImageDrawable(getResources().getDrawable(R.drawable.btn_shadow_right));
                            layoutShadow1.setVisibility(View.VISIBLE);
                            layoutShadow2.setVisibility(View.GONE);
                        }
                    }
                }
            });

        }
    }
