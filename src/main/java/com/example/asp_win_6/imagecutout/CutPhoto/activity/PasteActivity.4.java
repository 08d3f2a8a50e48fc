package com.example.asp_win_6.imagecutout.CutPhoto.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.RecyclerOverLayAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.RecyclerTextBgAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.StickerCategoryAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.fragment.ListFragment;
import com.example.asp_win_6.imagecutout.CutPhoto.fragment.MainBackgroundFragment;
import com.example.asp_win_6.imagecutout.CutPhoto.fragment.MainStickerFragment;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnClickCallback;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.listioner.RecyclerItemClickListener;
import com.example.asp_win_6.imagecutout.utils.Constants;
import java.util.ArrayList;

import uz.shift.colorpicker.LineColorPicker;


/**
 * Editing screen for stickers, text, overlays and backgrounds. This one instance is the click and
 * seek-bar listener for every control it wires, so a single onClick and a single onProgressChanged
 * receive events from all of them.
 */
public class PasteActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker {

    /**
     * Static, so these hold the views of whichever instance ran intilization last.
     */
    public static ImageView btn_layControls;
    public static FrameLayout lay_container;
    public static SeekBar seek_tailys;
    public static RelativeLayout txt_stkr_rel;

    ListFragment listFragment;

    private Animation animTopTOBottom;
    private ImageView b_music;
    private RelativeLayout center_rel;
    LinearLayout controlsShow;
    LinearLayout controlsShowStkr;
    ImageView background_blur;
    private Typeface ttf;
    @BindView(R.id.b0)
    ImageView b0;
    @BindView(R.id.cutPhoto)
    RelativeLayout cutPhoto;
    @BindView(R.id.llcut)
    LinearLayout llcut;

    private RelativeLayout lay_touchremove;

    private ImageView iv_background;
    ImageView img_oK;
    private ImageView iv_effect;
    private ImageView iv_text;
    private ImageView iv_userbackground;
    private ImageView iv_sticker;
    private LineColorPicker horizontalPicker;
    private LineColorPicker horizontalPickerColor;
    private LineColorPicker shadowPickerColor;
    private LineColorPicker pickerBg;
    private ImageView btnUpViewSticker;
    private ImageView btnUpViewBackgrond;

    ImageView btnImgCameraSticker;
    ImageView btnImgBackground;
    ImageView btnColorBackgroundPic;
    private TextView txtColorOpacity;
    private TextView txtControlText;
    RelativeLayout lay_colorOpacity;
    RelativeLayout lay_controlStkr;

    private ImageView imgColorOpacityIcon;
    private ImageView imgContolIcon;

    ImageView trans_img;
    /**
     * Initial overlay alpha on the 0–255 scale, so 80 is about 31% opaque. It must stay equal to
     * the starting progress of seek.
     */
    int alpha = 80;

    ImageButton btn_up_down, btn_up_down1;

    RelativeLayout lay_TextMain;
    RelativeLayout lay_StkrMain;

    // Layers
    LinearLayout lay_background, lay_sticker;
    private LinearLayout lay_effects;
    private RelativeLayout add_sticker, add_music;
    private RelativeLayout add_text,rel_music_backk;
    private ImageView img_addmusic_btn;

    private RelativeLayout select_backgnd;
    private RelativeLayout select_effect;

    private RelativeLayout main_rel;

    /*** Effects layers*****/
    RelativeLayout lay_color, lay_hue;
    LinearLayout lay_colorOacity;
    private LinearLayout lay_textEdit;
    RelativeLayout lay_filter;
    LinearLayout fontsShow, fontsEffect, fontsSpacing, fontsCurve, colorShow, sadowShow, bgShow;
    LinearLayout lay_edit;
    LinearLayout lay_dupliStkr;
    ImageButton lay_dupliText;

    private SeekBar  seekLetterSpacing, seekLineSpacing, seekTextCurve, alphaSeekbar, hueSeekbar, seekBar3;
    private SeekBar seekShadowBlur, seek_blur, seekBar_shadow, seek;

