/*
 * Shows one sticker category as a list of thumbnails and reports taps on them to the hosting
 * activity. The constructor stores a layout orientation and a category index in the arguments
 * bundle, and onCreateView reads them back. onCreateView then picks that category's resource array
 * from Constants and its matching entry from the sticker data loaded by PhotoCutSplashActivity,
 * and builds a StickerAdapter from them. setCategory attaches a layout manager and the adapter to
 * the RecyclerView. Taps come back through a callback that forwards them to the host, which must
 * implement GetSnapListener. On a configuration change the cell width is recomputed from the
 * current screen width.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.example.asp_win_6.imagecutout.CutPhoto.adapter.StickerAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutSplashActivity;
import com.example.asp_win_6.imagecutout.listioner.OnClickCallback;
import com.example.asp_win_6.imagecutout.utils.Constants;

import java.util.ArrayList;

/**
 * Lint's ValidFragment check is suppressed because this fragment is given its settings through a
 * constructor. The constructor keeps them in the arguments bundle, so the system can recreate the
 * fragment through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class MainStickerFragment extends Fragment {

    /**
     * Found in the inflated layout during onCreateView. setCategory and orientationBasedUI both
     * use it, so neither may run before onCreateView has assigned it.
     */
    RecyclerView recyclerView;

    /**
     * Built anew on each onCreateView call and handed to the RecyclerView by setCategory. It is
     * null until the first onCreateView, which is why orientationBasedUI checks it.
     */
    StickerAdapter stickerAdapter;

    /**
     * The host activity cast to GetSnapListener. If the activity does not implement that
     * interface, the cast in onCreateView throws ClassCastException.
     */
    GetSnapListener onGetSnap;

    /**
     * Label passed to the adapter alongside the array, set together with stickerData in each
     * switch case.
     */
    private String categoryName;

    /**
     * category selects one of the 28 switch cases (0 to 27). orientation 1 selects a horizontal
     * strip, and any other value selects a four-column grid.
     */
    private int category, orientation;

    /**
     * Static, so it is shared by every instance of this fragment. Each onCreateView overwrites it,
     * so it holds the array of whichever fragment created its view last.
     */
    public static int[] stickerData;

    /**
     * Values go into the arguments bundle rather than only into fields, so they survive the
     * fragment being destroyed and rebuilt by the system.
     */
    public MainStickerFragment(int orientation, int category) {
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation);
        bundle.putInt("category", category);
        setArguments(bundle);
    }

    /**
     * Used when the system restores the fragment. The saved arguments are put back before
     * onCreateView runs. A fragment created directly with this constructor and no setArguments
     * call has null arguments, and onCreateView would fail on them.
     */
    public MainStickerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.mainart_fragment, container, false);
        // Read here rather than in the constructor so that a recreated instance also gets its
        // settings from the restored bundle.
        this.orientation = getArguments().getInt("orientation");
        this.category = getArguments().getInt("category");
        this.recyclerView = (RecyclerView) view.findViewById(R.id.overlay_artwork);
        // Held as a field so the click callback below can reach the host without calling
        // getActivity again.
        this.onGetSnap = (GetSnapListener) getActivity();
        // Any exception inside the switch, such as get(0) on an empty or missing
        // allStickerArrayList, falls through to the catch below. The catch still builds an
        // adapter, so the fragment shows the category's stickers without the extra list.
        try {
            // category must lie in 0 to 27. Other values match no case, so no adapter is built
            // here for them.
            switch (this.category) {
                case 0:
                    // Every case follows the same three steps as this one: choose the array,
                    // choose the label, then build the adapter with the matching getter from the
                    // first element of allStickerArrayList.
                    this.stickerData = Constants.stickerOffer;
                    this.categoryName = "1_offer";
                    // The array and the label are assigned before this line. If the getter chain
                    // throws, the catch block therefore still has this category's array and label
                    // to work with.
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get1Offer(), this.categoryName, this.category);
                    // Must come after the adapter is assigned, because setCategory attaches
                    // this.stickerAdapter to the RecyclerView.
                    setCategory();
                    break;
                case 1:
                    this.stickerData = Constants.stickerSale;
                    this.categoryName = "2_sale";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get2Sale(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 2:
                    this.stickerData = Constants.stickerStricker;
                    this.categoryName = "3_stricker";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get3Stricker(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 3:
                    this.stickerData = Constants.stickerBanner;
                    this.categoryName = "4_banner";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get4Banner(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 4:
                    this.stickerData = Constants.stickerRibbon;
                    this.categoryName = "5_ribbon";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get5Ribbon(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 5:
                    this.stickerData = Constants.stickerErrow;
                    this.categoryName = "6_arrow";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get6Arrow(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 6:
                    this.stickerData = Constants.stickerCircleDecoration;
                    this.categoryName = "7_decoration";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get7Decoration(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 7:
                    this.stickerData = Constants.stickerWord;
                    this.categoryName = "8_word";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get8Word(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 8:
                    this.stickerData = Constants.stickerVintage;
                    this.categoryName = "9_vintage";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get9Vintage(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 9:
                    this.stickerData = Constants.stickerCelebrationDay;
                    this.categoryName = "10_Celebration day";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get10CelebrationDay(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 10:
                    this.stickerData = Constants.stickerParty;
                    this.categoryName = "11_party";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get11Party(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 11:
                    this.stickerData = Constants.stickerLove;
                    this.categoryName = "12_love";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get12Love(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 12:
                    this.stickerData = Constants.stickerMusic;
                    this.categoryName = "13_music";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get13Music(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 13:
                    this.stickerData = Constants.stickerBrith;
                    this.categoryName = "14_Birthday";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get14Birthday(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 14:
                    this.stickerData = Constants.stickerValentine;
                    this.categoryName = "15_Valentine";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get15Valentine(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 15:
                    this.stickerData = Constants.stickerFestival;
                    this.categoryName = "16_festival";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get16Festival(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 16:
                    this.stickerData = Constants.stickerNature;
                    this.categoryName = "17_nature";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get17Nature(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 17:
                    this.stickerData = Constants.stickerSports;
                    this.categoryName = "18_sport";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get18Sport(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 18:
                    this.stickerData = Constants.stickerCars;
                    this.categoryName = "19_car";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get19Car(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 19:
                    this.stickerData = Constants.stickerEmoji;
                    this.categoryName = "20_emoji";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get20Emoji(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 20:
                    this.stickerData = Constants.stickerCollage;
                    this.categoryName = "21_college";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get21College(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 21:
                    this.stickerData = Constants.stickerCoffee;
                    this.categoryName = "22_coffee";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get22Coffee(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 22:
                    this.stickerData = Constants.stickerHallow;
                    this.categoryName = "23_Halloween";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get23Halloween(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 23:
                    this.stickerData = Constants.stickerBlackStricker;
                    this.categoryName = "24_black_stricker";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get24BlackStricker(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 24:
                    this.stickerData = Constants.stickerAnimal;
                    this.categoryName = "25_animal";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get25Animal(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 25:
                    this.stickerData = Constants.stickerButterfly;
                    this.categoryName = "26_Butterfly";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get26Butterfly(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 26:
                    this.stickerData = Constants.stickerCartoon;
                    this.categoryName = "27_cartton";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get27Cartton(), this.categoryName, this.category);
                    setCategory();
                    break;
                case 27:
                    this.stickerData = Constants.stickerSmilyCat;
                    this.categoryName = "28_Kitty";
                    this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, PhotoCutSplashActivity.allStickerArrayList.get(0).getSticker().get28Kitty(), this.categoryName, this.category);
                    setCategory();
                    break;
            }
        } catch (Exception e) {
            // Same adapter as in the switch, but with null in place of the per-category list taken
            // from allStickerArrayList.
            this.stickerAdapter = new StickerAdapter(getActivity(), this.stickerData, null, this.categoryName, this.category);
            setCategory();
        }

        // Registered after the try block, so it applies whether the adapter came from the switch
        // or from the catch.
        this.stickerAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> list, Integer position, String name, Activity activity) {
                // Each category maps to the code category + 33. For example, category 0 passes 33
                // and category 5 passes 38. The tapped position and name are forwarded unchanged,
                // and a category outside 0 to 27 forwards nothing.
                if (MainStickerFragment.this.category == 0) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 33, name);
                } else if (MainStickerFragment.this.category == 1) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 34, name);
                } else if (MainStickerFragment.this.category == 2) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 35, name);
                } else if (MainStickerFragment.this.category == 3) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 36, name);
                } else if (MainStickerFragment.this.category == 4) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 37, name);
                } else if (MainStickerFragment.this.category == 5) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 38, name);
                } else if (MainStickerFragment.this.category == 6) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 39, name);
                } else if (MainStickerFragment.this.category == 7) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 40, name);
                } else if (MainStickerFragment.this.category == 8) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 41, name);
                } else if (MainStickerFragment.this.category == 9) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 42, name);
                } else if (MainStickerFragment.this.category == 10) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 43, name);
                } else if (MainStickerFragment.this.category == 11) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 44, name);
                } else if (MainStickerFragment.this.category == 12) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 45, name);
                } else if (MainStickerFragment.this.category == 13) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 46, name);
                } else if (MainStickerFragment.this.category == 14) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 47, name);
                } else if (MainStickerFragment.this.category == 15) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 48, name);
                } else if (MainStickerFragment.this.category == 16) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 49, name);
                } else if (MainStickerFragment.this.category == 17) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 50, name);
                } else if (MainStickerFragment.this.category == 18) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 51, name);
                } else if (MainStickerFragment.this.category == 19) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 52, name);
                } else if (MainStickerFragment.this.category == 20) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 53, name);
                } else if (MainStickerFragment.this.category == 21) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 54, name);
                } else if (MainStickerFragment.this.category == 22) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 55, name);
                } else if (MainStickerFragment.this.category == 23) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 56, name);
                } else if (MainStickerFragment.this.category == 24) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 57, name);
                } else if (MainStickerFragment.this.category == 25) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 58, name);
                } else if (MainStickerFragment.this.category == 26) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 59, name);
                } else if (MainStickerFragment.this.category == 27) {
                    MainStickerFragment.this.onGetSnap.onSnapFilter(position, 60, name);
                }
            }
        });
        // The list is already attached to this view by setCategory, so it is returned fully wired.
        return view;
    }

    /**
     * Chooses the layout from orientation: 1 gives a horizontal scrolling strip, and anything else
     * gives a four-column grid. Both branches set fixed size, attach the adapter and switch it to
     * small views in the same order.
     */
    private void setCategory() {
        if (this.orientation == 1) {
            // false keeps the items in normal, non-reversed order.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            // Tells the RecyclerView that changes to the adapter's contents do not change its own
            // size, so it can skip re-measuring itself when items change.
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setAdapter(this.stickerAdapter);
            // Both branches pass true, so the adapter is in small-view mode whichever layout is
            // chosen.
            this.stickerAdapter.smallView(true);
        } else {
            // Four columns, the same count orientationBasedUI uses when it splits the screen width
            // into cell widths.
            this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setAdapter(this.stickerAdapter);
            this.stickerAdapter.smallView(true);
        }
    }

    /**
     * Recomputes item size for the current display. The width is read from the window manager at
     * call time rather than from the argument, so it reflects the screen after the change.
     */
    private void orientationBasedUI(int newOrientation) {
        // Empty holder that getMetrics fills in with the display's current size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // Only the cell width depends on the adapter.
        if (this.stickerAdapter != null) {
            // Integer division by the four grid columns, so leftover pixels are dropped. For
            // example, 1080 px gives 270 px per cell, and 1081 px also gives 270.
            int itemWidth = displayMetrics.widthPixels / 4;
            // The adapter receives the same cell width in strip mode as well, so strip items are
            // also a quarter of the screen wide.
            this.stickerAdapter.setLayoutParams(itemWidth);
        }
        // A fragment built with orientation 1 keeps its horizontal strip; any other gets the
        // four-column grid again.
        if (this.orientation != 1) {
            // A new GridLayoutManager is set each time, which makes the RecyclerView lay out its
            // items again with the updated cell width.
            this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        }
    }

    /**
     * This runs when the host handles a configuration change itself instead of being recreated.
     * When the host is recreated, onCreateView builds the layout again from the arguments the
     * constructor set instead.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The superclass call comes first so the fragment's own configuration handling finishes
        // before the list is resized.
        super.onConfigurationChanged(newConfig);
        // Runs while the fragment is attached, because orientationBasedUI needs getActivity() to
        // reach the window manager.
        orientationBasedUI(newConfig.orientation);
    }
}
