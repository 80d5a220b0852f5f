package com.example.assistant.util;

import android.content.Context;
import android.os.Environment;

import com.teltevex.pandaassistant.application.MyApplication;

import java.io.File;

/**
 * Files of the app in its external files folder (no storage permission needed).
 */
public class FileUtils {

    /**
     * Folders under the app's external files folder.
     */
    public enum FileDirectory {
        /** Photos taken for upload: Android/data/&lt;package&gt;/files/Pictures. */
        imageDirectory(Environment.DIRECTORY_PICTURES);

        public final String type;

        FileDirectory(String type) {
            this.type = type;
        }

        public File getDir() {
            Context context = MyApplication.getContext();
            File dir = context.getExternalFilesDir(type);
            if (dir == null) {
                dir = new File(context.getFilesDir(), type);
            }
            return dir;
        }
    }

    /**
     * The file of that name in the folder, for the camera to write to. The folder is created when
     * missing, and an old file of the same name is removed.
     */
    public static File createFile(FileDirectory directory, String fileName) {
        File dir = directory.getDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        if (file.exists()) {
            file.delete();
        }
        return file;
    }
}