    RelativeLayout lay_handletails;
    private LinearLayout logo_ll;
    private Animation animSlideDown;
    private Animation animSlideUp;
    private Animation  animSlide_leftRight;
    private Animation  animSlide_RightLeft;
    private LinearLayout seekbar_container;
    private LinearLayout seekbar_handle;

    String overlay_Name = "";

    SeekBar verticalSeekBar = null;
    RecyclerOverLayAdapter adaptor_overlay;
    RecyclerTextBgAdapter adaptor_txtBg;

    /*************sticker categories******************/
    int stickerOrientation = 1;
    int stickerCategory = 0, backgroundCategory = 0;
    int backgroundOrientation = 1;
    StickerCategoryAdapter stickerCategoryAdapter;
    /**
     * Starting progress for seek_blur, on its 0–255 range.
     */
    private int min = 0;

    /**
     * Looks up every control and wires it to this activity. It must run after the content view is
     * set, since findViewById returns null for views not yet inflated. The call order at the end
     * matters: the recyclers and category fragments are created before the controls panel is shown
     * and the list fragment is placed.
     */
    private void intilization() {
        ttf = Constants.getTextTypeface(PasteActivity.this);

        lay_container = (FrameLayout) findViewById(R.id.lay_container);
        center_rel = (RelativeLayout) findViewById(R.id.center_rel);

        iv_text = (ImageView) findViewById(R.id.b4);
        btnUpViewSticker = (ImageView) findViewById(R.id.btnUpViewSticker);
        btnUpViewBackgrond = (ImageView) findViewById(R.id.btnUpViewBackgrond);
        btnImgCameraSticker = (ImageView) findViewById(R.id.btnImgCameraSticker);
        btnImgBackground = (ImageView) findViewById(R.id.btnImgBackground);
        btnColorBackgroundPic = (ImageView) findViewById(R.id.btnColorBackgroundPic);
        iv_sticker = (ImageView) findViewById(R.id.b3);
        iv_effect = (ImageView) findViewById(R.id.b2);
        b_music = (ImageView) findViewById(R.id.b_music);
        // Looks up the same view id as the bound field b0, so both fields refer to one view.
        iv_userbackground = (ImageView) findViewById(R.id.b0);
        iv_background = (ImageView) findViewById(R.id.iv_background);

        lay_touchremove = (RelativeLayout) findViewById(R.id.lay_touchremove);
        lay_TextMain = (RelativeLayout) findViewById(R.id.lay_TextMain);
        lay_StkrMain = (RelativeLayout) findViewById(R.id.lay_StkrMain);
        btn_up_down = (ImageButton) findViewById(R.id.btn_up_down);
        btn_up_down1 = (ImageButton) findViewById(R.id.btn_up_down1);

        main_rel = (RelativeLayout) findViewById(R.id.main_rel);
        background_blur = (ImageView) findViewById(R.id.background_blur);
        txt_stkr_rel = (RelativeLayout) findViewById(R.id.txt_stkr_rel);
        select_backgnd = (RelativeLayout) findViewById(R.id.select_backgnd);
        select_effect = (RelativeLayout) findViewById(R.id.select_effect);
        add_sticker = (RelativeLayout) findViewById(R.id.add_sticker);
        add_music = (RelativeLayout) findViewById(R.id.add_music);
        rel_music_backk = (RelativeLayout) findViewById(R.id.rel_music_backk);
        img_addmusic_btn = (ImageView) findViewById(R.id.img_addmusic_btn);
        add_text = (RelativeLayout) findViewById(R.id.add_text);
        lay_effects = (LinearLayout) findViewById(R.id.lay_effects);
        lay_sticker = (LinearLayout) findViewById(R.id.lay_sticker);
        lay_background = (LinearLayout) findViewById(R.id.lay_background);
        lay_handletails = (RelativeLayout) findViewById(R.id.lay_handletails);
        seekbar_container = (LinearLayout) findViewById(R.id.seekbar_container);
        seekbar_handle = (LinearLayout) findViewById(R.id.seekbar_handle);
        seek_tailys = (SeekBar) findViewById(R.id.seek_tailys);
        alphaSeekbar = (SeekBar) findViewById(R.id.alpha_seekBar);
        seekBar3 = (SeekBar) findViewById(R.id.seekBar3);
        seekBar_shadow = (SeekBar) findViewById(R.id.seekBar_shadow);
        seekTextCurve = (SeekBar) findViewById(R.id.seekTextCurve);
        hueSeekbar = (SeekBar) findViewById(R.id.hue_seekBar);
        seekShadowBlur = (SeekBar) findViewById(R.id.seekShadowBlur);
        trans_img = (ImageView) findViewById(R.id.trans_img);
        // These five listeners are attached before the setProgress calls below, so those calls
        // reach onProgressChanged with fromUser false whenever the value actually changes. Any
        // handler work on these bars therefore also runs during setup.
        alphaSeekbar.setOnSeekBarChangeListener(this);
        seekBar3.setOnSeekBarChangeListener(this);
        seekBar_shadow.setOnSeekBarChangeListener(this);
        hueSeekbar.setOnSeekBarChangeListener(this);
        seek_tailys.setOnSeekBarChangeListener(this);
        seek = (SeekBar) findViewById(R.id.seek);

        lay_filter = (RelativeLayout) findViewById(R.id.lay_filter);

        lay_dupliText = (ImageButton) findViewById(R.id.lay_dupliText);
        lay_dupliStkr = (LinearLayout) findViewById(R.id.lay_dupliStkr);
        lay_edit = (LinearLayout) findViewById(R.id.lay_edit);

        lay_dupliText.setOnClickListener(PasteActivity.this);
        lay_dupliStkr.setOnClickListener(PasteActivity.this);
        lay_edit.setOnClickListener(PasteActivity.this);
        seek_blur = (SeekBar) findViewById(R.id.seek_blur);


        logo_ll = (LinearLayout) findViewById(R.id.logo_ll);
        img_oK = (ImageView) findViewById(R.id.btn_done);
        btn_layControls = (ImageView) findViewById(R.id.btn_layControls);
        lay_textEdit = (LinearLayout) findViewById(R.id.lay_textEdit);
        verticalSeekBar = (SeekBar) findViewById(R.id.seekBar2);

        //Text
        horizontalPicker = (LineColorPicker) findViewById(R.id.picker);
        //Backgound
        horizontalPickerColor = (LineColorPicker) findViewById(R.id.picker1);
        //Shadow
        shadowPickerColor = (LineColorPicker) findViewById(R.id.pickerShadow);
        //BackgroundScreen
        pickerBg = (LineColorPicker) findViewById(R.id.pickerBg);
        lay_color = (RelativeLayout) findViewById(R.id.lay_color);
        lay_hue = (RelativeLayout) findViewById(R.id.lay_hue);

        imgContolIcon = (ImageView) findViewById(R.id.imgContolIcon);
        imgColorOpacityIcon = (ImageView) findViewById(R.id.imgColorOpacityIcon);
        txtControlText = (TextView) findViewById(R.id.txtControlText);
        txtColorOpacity = (TextView) findViewById(R.id.txtColorOpacity);

        seekLetterSpacing = (SeekBar) findViewById(R.id.seekLetterSpacing);
        seekLineSpacing = (SeekBar) findViewById(R.id.seekLineSpacing);
        // Starts with the first overlay, the one position 0 of the overlay list resolves to.
        trans_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.o1));

        hueSeekbar.setProgress(1);

        // The range matches setImageAlpha's 0–255 scale. The start value 80 equals the alpha field
        // applied at the end of this block, so bar and image begin in step.
        seek.setMax(255);
        seek.setProgress(80);


        seek_blur.setMax(255);
        seekBar_shadow.setProgress(0);
        // setProgress clamps to the bar's max, so 255 means full only if the layout gives seekBar3
        // a max of at least 255.
        seekBar3.setProgress(255);
        seek_blur.setProgress(min);
        trans_img.setImageAlpha(alpha);

        // Range 0–290, starting at 90.
        seek_tailys.setMax(290);
        seek_tailys.setProgress(90);

        // seek and seek_blur get their listener only after their initial progress is set, so their
        // starting values 80 and 0 never reach onProgressChanged.
        seek.setOnSeekBarChangeListener(PasteActivity.this);
        seek_blur.setOnSeekBarChangeListener(PasteActivity.this);
        img_oK.setOnClickListener(PasteActivity.this);
        btn_layControls.setOnClickListener(PasteActivity.this);
        // llcut and cutPhoto are ButterKnife fields. Binding has to happen before this method
        // runs, or these calls throw NullPointerException.
        llcut.setOnClickListener(PasteActivity.this);

        select_backgnd.setOnClickListener(PasteActivity.this);
        select_effect.setOnClickListener(PasteActivity.this);
        add_sticker.setOnClickListener(PasteActivity.this);
        add_text.setOnClickListener(PasteActivity.this);
        lay_touchremove.setOnClickListener(PasteActivity.this);
        center_rel.setOnClickListener(PasteActivity.this);

        animSlideUp = Constants.getAnimUp(PasteActivity.this);
        animTopTOBottom = Constants.getAnimTopToBootom(PasteActivity.this);
        animSlideDown = Constants.getAnimDown(PasteActivity.this);
        animSlide_leftRight = Constants.getAnimUpDown(PasteActivity.this);
        animSlide_RightLeft = Constants.getAnimDownUp(PasteActivity.this);
        verticalSeekBar.setOnSeekBarChangeListener(PasteActivity.this);
        btnUpViewSticker.setOnClickListener(PasteActivity.this);
        btnUpViewBackgrond.setOnClickListener(PasteActivity.this);
        btnImgCameraSticker.setOnClickListener(PasteActivity.this);
        btnImgBackground.setOnClickListener(PasteActivity.this);
        btnColorBackgroundPic.setOnClickListener(PasteActivity.this);
        cutPhoto.setOnClickListener(this);
        initOverlayRecycler();
        overLaySticker();
        StickerCategoryVertical(stickerOrientation, stickerCategory);
        BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);
        fackClick();

        seekLetterSpacing.setOnSeekBarChangeListener(this);
        seekLineSpacing.setOnSeekBarChangeListener(this);
        seekTextCurve.setOnSeekBarChangeListener(this);
        seekShadowBlur.setOnSeekBarChangeListener(this);

        fontsShow = (LinearLayout)findViewById(R.id.fontsShow);
        fontsEffect = (LinearLayout)findViewById(R.id.fontsStyle);
        fontsSpacing = (LinearLayout)findViewById(R.id.fontsSpacing);
        fontsCurve = (LinearLayout)findViewById(R.id.fontsCurve);
        colorShow = (LinearLayout)findViewById(R.id.colorShow);
        sadowShow = (LinearLayout)findViewById(R.id.sadowShow);
        bgShow = (LinearLayout)findViewById(R.id.bgShow);
        controlsShow = (LinearLayout)findViewById(R.id.controlsShow);
        //Initialization of txt_bg adaptor
        adaptor_txtBg= new RecyclerTextBgAdapter(PasteActivity.this, Constants.imageId);
        RecyclerView txtBg_recylr = (RecyclerView)findViewById(R.id.txtBg_recylr);
        txtBg_recylr.setLayoutManager(new LinearLayoutManager(PasteActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Item changes never resize the RecyclerView itself, so layout of the list can be skipped
        // when its contents change.
        txtBg_recylr.setHasFixedSize(true);
        txtBg_recylr.setAdapter(adaptor_txtBg);
        txtBg_recylr.addOnItemTouchListener(new RecyclerItemClickListener(PasteActivity.this, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Unlike the overlay list, text background names use the zero-based position
                // directly: position 0 gives "btxt0" and position 3 gives "btxt3".
                setTextBgTexture("btxt" +String.valueOf(position));

            }
        }));
        controlsShow.setVisibility(View.VISIBLE);
        selectControl1();

        /***Alpha Sticker/BackGround Color***/
        lay_colorOpacity = (RelativeLayout) findViewById(R.id.lay_colorOpacity);
        lay_controlStkr = (RelativeLayout) findViewById(R.id.lay_controlStkr);
        lay_colorOacity = (LinearLayout)findViewById(R.id.lay_colorOacity);
        controlsShowStkr = (LinearLayout)findViewById(R.id.controlsShowStkr);
        lay_colorOpacity.setOnClickListener(PasteActivity.this);
        lay_controlStkr.setOnClickListener(PasteActivity.this);

        showFragment();
    }

    /**
     * replace swaps in a new sticker fragment for the given category. addToBackStack pushes an
     * entry on every call, including the initial one, so Back undoes category switches one at a
     * time before leaving.
     */
    private void StickerCategoryVertical(int stickerOrientation, int stickerCategory) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frameContainerSticker, new MainStickerFragment(stickerOrientation, stickerCategory));
        ft.addToBackStack(null);
        ft.commit();
    }
    /**********
     * Backgound screen
     *****************/
    private void BackgroundCategoryVertical(int backgroundContainer, int backgroundCategory) {
        // Same pattern as the sticker container: each call replaces the background fragment and
        // adds a back stack entry.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frameContainerBackground, new MainBackgroundFragment(backgroundContainer, backgroundCategory));
        ft.addToBackStack(null);
        ft.commit();
    }
    /**
     * Not added to the back stack, so Back never removes the list fragment on its own. The
     * "fragment" tag lets it be found again through the fragment manager.
     */
    private void showFragment() {
        listFragment = new ListFragment();
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.lay_container, listFragment, "fragment").commit();

    }
    private void initOverlayRecycler() {


        // Item count follows Constants.overlayArr, and item i resolves to drawable "o" + (i + 1).
        adaptor_overlay = new RecyclerOverLayAdapter(PasteActivity.this, Constants.overlayArr);
        RecyclerView overlay_recylr = (RecyclerView) findViewById(R.id.overlay_recylr);
        overlay_recylr.setLayoutManager(new LinearLayoutManager(PasteActivity.this, LinearLayoutManager.HORIZONTAL, false));
        overlay_recylr.setHasFixedSize(true);
        overlay_recylr.setAdapter(adaptor_overlay);


        // Taps are caught by a touch listener on the RecyclerView, so only the adapter position
        // reaches the handler.
        overlay_recylr.addOnItemTouchListener(new RecyclerItemClickListener(PasteActivity.this, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {


                // Overlay drawables are named from 1, so list position 0 maps to "o1", the same
                // drawable trans_img shows before any tap. getIdentifier returns 0 when no
                // drawable has that name, and that 0 is passed on unchanged.
                overlay_Name = "o" + (position + 1);
                setBitmapOverlay(getResources().getIdentifier(overlay_Name, "drawable", getPackageName()));

            }
        }));


    }

    /*********** Sticker category ***********/
    public void overLaySticker() {
        stickerCategoryAdapter = new StickerCategoryAdapter(PasteActivity.this,
                Constants.stickerCatName, Constants.stickerImgNormal, Constants.stickerImgSelected);
        RecyclerView category_recylr = (RecyclerView) findViewById(R.id.stickerview_recyclerview);
        category_recylr.setLayoutManager(new LinearLayoutManager(PasteActivity.this, LinearLayoutManager.HORIZONTAL, false));
        category_recylr.setHasFixedSize(true);
        category_recylr.setAdapter(stickerCategoryAdapter);
        stickerCategoryAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> items, Integer position, String type, Activity activity) {
                // position is boxed; a null here would throw on unboxing into the int field. The
                // stored category is reused on the next call with the current orientation.
                stickerCategory = position;
                StickerCategoryVertical(stickerOrientation, stickerCategory);
            }
        });
    }

}
