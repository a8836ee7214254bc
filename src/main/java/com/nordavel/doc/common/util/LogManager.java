/*
 * Sends log calls to Android's Log only when ObserverManager.isShowLog() is true. logToFile,
 * separately and regardless of that flag, appends timestamped lines to a text file on external
 * storage.
 */
package com.nordavel.doc.common.util;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import com.nordavel.doc.common.ObserverManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LogManager {

    public static void d(String tag, String message) {
        if (ObserverManager.isShowLog()) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (ObserverManager.isShowLog()) {
            Log.e(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (ObserverManager.isShowLog()) {
            Log.i(tag, message);
        }
    }

    public static void v(String tag, String message) {
        if (ObserverManager.isShowLog()) {
            Log.v(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (ObserverManager.isShowLog()) {
            Log.w(tag, message);
        }
    }

    public static void logToFile(String tag, String message) {
        try {
            // Writes to a "Near" folder under external storage. The result of mkdirs is not
            // checked, so a failure shows up later as an IOException.
            File logDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Near");
            if (!logDirectory.exists()) {
                logDirectory.mkdirs();
            }

            File logFile = new File(logDirectory.getPath(), "log.txt");
            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            // The whole file is read into memory and then written back with the new entry
            // appended, so each call costs time and memory in proportion to the file size.
            FileReader fileReader = new FileReader(logFile.getPath());
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line;
            ArrayList<String> content = new ArrayList<>();
            while ((line = bufferedReader.readLine()) != null) {
                content.add(line);
            }
            bufferedReader.close();
            fileReader.close();

            FileWriter fileWriter = new FileWriter(logFile.getPath(), false);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            // Every old line is rewritten with "\r\n", but the new entry gets no line break after
            // it. The file therefore never ends with a break, and the next call's readLine and
            // rewrite add one before the following entry.
            for (String fileLine : content) {
                bufferedWriter.write(fileLine + "\r\n");
            }
            // e.g. "<stamp> [TAG]:message"
            bufferedWriter.write(String.format("%1$s [%2$s]:%3$s", getDateTimeStamp(), tag, message));

            bufferedWriter.close();
            fileWriter.close();
            // Asks the media scanner to index the file so it becomes visible to other apps, for
            // example over USB.
            MediaScannerConnection.scanFile(ObserverManager.getContext(), new String[]{logFile.toString()}, null, null);
        } catch (IOException e) {
            // File logging errors are ignored
        }
    }

    /**
     * Formats the current time with SHORT date and SHORT time styles in the Canadian French
     * locale, whatever the device locale is.
     */
    private static String getDateTimeStamp() {
        Date dateNow = Calendar.getInstance().getTime();
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.CANADA_FRENCH).format(dateNow);
    }
}
