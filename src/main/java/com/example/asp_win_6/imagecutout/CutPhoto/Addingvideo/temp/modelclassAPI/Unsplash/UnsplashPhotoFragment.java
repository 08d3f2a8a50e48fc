/*
 * Shows Unsplash photos in a three-column grid, loading the general list page by page as the user
 * scrolls and switching to paged keyword search on request. Pages are appended to two static
 * lists, unSplashImages and searchSplashImages. The isSearchData flag decides which list is copied
 * into the shared Constants.data that TradingAdapter reads, and which page counter scrolling
 * advances. The progress bar's visibility also serves as the in-flight marker: scrolling asks for
 * a new page only while it is hidden, and each response handler hides it again. Tapping a
 * downloaded photo decodes and resizes it into Constants.bitmap and broadcasts its path with the
 * "videobroad" action.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.Unsplash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.listioner.OnClickCallback;
import com.example.asp_win_6.imagecutout.network.ConnectivityReceiver;
import com.example.asp_win_6.imagecutout.utils.Constants;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnsplashPhotoFragment extends Fragment implements SearchView.OnQueryTextListener {

    private static final String TAG = "TradingPhoto";

    /**
     * searchView and progress_bar are static, so the latest created view replaces them for every
     * instance of this fragment.
     */
    public static SearchView searchView;
    /**
     * Both lists are recreated in onCreateView and then only appended to, one response page at a
     * time.
     */
    public static ArrayList<UnSplashImage> unSplashImages = null;
    public static ArrayList<UnSplashImage> searchSplashImages = null;
    /**
     * The page counters are incremented before each request. On failure they are decremented, so
     * the next scroll asks for the same page again.
     */
    int page = 1;
    String word;
    int size;
    int searchpage = 1;
    /**
     * True while search results are on screen. Both the response handlers and the scroll listener
     * read it to choose between the general list and the search list.
     */
    boolean isSearchData;
    public static ProgressBar progress_bar;

    private static final String TAG_NUMBER = "number";
    private TradingAdapter tradingAdapter;
    private RecyclerView backgroundtrading;
    float screenHeight, screenWidth;
    private LinearLayout linearLayout5, adsLayout;
    private TextView noInternrt;

    private GridLayoutManager layoutManager;
    private EditText etInputText;
    private ImageView imgClearText;
    private ImageView imgSearch;

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);
            // getChildCount is the number of cells currently laid out, so the sum reaches the end
            // of the list. For example, with first visible 18, 12 children and 30 items, 18 + 12 =
            // 30 ≥ 30 and the next page loads.
            int lastVisibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firsitVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // A visible bar means a request is still pending, which keeps a second page from being
            // requested at the same time.
            if (progress_bar.getVisibility() != View.VISIBLE) {
                // firsitVisibleItem ≥ 0 rules out RecyclerView.NO_POSITION (-1). The minimum of 3
                // items keeps an empty or nearly empty grid from triggering paging.
                if ((lastVisibleItemCount + firsitVisibleItem) >= totalItemCount && firsitVisibleItem >= 0 && totalItemCount >= 3) {
                    progress_bar.setVisibility(View.VISIBLE);
                    if (isSearchData) {
                        searchpage++;
                        searchPhoto(searchpage);
                    } else {
                        page++;
                        getPhotos(page);
                    }
                    Log.e(TAG, "onScrolled: ");
                }
            }
        }
    };

    /**
     * The number is stored in the arguments bundle under "number" so that it is kept when the
     * framework recreates the fragment.
     */
    public static UnsplashPhotoFragment newInstance(int number) {
        UnsplashPhotoFragment f = new UnsplashPhotoFragment();

        // Supply number input as an argument.
        Bundle args = new Bundle();
        args.putInt(TAG_NUMBER, number);
        f.setArguments(args);
        return f;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.trading_photo, container, false);

        // Recreating the static lists here drops pages loaded by an earlier view of the fragment.
        unSplashImages = new ArrayList<>();
        searchSplashImages = new ArrayList<>();
        findViews(rootView);
        // The screen size in pixels becomes the target size for the bitmap produced when a photo
        // is tapped.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        setAdapter();
        // The first page is requested only when the device is online; otherwise findViews has
        // already shown the no-internet text instead of the grid.
        if (ConnectivityReceiver.isConnected()) {
            progress_bar.setVisibility(View.VISIBLE);
            getPhotos(1);
        }
        // The listeners below call tradingAdapter.refreshData, which is why setAdapter runs before
        // they are attached.
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // The adapter gets a copy, so pages later appended to unSplashImages reach it only
                // when a handler publishes and refreshes. Returning false lets SearchView go on
                // with its default close, which clears and collapses the field.
                Constants.data = new ArrayList<>(unSplashImages);
                tradingAdapter.refreshData();
                isSearchData = false;
                return false;
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the search view shows the earlier search results at once, which is an
                // empty grid before any search.
                Constants.data = new ArrayList<>(searchSplashImages);
                tradingAdapter.refreshData();
                isSearchData = true;
            }
        });
        return rootView;
    }

    private void setAdapter() {
        tradingAdapter = new TradingAdapter(getActivity(), size);
        // The layout manager is kept in a field because the scroll listener reads its positions.
        layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        backgroundtrading.setLayoutManager(layoutManager);
        backgroundtrading.setAdapter(tradingAdapter);
        backgroundtrading.addOnScrollListener(recyclerViewOnScrollListener);

        tradingAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String,Activity>()
        {
            @Override
            public void onClickCallBack(ArrayList<String> arrayList, Integer pos,String FilePath,Activity context) {
                try
                {
                    File file=new File(FilePath);
                    // The decoded image is scaled to the screen size and left in the static
                    // Constants.bitmap. Any exception from decoding, resizing or broadcasting is
                    // caught below and only printed.
                    Constants.bitmap= ImageUtils.resizeBitmap( BitmapFactory.decodeFile(file.getPath()),(int) screenWidth, (int) screenHeight);

                    // Receivers of the "videobroad" action get the file path under "videonewpath"
                    // and true for both "isbroadcastval" and "isvidclicked".
                    Intent intent = new Intent ("videobroad");
                    intent.putExtra("videonewpath",file.getPath());
                    intent.putExtra("isbroadcastval",true);
                    intent.putExtra("isvidclicked",true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().sendBroadcast(intent);

                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

        });

    }

    private void findViews(View rootView) {
        backgroundtrading = rootView.findViewById(R.id.backgroundtrading);
        linearLayout5 = (LinearLayout) rootView.findViewById(R.id.linearLayout5);
        adsLayout = (LinearLayout) rootView.findViewById(R.id.adsLayout);
        noInternrt = (TextView) rootView.findViewById(R.id.noInternrt);
        etInputText = rootView.findViewById(R.id.etInputText);
        imgClearText = rootView.findViewById(R.id.imgClearText);
        imgSearch = rootView.findViewById(R.id.imgSearch);
        searchView = (SearchView) rootView.findViewById(R.id.searchView);
        progress_bar = rootView.findViewById(R.id.progress_bar);


        searchView.setFocusable(true);
        // The Html font tag renders the hint text in white.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + getResources().getString(R.string.hintSearchMess) + "</font>"));
        // MULTIPLY with white tints the indeterminate spinner drawable.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        // Connectivity is checked only once, when the view is created; the grid stays hidden while
        // offline.
        if (ConnectivityReceiver.isConnected()) {
            noInternrt.setVisibility(View.GONE);
            backgroundtrading.setVisibility(View.VISIBLE);

        } else {
            noInternrt.setVisibility(View.VISIBLE);
            backgroundtrading.setVisibility(View.GONE);
        }
        imgClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing returns to the general list only while search results are showing. The
                // text field is emptied in every case.
                if (isSearchData) {
                    Constants.data = new ArrayList<>(unSplashImages);
                    tradingAdapter.refreshData();
                    isSearchData = false;
                    hideKeyboard(getActivity());
                }
                etInputText.setText("");
            }
        });
        etInputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the text field enters search mode and shows the earlier search results.
                Constants.data = new ArrayList<>(searchSplashImages);
                tradingAdapter.refreshData();
                isSearchData = true;
            }
        });
        etInputText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the keyboard's search action is handled and consumed. Other actions return
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    hideKeyboard(getActivity());

                    if (ConnectivityReceiver.isConnected())
                    {
                        // Whitespace-only input is ignored, but the keyboard is still hidden and
                        // the action consumed. The untrimmed text is what gets stored in word.
                        if (v.getText().toString().trim().length()>0)
                        {
                            word=v.getText().toString();
                            // A fresh list and page 1 keep results from the previous query out of
                            // the new one.
                            searchSplashImages=new ArrayList<>();
                            searchpage=1;
                            isSearchData = true;
                            progress_bar.setVisibility(View.VISIBLE);
                            searchPhoto(searchpage);
                        }
                    } else
                    {
                        Toast.makeText(getActivity(), "No Internet Connection!!!.", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }

                return false;
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * When the focused view is missing, has no window token or is not an EditText, the window's
     * soft input mode is set to always hidden instead of hiding from a token.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null || view.getWindowToken() == null || !EditText.class.isAssignableFrom(view.getClass())) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void orientationBasedUI(int orientation) {
        WindowManager window = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        window.getDefaultDisplay().getMetrics(metrics);
        if (tradingAdapter != null) {
            // Cell size is a third of the screen width, for example 1080 / 3 = 360 px.
            int size = metrics.widthPixels / 3;
            tradingAdapter.setLayoutParams(size);
        }
        // A new three-column grid manager replaces the current one on the RecyclerView.
        backgroundtrading.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    public void getPhotos(int pages) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // The page number is appended straight onto the end of Constants.unSplashImageUrl, and the
        // response goes to getAllImage.
        asyncHttpClient.get(Constants.unSplashImageUrl + pages, null, new getAllImage());
    }

    public void searchPhoto(int pages) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // The query word and "&page=" plus the page number go straight onto the end of the search
        // URL, and the response goes to getSearchImage.
        asyncHttpClient.get(Constants.unSplashImageSearchUrl + word + "&page=" + pages, null, new getSearchImage());
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.e(TAG, "onQueryTextSubmit: " + query);
        if (ConnectivityReceiver.isConnected()) {
            // Unlike the editor action, the query is not trimmed before the length check, so a
            // query of spaces is sent. Returning false lets SearchView perform its default submit
            // behaviour.
            if (query.length() > 0) {
                word = query;
                searchSplashImages = new ArrayList<>();
                searchpage = 1;
                isSearchData = true;
                progress_bar.setVisibility(View.VISIBLE);
                searchPhoto(searchpage);
            }
        } else {
            Toast.makeText(getActivity(), "No Internet Connection!!!.", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false means typing triggers no search; only a submit does.
        return false;
    }


    /**
     * Handles a list-page response: a top-level JSON array whose elements each carry an id and a
     * "urls" object with five image sizes.
     */
    public class getAllImage extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            Log.e(TAG, "onFinish: ");
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.e(TAG, "onSuccess: ");
            // The bytes are decoded with the platform default charset.
            String response = new String(responseBody);
            try {
                JSONArray mainarray = new JSONArray(response);
                for (int i = 0; i < mainarray.length(); i++) {
                    JSONObject firstData = mainarray.getJSONObject(i);
                    String id = firstData.optString("id");
                    // getJSONObject throws JSONException when an element has no "urls" object,
                    // which the catch below handles. Missing id or size keys do not throw, because
                    // optString is used.
                    JSONObject object = firstData.getJSONObject("urls");

                    UnSplashImage unSplashImage = new UnSplashImage();
                    unSplashImage.setId(id);
                    unSplashImage.setRaw(object.optString("raw"));
                    unSplashImage.setFull(object.optString("full"));
                    unSplashImage.setRegular(object.optString("regular"));
                    unSplashImage.setSmall(object.optString("small"));
                    unSplashImage.setThumb(object.optString("thumb"));
                    unSplashImages.add(unSplashImage);

                }
                progress_bar.setVisibility(View.GONE);
                // Publish the copy before refreshData, since getItemCount reads Constants.data;
                // while search results are showing, the page is only kept.
                if (!isSearchData) {
                    Constants.data = new ArrayList<>(unSplashImages);
                }
                tradingAdapter.refreshData();
                Log.e(TAG, "onSuccess: ");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Log.e(TAG, "onFailure: " + error.getMessage());
            // Hiding the bar re-enables scroll paging; the page counter steps back so the
            // next scroll asks for the failed page again.
            page--;
            progress_bar.setVisibility(View.GONE);
        }
    }


    /**
     * Handles a search response: a JSON object with "total", "total_pages" and a "results" array
     * of photos shaped like the list-page elements.
     */
    public class getSearchImage extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            Log.e(TAG, "onFinish: ");
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.e(TAG, "onSuccess: ");
            String response = new String(responseBody);
            try {
                JSONObject mainobject = new JSONObject(response);
                int total_page = mainobject.optInt("total_pages");
                // optInt gives 0 for an absent key, so a missing or zero value in either count
                // shows the toast and adds nothing.
                if (total_page != 0 && mainobject.optInt("total") != 0) {
                    JSONArray mainarray = mainobject.optJSONArray("results");
                    for (int i = 0; i < mainarray.length(); i++) {
                        JSONObject firstData = mainarray.getJSONObject(i);
                        String id = firstData.optString("id");
                        JSONObject object = firstData.getJSONObject("urls");

                        UnSplashImage unSplashImage = new UnSplashImage();
                        unSplashImage.setId(id);
                        unSplashImage.setRaw(object.optString("raw"));
                        unSplashImage.setFull(object.optString("full"));
                        unSplashImage.setRegular(object.optString("regular"));
                        unSplashImage.setSmall(object.optString("small"));
                        unSplashImage.setThumb(object.optString("thumb"));
                        searchSplashImages.add(unSplashImage);

                    }

                } else {
                    Toast.makeText(getActivity(), "No Result Found!!!.", Toast.LENGTH_SHORT).show();
                }
                progress_bar.setVisibility(View.GONE);
                // Search mode is set when the search is sent; after a clear or close the results
                // are only kept.
                if (isSearchData) {
                    Constants.data = new ArrayList<>(searchSplashImages);
                }
                tradingAdapter.refreshData();
                Log.e(TAG, "onSuccess: ");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Log.e(TAG, "onFailure: " + error.getMessage());
            // This mirrors page-- in getAllImage: the next scroll asks again for the search page
            // that failed.
            searchpage--;
            progress_bar.setVisibility(View.GONE);
        }
    }
}
