/*
 * Stores a string in a file in the app's private internal storage and reads it back as one string,
 * both through the platform default charset. I/O errors are printed and swallowed, so neither
 * method throws, and callers learn of a failure only through a missing or short result.
 */
package com.solletia.componentservice.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtil {

    public static void saveScaleData(Context context, String data, String fileName) {
        FileOutputStream out = null;
        BufferedWriter writer = null;
        try {
            // MODE_PRIVATE replaces any earlier content of the file rather than appending to it.
            out = context.openFileOutput(fileName, Context
                    .MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    // Closing the writer flushes its buffer through to the file; without it the
                    // data could stay unwritten.
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getScaleData(Context context, String fileName){
        FileInputStream in = null;
        BufferedReader reader = null;
        StringBuilder content = new StringBuilder();
        try {
            in = context.openFileInput(fileName);
            reader = new BufferedReader(new InputStreamReader(in));
            char[] buffer = new char[1024];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                // Characters are copied as read, so line breaks are kept.
                content.append(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A missing file or failed read yields an empty or partial string, never null.
        return content.toString();
    }
}
