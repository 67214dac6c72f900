/*
 * Keeps an unpacked copy of bundled resources under the app's private files directory. update
 * wipes any existing tree, recreates the root and its images subfolder, then extracts every entry
 * of the json.zip asset relative to that root. Any IOException while opening or extracting is
 * swallowed, so update returns normally even if the tree is left partly filled. cacheDoesNotExist
 * lets callers decide whether update is needed, and getImagesDir and getJsonDir only build paths
 * without touching the disk.
 */
package com.synoro.infoapp.framework;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CacheManager {

    /**
     * Serves both as the subfolder name under the files directory and as the asset folder holding
     * json.zip.
     */
    private static final String APP_RESOURCES_FOLDER = "AppResources";

    private final File _appResources;

    public CacheManager(Context context) {
        _appResources = new File(context.getFilesDir(), APP_RESOURCES_FOLDER);
    }

    public File getImagesDir() {
        return new File(_appResources, "images");
    }

    public File getJsonDir() {
        return new File(_appResources, "json");
    }

    boolean cacheDoesNotExist() {
        return !_appResources.exists();
    }

    void update(Context context) {
        // Deleting first matters because mkdir returns false for an existing directory, which
        // would skip extraction and leave stale files in place.
        if (_appResources.exists()) delete(_appResources);
        // Short-circuit order means the images folder is made only if the root was made, and
        // extraction runs only if both succeed; otherwise the cache stays empty.
        if(_appResources.mkdir() && getImagesDir().mkdir())
            create(context.getAssets());
    }

    /**
     * Returns false when the asset cannot be opened or any extraction step throws, including the
     * FileNotFoundException raised for directories; returns true otherwise.
     */
    private boolean create(AssetManager assetManager) {
        InputStream inputStream = null;
        try {
            final String assetPath = APP_RESOURCES_FOLDER+"/"+"json.zip";
            inputStream = assetManager.open(assetPath);
            processAsset(inputStream);
        } catch (IOException e) {
            return false;
        } finally {
            if (inputStream != null) try {
                inputStream.close();
            } catch (IOException e) { }
        }
        return true;
    }

    private void processAsset(InputStream inputStream) throws IOException {
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        try {
            processStream(bufferedInputStream);
        } finally {
            try {
                bufferedInputStream.close();
            } catch (IOException e) { }
        }
    }

    private void processStream(InputStream inputStream) throws IOException {
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        try {
            // One buffer is reused by writeFile for every entry instead of allocating per file.
            byte[] buffer = new byte[4096];
            for (ZipEntry zipEntry; null != (zipEntry = zipInputStream.getNextEntry());) {
                File fileToCreate = new File(_appResources, zipEntry.getName());
                // A directory entry is its own target, while a file entry needs its parent: for
                // example "json/1.json" needs AppResources/json.
                File directory = zipEntry.isDirectory() ? fileToCreate : fileToCreate.getParentFile();
                if (directory == null) throw new FileNotFoundException("Directory is null: "+fileToCreate.getAbsolutePath());
                // isDirectory is checked first because mkdirs returns false for a directory that
                // already exists, which would wrongly throw.
                if (!directory.isDirectory() && !directory.mkdirs()) throw new FileNotFoundException("Directory does not exist: "+directory.getAbsolutePath());
                if (zipEntry.isDirectory()) continue;
                writeFile(fileToCreate, zipInputStream, buffer);
            }
        } finally {
            try {
                zipInputStream.close();
            } catch (IOException e) { }
        }
    }

    /**
     * Recursion empties each directory before deleting it; if listFiles returns null the directory
     * and its contents are left, and delete results are ignored.
     */
    private void delete(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) return;
            for (File f : files)
                delete(f);
        }
        file.delete();
    }

    private void writeFile(File fileToCreate, ZipInputStream zipInputStream,
                           byte[] buffer) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(fileToCreate);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
        try {
            // On a ZipInputStream, read returns -1 at the end of the current entry, so this loop
            // copies exactly one entry.
            for (int readChunk; -1 != (readChunk = zipInputStream.read(buffer));) {
                bufferedOutputStream.write(buffer, 0, readChunk);
            }
            bufferedOutputStream.flush();
        } finally {
            try {
                bufferedOutputStream.close();
            } catch (IOException e){ }
            try {
                fileOutputStream.close(); // in case BufferedOutputStream throws
            } catch (IOException e) { }
        }
    }

}
