package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;
import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.Unsplash.UnsplashPhotoFragment;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.RecyclerOverLayAdapter;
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
import com.example.asp_win_6.imagecutout.model.ImageInfo;
import com.example.asp_win_6.imagecutout.utils.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Activity for the paste screen. It hosts two background tab pagers (normal and large), Unsplash
 * photo panels, sticker and background category panels, an overlay strip and a gallery image list.
 */
public class PhotoCutPasteTempActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker, ThumbnailCallback {


    /**
     * Static, so it is shared by every instance of this activity.
     */
    public static ArrayList<ImageInfo> images;
    RecyclerOverLayAdapter adaptor_overlay;
    ListFragment listFragment;
    StickerCategoryAdapter stickerCategoryAdapter;
    String overlay_Name = "";
    int tabpos;


    int stickerOrientation = 1;
    int stickerCategory = 0;
    String fullPath;
    /**
     * Order matters: getImages reads id, name and path through indexes 0, 1 and 2.
     */
    private final String[] projection = {"_id", "_display_name", "_data"};
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabLayout tabLayout_large;
    private ViewPager viewPager_large;

    public void SetBackgroundTab() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        setupViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both tab layouts write this one field, so the last selection in either wins.
                // Only pages created afterwards in getItem receive the new value.
                tabpos = tab.getPosition();
                Log.e("PasteTempActivity", "onTabSelected: ");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Page count, titles and fragments all index ConstantPhotoCutOut.Categorykeyy_paste by the
     * same position. ViewPager requires notifyDataSetChanged if that list's size changes.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);

        }

        @Override
        public Fragment getItem(int position) {
            return BackgroundInternalFragment.newInstance(ConstantPhotoCutOut.Categorykeyy_paste.get(position), tabpos,rel_back_vid_large);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ConstantPhotoCutOut.Categorykeyy_paste.get(position);

        }

        @Override
        public int getCount() {
            return ConstantPhotoCutOut.Categorykeyy_paste.size();
        }
    }


    public void SetBackgroundTab_large() {
        tabLayout_large = (TabLayout) findViewById(R.id.tabs_large);
        viewPager_large = (ViewPager) findViewById(R.id.pager_large);
        setupViewPager_large(viewPager_large);
        tabLayout_large.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabpos = tab.getPosition();
                Log.e("PasteTempActivity", "onTabSelected: ");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setupViewPager_large(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout_large.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(1);
    }

    public void SetUnsplashBackgroundTab() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameunsplash, new UnsplashPhotoFragment());
        // Back press first undoes this replace before leaving the activity.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void SetUnsplashBackgroundTab_large() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameunsplash_large, new UnsplashPhotoFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    //Reduce Margin
    public static void reduceMarginsInTabs(TabLayout tabLayout, int marginOffset) {

        // Expects the TabLayout's first child to be the strip holding the tab views. If it is not
        // a ViewGroup, nothing changes.
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            for (int i = 0; i < tabStripGroup.getChildCount(); i++) {
                View tabView = tabStripGroup.getChildAt(i);
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                    // Both sides get the offset, so the gap between two tabs is twice it, e.g. 8
                    // px gives 16 px.
                    layoutParams.leftMargin = marginOffset;
                    layoutParams.rightMargin = marginOffset;
                }
            }

            // Changing layout params in place does not re-layout by itself.
            tabLayout.requestLayout();
        }
    }

    // image fetching
    public void getImages() {
        Cursor cursor = null;
        // Ids of previously selected images whose files still exist. The new rows get their
        // selection flag back by id.
        HashSet<Long> selectedImages = new HashSet<Long>();
        if (images != null) {
            for (int i = 0, count = images.size(); i < count; i++) {
                ImageInfo temp = images.get(i);
                if (new File(temp.path).exists()) {
                    if (temp.isSelected)
                        selectedImages.add(temp.id);
                }
            }
        }
        final String orderBy = MediaStore.Images.Media.DATE_ADDED;
        cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, orderBy);
        if (cursor == null) {
            return;
        }

        ArrayList<ImageInfo> temp = new ArrayList<ImageInfo>(cursor.getCount());

        // The query sorts by DATE_ADDED ascending, so walking from the last row backwards yields
        // newest images first.
        if (cursor.moveToLast()) {
            do {
                // On interruption this returns before images is touched, so the old list stays as
                // it was.
                if (Thread.interrupted()) {
                    return;
                }
                long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                boolean selected = selectedImages.contains(id);
                File file = new File(path);
                // Rows with an empty path are only logged and skipped.
                if (path.equals("")) {
                    Log.e("PasteTempActivity", path + "");
                } else {
                    if (file.exists()) {
                        String str = file.getAbsolutePath();
                        // This is overwritten for every existing file visited. Because the loop
                        // runs from newest to oldest, it ends as the oldest existing file's path,
                        // whether or not that file is an image.
                        fullPath = file.getAbsolutePath();
                        // The extension is the text after the last dot. With no dot, pos is -1 and
                        // the whole path is compared, which never matches, so the file is skipped.
                        int pos = str.lastIndexOf(".");
                        String lastThree = str.substring(pos + 1);
                        if (lastThree == null && lastThree.equals("")) {
                            Log.e("PasteTempActivity", "no image found on sdcard");
                        } else {
                            // Only all-lower or all-upper spellings match, so "photo.JPG" is kept
                            // and "photo.Jpg" is dropped.
                            if (lastThree.equals("JPG") || lastThree.equals("jpg") || lastThree.equals("PNG") || lastThree.equals("png") || lastThree.equals("jpeg") || lastThree.equals("JPEG")) {
                                temp.add(new ImageInfo(id, name, path, selected));
                            }
                        }
                    } else {
                        Log.e("PasteTempActivity", "file not exist");
                    }
                }
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        if (images == null) {
            images = new ArrayList<ImageInfo>();
        }

        // The list is refilled in place, so anything holding the static reference sees the new
        // contents.
        images.clear();
        images.addAll(temp);
    }

    private void StickerCategoryVertical(int stickerOrientation, int stickerCategory) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each call adds a back stack entry, so every category tap needs one back press to undo.
        transaction.replace(R.id.frameContainerSticker, new MainStickerFragment(stickerOrientation, stickerCategory));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void BackgroundCategoryVertical(int stickerOrientation, int stickerCategory) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameContainerBackground, new MainBackgroundFragment(stickerOrientation, stickerCategory));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    //////////////Overlay

    private void initOverlayRecycler() {

        adaptor_overlay = new RecyclerOverLayAdapter(PhotoCutPasteTempActivity.this, Constants.overlayArr);

        RecyclerView recylerView = (RecyclerView) findViewById(R.id.overlay_recylr);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(PhotoCutPasteTempActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recylerView.setLayoutManager(horizontalLayoutManagaer);
        recylerView.setHasFixedSize(true);
        recylerView.setAdapter(adaptor_overlay);
        recylerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 maps to drawable "o1", position 1 to "o2" and so on. getIdentifier
                // returns 0 if no drawable has that name.
                overlay_Name = "o" + (position + 1);
                setBitmapOverlay(getResources().getIdentifier(overlay_Name, "drawable", getPackageName()));
            }
        }));
    }

    // ================================== sticker overLay =================================================
    public void overLaySticker() {
        /// horizontal recyclerview
        stickerCategoryAdapter = new StickerCategoryAdapter(this, Constants.stickerCatName, Constants.stickerImgNormal, Constants.stickerImgSelected);
        RecyclerView horizontalRecylerview = (RecyclerView) findViewById(R.id.stickerview_recyclerview);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        horizontalRecylerview.setLayoutManager(horizontalLayoutManagaer);
        horizontalRecylerview.setHasFixedSize(true);
        horizontalRecylerview.setAdapter(stickerCategoryAdapter);

        stickerCategoryAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> holder, Integer position, String title, Activity activity) {
                // Remembered so later reloads use the last chosen category. Orientation keeps its
                // field value, 1 unless changed elsewhere.
                stickerCategory = position;
                StickerCategoryVertical(stickerOrientation, stickerCategory);
            }
        });
    }

    ////////////////////// fragment

    private void showFragment() {
        listFragment = new ListFragment();
        // Tagged "fragment" and not added to the back stack, so back press does not undo it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lay_container, listFragment, "fragment")
                .commit();
    }

}
