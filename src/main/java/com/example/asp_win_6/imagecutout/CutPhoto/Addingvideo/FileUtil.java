/*
 * Builds folder paths for a "/VideoEffect" tree under the external storage root, and deletes files
 * recursively. Each getter makes its folder if it is missing. Each getter returns the same path
 * string whether or not creation worked, because the mkdir result is ignored. createVideoFolders
 * prepares all three subfolders in one pass. deleteFileInDir empties a directory but keeps it,
 * handing each entry to deleteFile, which removes children before their parent.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    public static final String VIDEO_DIR = "/VideoEffect";
    public static final String CUT_VIDEO = "/Cut";
    public static final String IMAGE = "/Image";
    public static final String MY_VIDEO = "/Video";

    // CREATE FOLDER
    public static void createVideoFolders() {

        // The three subfolders go under VIDEO_DIR; mkdirs also creates "/VideoEffect" itself when
        // absent, e.g. ".../VideoEffect/Cut".
        String[] arr = {CUT_VIDEO, IMAGE, MY_VIDEO};
        for(String  folder : arr) {
            File folder2 = new File(Environment.getExternalStorageDirectory() + VIDEO_DIR + folder);
            if (!folder2.exists()) {
                //noinspection ResultOfMethodCallIgnored
                folder2.mkdirs();
            }
        }
    }
    public static String getMyVideo() {
        // mkdirs creates the parent too, and both branches return the identical path, so callers
        // cannot tell whether the folder exists.
        File folder2 = new File(Environment.getExternalStorageDirectory() + VIDEO_DIR + MY_VIDEO);
        if (!folder2.exists()) {
            //noinspection ResultOfMethodCallIgnored
            folder2.mkdirs();
            return Environment.getExternalStorageDirectory() + VIDEO_DIR + MY_VIDEO;
        } else {
            return Environment.getExternalStorageDirectory() + VIDEO_DIR + MY_VIDEO;
        }
    }

    //Set Folder Path
    public static String getCutVideo() {
        File folder2 = new File(Environment.getExternalStorageDirectory() + VIDEO_DIR + CUT_VIDEO);
        // Unlike getMyVideo this uses mkdir, which creates only the last segment, so it relies on
        // "/VideoEffect" already existing (for instance after createVideoFolders).
        if (!folder2.exists()) {
            //noinspection ResultOfMethodCallIgnored
            folder2.mkdir();
            return Environment.getExternalStorageDirectory() + VIDEO_DIR + CUT_VIDEO;
        } else {
            return Environment.getExternalStorageDirectory() + VIDEO_DIR + CUT_VIDEO;
        }
    }

    public static String getImage() {
        // Same pattern as getCutVideo: single-level mkdir and the same path returned in both
        // branches.
        File folder2 = new File(Environment.getExternalStorageDirectory() + VIDEO_DIR + IMAGE);
        if (!folder2.exists()) {
            //noinspection ResultOfMethodCallIgnored
            folder2.mkdir();
            return Environment.getExternalStorageDirectory() + VIDEO_DIR + IMAGE;
        } else {
            return Environment.getExternalStorageDirectory() + VIDEO_DIR + IMAGE;
        }
    }


    public static void deleteFile(File f) {
        if (f == null) {
            return;
        }
        // A non-writable entry is skipped together with everything inside it, because this check
        // runs before the recursion.
        if (!f.canWrite()) {
            return;
        }
        if (!f.exists()) {
            return;
        }

        // Children are removed first because File.delete fails on a non-empty directory.
        if (f.isDirectory()) {
            File[] fList = f.listFiles();
            if (fList != null) {
                for (File file : fList) {
                    deleteFile(file);
                }
            }
        }
        // The boolean result is ignored, so a failed delete goes unreported.
        f.delete();
    }

    public static void deleteFileInDir(File dir) {
        if (dir == null) {
            return;
        }
        if (!dir.canWrite()) {
            return;
        }
        if (!dir.exists()) {
            return;
        }
        if (!dir.isDirectory()) {
            return;
        }
        // listFiles returns null on an I/O error or if the entry stops being a directory, so that
        // case is left untouched.
        File[] fList = dir.listFiles();
        if (fList != null) {
            for (File file : fList) {
                deleteFile(file);
            }
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either input returns without touching the
     * file system.
     */
    public static void deleteFileInDir(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        deleteFileInDir(new File(dir));
    }
}
