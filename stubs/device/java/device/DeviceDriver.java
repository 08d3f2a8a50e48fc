/*
 * Device stand-in: plays the phone and its user for the app hosted by Robolectric (there is no Android
 * device or emulator here). It starts the manifest's launcher activity (or, like `am start`, a named
 * activity with extras), then reads commands from a script file, one a line, and prints what each did:
 *   tap <id> [n]        click the n-th (default 0) shown view with that id (or that popup-menu item)
 *   item <id> <pos> [n] tap row <pos> of the n-th (default 0) shown list (GridView, ListView, RecyclerView) with that id
 *   touch <x> <y>       a finger down and up at that point of the screen (pixels of the 720 x 1280 window)
 *   type <id> <text>    set the text of the EditText with that id
 *   ime <id>            press the keyboard's action key (search, done, ...) in the EditText with that id
 *   back                press Back (the open dialog first, like a phone)
 *   wait <ms>           let <ms> of real and Robolectric time pass, running the main looper
 *   media <file>        add an image to the device's gallery (MediaStore)
 *   put <file> <folder> copy a file into a folder of the device's external storage (a path relative to it)
 *   pick <file>         answer the pending pick/get-content request with that file
 *   camera <file>       the next photo the camera takes
 *   start <activity> [key=value ...]   start an activity of the app with extras (true/false, ints, text)
 *   screen              foreground activity, open dialog, and each shown view's id, class and text
 *   shot <name>         PNG of the window (and the open dialog) in target/device/<name>.png
 *   ls <folder>         files under the device's external storage (a path relative to it)
 *   pull <path>         copy that file (or a folder's files) of the external storage to <build>/device/
 * An intent that leaves the app (store, share, chooser) is printed, and so is a toast. It holds no logic of the app.
 * Run by stubs/device/start.sh (JUnitCore) with -Ddevice.script=<file>.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.cameraview.CameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceDriver {

    /** The activity stack: the last one is in the foreground. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private Application app;
    private File shots;

    @Test
    public void run() throws Exception {
        // A phone's screen: 720 x 1280 pixels.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
        app = RuntimeEnvironment.getApplication();
        // Fresco's SoLoader reads the folder of the app's native libraries, which an installed app has.
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getAbsolutePath();
        // The user accepted the permissions the app asks for.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.INTERNAL_SYSTEM_WINDOW");
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // A phone's public folders (DCIM, Pictures) sit in its external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        shots = new File(System.getProperty("device.shots", "target/device"));
        shots.mkdirs();

        List<String> lines = Files.readAllLines(new File(System.getProperty("device.script")).toPath());
        // The first command (comments and blank lines aside) may start a screen itself.
        String first = "";
        for (String l : lines) {
            if (!l.trim().isEmpty() && !l.trim().startsWith("#")) {
                first = l.trim();
                break;
            }
        }
        if (!first.startsWith("start ")) {
            launch(launcherIntent(), -1);
        }
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                command(line);
            } catch (Exception | AssertionError e) {
                System.out.println("  failed: " + e);
                e.printStackTrace(System.out);
            }
            settle(100);
            if (org.robolectric.shadows.ShadowToast.getLatestToast() != lastToast) {
                lastToast = org.robolectric.shadows.ShadowToast.getLatestToast();
                System.out.println("  toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** The last toast printed: a toast the app shows is printed once. */
    private android.widget.Toast lastToast;

    private void command(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "tap":
                tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
                break;
            case "touch":
                touch(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                break;
            case "item": {
                String[] at = w[2].split("\\s+");
                item(find(w[1], at.length > 1 ? Integer.parseInt(at[1]) : 0), Integer.parseInt(at[0]));
                break;
            }
            case "type": {
                EditText edit = (EditText) find(w[1], 0);
                edit.setText(w.length > 2 ? w[2] : "");
                break;
            }
            case "ime": {
                TextView edit = (TextView) find(w[1], 0);
                edit.onEditorAction(edit.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
                break;
            }
            case "back": {
                Dialog dialog = openDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            }
            case "wait":
                settle(Long.parseLong(w[1]));
                break;
            case "media":
                media(new File(w[1]));
                break;
            case "pick":
                pick(new File(w[1]));
                break;
            case "put":
                put(new File(w[1]), new File(Environment.getExternalStorageDirectory(), w[2]));
                break;
            case "camera":
                CameraView.nextPicture = new File(w[1]).getAbsoluteFile();
                System.out.println("  the camera's next photo: " + CameraView.nextPicture);
                break;
            case "start":
                start(line.substring(6).trim().split("\\s+"));
                break;
            case "screen":
                screen();
                break;
            case "shot":
                shot(w[1]);
                break;
            case "pull":
                pull(new File(Environment.getExternalStorageDirectory(), line.substring(5).trim()));
                break;
            case "ls":
                ls(new File(Environment.getExternalStorageDirectory(), w.length > 1 ? line.substring(3).trim() : ""));
                break;
            default:
                System.out.println("  unknown command");
        }
    }

    // ---- the host's part: starting, finishing and result delivery of the app's activities ----

    private Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        ActivityInfo info = found.get(0).activityInfo;
        return main.setComponent(new ComponentName(info.packageName, info.name));
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        System.out.println("  started " + cls.getSimpleName() + extras(intent));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        requestCodes.add(requestCode);
        controller.setup();
    }

    private void start(String[] words) throws Exception {
        String name = words[0].startsWith(".") ? app.getPackageName() + words[0] : words[0];
        Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(), name));
        for (int i = 1; i < words.length; i++) {
            String[] kv = words[i].split("=", 2);
            if (kv[1].equals("true") || kv[1].equals("false")) {
                intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
            } else if (kv[1].matches("-?\\d+")) {
                intent.putExtra(kv[0], Integer.parseInt(kv[1]));
            } else {
                intent.putExtra(kv[0], kv[1]);
            }
        }
        launch(intent, -1);
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for ms of Robolectric time, in real time too (network and worker threads). */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, Math.max(ms, 1))));
            follow();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        follow();
    }

    /** Starts what the app started, and finishes what it finished. */
    private void follow() throws Exception {
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            changed = false;
            ShadowActivity shadow = shadowOf(top());
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                changed = true;
                int requestCode = -1;
                ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
                if (forResult != null && forResult.intent == next) {
                    requestCode = shadow.getNextStartedActivityForResult().requestCode;
                }
                ComponentName component = next.getComponent();
                if (component == null) {
                    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(next, PackageManager.MATCH_DEFAULT_ONLY);
                    if (found.size() > 0 && found.get(0).activityInfo.packageName.equals(app.getPackageName())) {
                        component = new ComponentName(app.getPackageName(), found.get(0).activityInfo.name);
                    }
                }
                if (component != null && component.getPackageName().equals(app.getPackageName())) {
                    launch(new Intent(next).setComponent(component), requestCode);
                } else {
                    pending = requestCode >= 0 ? new int[]{requestCode, stack.size() - 1} : pending;
                    System.out.println("  intent leaving the app: " + next + extras(next)
                            + (requestCode >= 0 ? " (waits for a result, request " + requestCode + ")" : ""));
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    changed = true;
                    finish(i);
                    break;
                }
            }
        }
    }

    private int[] pending;

    private void finish(int i) {
        ActivityController<? extends Activity> controller = stack.remove(i);
        int requestCode = requestCodes.remove(i);
        Activity activity = controller.get();
        boolean wasTop = i == stack.size();
        System.out.println("  finished " + activity.getClass().getSimpleName());
        if (!activity.isDestroyed()) {
            // A screen under the top one was paused when the next one started.
            (wasTop ? controller.pause() : controller).stop().destroy();
        }
        if (stack.isEmpty()) {
            System.out.println("  the app has no screen left");
            return;
        }
        if (requestCode >= 0 && i > 0) {
            ShadowActivity child = shadowOf(activity);
            shadowOf(stack.get(i - 1).get()).callOnActivityResult(requestCode, child.getResultCode(), child.getResultIntent());
        }
        if (wasTop) {
            stack.get(stack.size() - 1).resume();
            System.out.println("  back to " + top().getClass().getSimpleName());
        }
    }

    // ---- the user's part ----

    /** The foreground screen's open dialog: a dialog of a screen underneath stays under it, as on a phone. */
    private Dialog openDialog() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && (!(owner instanceof Activity) || owner == top())) {
                return dialog;
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = openDialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private View find(String idName, int n) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            collect(root, id, found);
        }
        if (n >= found.size()) {
            throw new AssertionError("no shown view " + idName + (n > 0 ? " #" + n : ""));
        }
        return found.get(n);
    }

    private void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id && id != 0) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    private void tap(String idName, int n) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (popup != null && shadowOf(popup).isShowing() && popup.getMenu().findItem(id) != null) {
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
            popup.dismiss();
            System.out.println("  menu item " + idName);
            return;
        }
        View view = find(idName, n);
        layout(view.getRootView());
        if (!view.performClick()) {
            System.out.println("  " + idName + " has no click listener");
        }
    }

    /** A tap on a row: an AdapterView's item click, or a finger down and up on a RecyclerView's row. */
    private void item(View list, int pos) {
        layout(list.getRootView());
        if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            adapterView.performItemClick(adapterView.getAdapter().getView(pos, null, adapterView), pos, adapterView.getAdapter().getItemId(pos));
            return;
        }
        RecyclerView recycler = (RecyclerView) list;
        recycler.scrollToPosition(pos);
        layout(list.getRootView());
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(pos);
        if (holder == null) {
            throw new AssertionError("no row " + pos);
        }
        View row = holder.itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        recycler.dispatchTouchEvent(down);
        recycler.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private void touch(float x, float y) {
        View root = roots().get(0);
        layout(root);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private void media(File file) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File copy = new File(pictures, file.getName());
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, copy.getName());
        values.put(MediaStore.Images.Media.DATA, copy.getAbsolutePath());
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        System.out.println("  gallery: " + uri + " = " + copy);
    }

    private void put(File file, File folder) throws Exception {
        folder.mkdirs();
        File copy = new File(folder, file.getName());
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.out.println("  put " + copy + " (" + copy.length() + " bytes)");
    }

    private void pick(File file) throws Exception {
        if (pending == null) {
            throw new AssertionError("no pick or get-content request is waiting");
        }
        Activity requester = stack.get(pending[1]).get();
        Intent data = new Intent().setData(Uri.fromFile(file.getAbsoluteFile()));
        shadowOf(requester).callOnActivityResult(pending[0], Activity.RESULT_OK, data);
        System.out.println("  answered request " + pending[0] + " with " + data.getData());
        pending = null;
    }

    // ---- what the screen shows ----

    private void screen() {
        System.out.println("  activity: " + top().getClass().getName());
        Dialog dialog = openDialog();
        System.out.println("  dialog: " + (dialog == null ? "none" : dialog.getClass().getSimpleName()));
        for (View root : roots()) {
            print(root, "  ");
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? app.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (id != null || (text != null && !text.isEmpty())) {
            System.out.println(indent + (id == null ? "-" : id) + " " + view.getClass().getSimpleName()
                    + (text != null ? " \"" + text + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + (id != null ? "  " : ""));
            }
        }
    }

    private void layout(View root) {
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    private void shot(String name) throws Exception {
        List<View> roots = roots();
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (i < roots.size() - 1) {
                canvas.drawARGB(0x80, 0, 0, 0);
                root.measure(View.MeasureSpec.makeMeasureSpec(680, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
                canvas.save();
                canvas.translate(20, (1280 - root.getMeasuredHeight()) / 2f);
                root.draw(canvas);
                canvas.restore();
            } else {
                layout(root);
                root.draw(canvas);
            }
        }
        File out = new File(shots, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  wrote " + out.getAbsolutePath());
    }

    private void pull(File path) throws Exception {
        File[] files = path.isDirectory() ? path.listFiles() : new File[]{path};
        if (files == null || !path.exists()) {
            throw new AssertionError(path + ": no such file or folder");
        }
        for (File f : files) {
            File copy = new File(shots, f.getName());
            Files.copy(f.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("  pulled " + copy.getAbsolutePath());
        }
    }

    private void ls(File folder) {
        String[] names = folder.list();
        if (names == null) {
            System.out.println("  " + folder + ": no such folder");
            return;
        }
        Arrays.sort(names);
        System.out.println("  " + folder + ": " + names.length + " entries");
        for (String name : names) {
            File f = new File(folder, name);
            System.out.println("    " + name + (f.isDirectory() ? "/" : " (" + f.length() + " bytes)"));
        }
    }

    private static String extras(Intent intent) {
        return intent.getExtras() == null ? "" : " " + intent.getExtras();
    }
}
