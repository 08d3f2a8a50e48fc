/*
 * Runs a gallery pick in two steps. onCreate opens the system picker, and onActivityResult passes
 * a usable pick to bgProcess, which decodes and shrinks the image in the background, then sets
 * this screen's result and finishes. The bitmap reaches the editor through the static Constants
 * field, not through the result intent.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.musicadd;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.utils.Constants;

import java.io.InputStream;

/**
 * Picks an image from the phone's gallery for the editors' "sticker from gallery" button. The
 * picked image is left in Constants.gallerystckrBitmap and the screen returns RESULT_OK with the
 * pick's intent (request 700 in PasteActivity and PhotoCutPasteTempActivity).
 */
public class MyGalleryActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult checks before decoding anything.
     */
    private static final int SELECT_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gallery);

        // Skipped when the activity is re-created, so a rotated screen does not open the picker a
        // second time.
        if (savedInstanceState == null) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, SELECT_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A backed-out pick, or one with no data or no URI, ends the screen at once with
        // RESULT_CANCELED.
        if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            new bgProcess(data).execute();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Decodes the picked image off the UI thread, then returns it to the editor.
     */
    public class bgProcess extends AsyncTask<String, Integer, Bitmap> {

        Intent data;

        public bgProcess(Intent data) {
            this.data = data;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            Uri uri = data.getData();
            try {
                InputStream in = getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                // Decoding and resizing to 700 by 700 both happen here, off the UI thread. Any
                // exception ends in a null result.
                return PhotoCutBaseActivity.resizeBitmap(bitmap, 700, 700);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Stored even when null, so a failed decode clears any bitmap left from an earlier
            // pick.
            Constants.gallerystckrBitmap = bitmap;
            if (bitmap != null) {
                setResult(RESULT_OK, data);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }
}
