/*
 * Device stand-in: the phone's own MediaStore.Images.Media.getBitmap. Robolectric's shadow of it returns
 * a blank 100 x 100 bitmap whatever the address holds; on a phone the framework opens the address and
 * decodes it, which this runs (the framework's own code). Registered in src/test/resources/robolectric.properties.
 */
package device;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@Implements(MediaStore.Images.Media.class)
public class MediaBitmaps {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        return reflector(Framework.class).getBitmap(cr, url);
    }

    @ForType(MediaStore.Images.Media.class)
    interface Framework {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException;
    }
}
