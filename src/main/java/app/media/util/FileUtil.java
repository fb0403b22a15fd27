/*
 * Builds and removes paths inside the app's private files directory, creating a subfolder on
 * demand.
 */
package app.media.util;

import android.content.Context;

import java.io.File;

/**
 * Files the app writes for itself, under its own files directory.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** The path of name inside the app's directory dir (made when missing). */
    public static String makeFilePath(Context context, String dir, String name) {
        File folder = new File(context.getFilesDir(), dir);
        if (!folder.exists()) {
            // The path is returned whatever mkdirs reports; creating the file itself is left to
            // the caller.
            folder.mkdirs();
        }
        return new File(folder, name).getAbsolutePath();
    }

    /** Deletes a file the app wrote; a null or missing file is left alone. */
    public static void clearFilePath(Context context, File file) {
        if (file != null && file.exists()) {
            // The result of delete is not passed back to the caller.
            file.delete();
        }
    }
}
