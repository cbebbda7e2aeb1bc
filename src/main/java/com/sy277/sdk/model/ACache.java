/*
 * Stores each value as UTF-8 in its own file under cacheDir/ACache, names that file from the key's
 * hashCode, and reads the whole file back. get makes the folder on every call, and all instances
 * share the same files, so a value put through one instance is read through another. A put
 * replaces the file's whole content.
 */
package com.sy277.sdk.model;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A small string store kept in files under the app's cache folder, one file a key, so that its
 * values outlive the process.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    private File file(String key) {
        // Keys with equal hashCode values map to one file, so the later put replaces the other
        // key's value.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            // A null value throws NullPointerException here, which is not caught. Write failures
            // are only printed, so the caller never learns that the value was not kept.
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the value kept under key, or null when there is none
     */
    public String getAsString(String key) {
        File file = file(key);
        // A missing file and a failed read both give null, so the caller cannot tell the two
        // apart.
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
