/*
 * Static helpers shared across the app: opening the store page for a package, mirroring a bundled
 * asset tree into the external cache directory, switching the resource locale from a stored
 * language name, and handling saved videos. For videos, moveToDcim asks createDcimFile for a free
 * name in a DCIM subfolder and renames the file there, and scanMediaFile can then make the path
 * visible to media apps. IOExceptions in the asset copy are logged through ErrorReporter instead
 * of propagating.
 */
package net.zenrolio.photovideo.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.zenrolio.photovideo.PhotoVideoApplication;
import net.zenrolio.photovideo.R;

public class AppUtils {

    /**
     * Looks for an activity handling a market URI that belongs to com.android.vending and targets
     * it explicitly; if none is found, it opens the web listing instead.
     */
    public static void openStoreListing(Context context, String packageName) {
        boolean hasMarket = false;
        Intent googleNativeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(googleNativeIntent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // NEW_TASK lets this start from a non-activity context; RESET_TASK_IF_NEEDED
                // brings the store's task to a fresh state.
                googleNativeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                googleNativeIntent.setComponent(componentName);
                context.startActivity(googleNativeIntent);
                hasMarket = true;
                break;
            }
        }
        if (!hasMarket) {
            Intent googleWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            googleWebIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(googleWebIntent);
        }
    }

    public static void copyAssetsRecursive(Context context, String path) {
        AssetManager assetManager = context.getAssets();
        try {
            // An asset file, or a path that does not exist, lists as empty, so it is treated as a
            // file; a non-empty listing means a directory.
            String files[] = assetManager.list(path);
            if (files.length == 0) {
                copyAssetFile(context, path);
            } else {
                // The directory is created before its children are copied because FileOutputStream
                // does not create parent folders; mkdir creating one level is enough since
                // recursion goes top-down.
                String fullPath = context.getExternalCacheDir() + "/" + path;
                File dir = new File(fullPath);
                if (!dir.exists())
                    dir.mkdir();
                for (int i = 0; i < files.length; i++) {
                    // For "music" containing "a.mp3", this recurses into "music/a.mp3", whose
                    // empty listing sends it to copyAssetFile.
                    copyAssetsRecursive(context, path + "/" + files[i]);
                }
            }
        } catch (IOException e) {
            ErrorReporter.logError(e);
        }
    }

    public static void copyAssetFile(Context context, String file) {
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(file);
            // The destination mirrors the asset path under the external cache directory, so
            // "music/a.mp3" becomes <cache>/music/a.mp3.
            String newFile = context.getExternalCacheDir() + "/" + file;
            File outFile = new File(newFile);
            // Files already present are kept, so the copy on every launch only writes assets that
            // are missing.
            if (outFile.exists()) {
                return;
            }
            out = new FileOutputStream(newFile);

            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream; each pass writes only the bytes actually read,
            // which can be fewer than 1024.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();

        } catch (IOException e) {
            ErrorReporter.logError(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ErrorReporter.logError(e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    ErrorReporter.logError(e);
                }
            }
        }
    }

    /**
     * Maps a language display name back to a Locale by comparing it with each language resource
     * string in the same order as Languages.locales. Any unmatched name, including empty, falls
     * back to English. The shared configuration is changed in place and then applied with
     * updateConfiguration.
     */
    public static void setLocale(Resources resources, String lang) {
        Configuration config = resources.getConfiguration();
        if (TextUtils.equals(lang, resources.getString(R.string.main_drawer_language_english))) {
            config.locale = Locale.ENGLISH;
        } else if (TextUtils.equals(lang, resources.getString(R.string.main_drawer_language_jp))) {
            config.locale = Locale.JAPAN;
        } else if (TextUtils.equals(lang, resources.getString(R.string.main_drawer_language_ar))) {
            config.locale = new Locale("ar", "eg", "");
        } else if (TextUtils.equals(lang, resources.getString(R.string.main_drawer_language_fr))) {
            config.locale = Locale.FRANCE;
        } else if (TextUtils.equals(lang, resources.getString(R.string.main_drawer_language_kr))) {
            config.locale = Locale.KOREA;
        } else if (TextUtils.equals(lang, resources.getString(R.string.main_drawer_language_pt))) {
            config.locale = new Locale("pt", "pt", "");
        } else if (TextUtils.equals(lang, resources.getString(R.string.main_drawer_language_ru))) {
            config.locale = new Locale("ru", "RU", "");
        } else if (TextUtils.equals(lang, resources.getString(R.string.main_drawer_language_de))) {
            config.locale = Locale.GERMANY;
        } else if (TextUtils.equals(lang, resources.getString(R.string.main_drawer_language_es))) {
            config.locale = new Locale("es", "ES", "");
        } else if (TextUtils.equals(lang, resources.getString(R.string.main_drawer_language_in))) {
            config.locale = new Locale("hi", "in", "");
        } else if (TextUtils.equals(lang, resources.getString(R.string.main_drawer_language_id))) {
            config.locale = new Locale("in", "ID", "");
        } else if (TextUtils.equals(lang, resources.getString(R.string.main_drawer_language_th))) {
            config.locale = new Locale("th", "TH", "");
        } else if (TextUtils.equals(lang, resources.getString(R.string.main_drawer_language_tr))) {
            config.locale = new Locale("tr", "TR", "");
        } else {
            // Default
            config.locale = Locale.ENGLISH;
        }

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        resources.updateConfiguration(config, displayMetrics);
    }

    public static String getTimestamp() {
        // Pattern yields year-month-day-hour_minute_second_millis in the default time zone; the
        // milliseconds make names from quick successive calls differ.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH_mm_ss_SSS");
        return simpleDateFormat.format(new Date());
    }

    public static void scanMediaFile(Context context, String videoPath) {
        File file = new File(videoPath);
        Uri uri = Uri.fromFile(file);
        // Asks the media scanner to index the file so gallery apps can list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        context.sendBroadcast(intent);
    }

    public static String moveToDcim(String videoPath) {
        File newPath = createDcimFile(videoPath);
        File oldPath = new File(videoPath);
        // Returns the new path only when the rename succeeds; otherwise null and the file stays
        // where it was. createDcimFile throws first if storage is not mounted.
        if (oldPath.renameTo(newPath)) {
            return newPath.getPath();
        }
        return null;
    }

    public static File createDcimFile(String oldPath) {
        // The public DCIM directory is only usable while external storage is mounted.
        if (!TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            throw new RuntimeException();
        }
        String fileName = new File(oldPath).getName();
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                PhotoVideoApplication.getAppContext().getString(R.string.app_dcim_folder));
        if (!directory.exists()) {
            directory.mkdirs();
        }
        int index = 0;
        while (true) {
            // The index is appended after the full original name: "clip.mp4" first tries
            // "clip.mp4-0.mp4", then "clip.mp4-1.mp4" if that exists.
            File newFilePath = new File(directory, fileName + "-" + index + ".mp4");
            if (!newFilePath.exists()) {
                return newFilePath;
            }
            index++;
        }
    }

    /**
     * Deletes every file and subdirectory under a directory, removing the root only when
     * shallDeleteRoot is true. For a plain file listFiles returns null, so nothing is deleted.
     */
    public static void deleteRecursive(String fileOrDirectory, boolean shallDeleteRoot) {
        File root = new File(fileOrDirectory);
        if (root.exists()) {
            File[] files = root.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        files[i].delete();
                    }
                    if (files[i].isDirectory()) {
                        // Nested directories are always removed, since only the top-level root is
                        // optional.
                        deleteRecursive(files[i].getPath(), true);
                    }
                }
                if (shallDeleteRoot) {
                    root.delete();
                }
            }
        }
    }

}
