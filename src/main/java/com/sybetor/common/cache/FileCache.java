/*
 * Stores serialized objects and plain text in an on-disk DiskLruCache, with one value stream per
 * entry, addressed by a hashed form of the caller's key. The static factories create the directory
 * if needed, open the cache with the app version and a value count of 1, and wrap it. Every read,
 * write, remove and contains call first passes the key through CacheUtils.hashKey, so callers keep
 * using their original key. Writers get an editor, write stream 0, then commit, or abort on an
 * IOException; readers take stream 0 from a snapshot. Apart from the factories, errors are printed
 * and become null, false or no write rather than being thrown.
 */
package com.sybetor.common.cache;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;

/**
 * 类描述：文件细粒度缓存类，有效缓存管理策略
 * <p>
 */
public final class FileCache extends CacheBase {

    /**
     * Shared by all operations; entries hold exactly one value, so index 0 is the only stream ever
     * used.
     */
    private final DiskLruCache lruCache;


    private FileCache(DiskLruCache cache) {
        this.lruCache = cache;
    }

    public static FileCache open(Context context, File directory, int maxSize) throws IOException {
        // A failed mkdirs is only logged, and DiskLruCache.open is still attempted on the
        // directory.
        if (!directory.exists() && !directory.mkdirs()) {
            Log.e("LCache", "create cache dir failure!");
        }
        // The app version is passed as the cache version, with 1 value per entry and maxSize as
        // the byte limit.
        final DiskLruCache cache = DiskLruCache.open(directory, CacheUtils.getAppVersion(context), 1, maxSize);
        return new FileCache(cache);
    }

    public static FileCache openNamed(Context context, String targetName) throws IOException {
        // 50 * 1024 * 1024 = 52,428,800 bytes.
        final int defaultSize = 50 * 1024 * 1024; // default is 50MB
        File directory = CacheUtils.getDiskCacheDir(context, targetName);
        return open(context, directory, defaultSize);
    }

    /**
     * Returns null when the entry is already being edited or edit throws, and callers then skip
     * the write entirely.
     */
    private DiskLruCache.Editor editorFor(String orgKey) {
        DiskLruCache.Editor e = null;
        try {
            orgKey = CacheUtils.hashKey(orgKey);
            e = lruCache.edit(orgKey);
            if (e == null) {
                Log.w("LCache", "the entry spcified key:" + orgKey + " is editing by other . ");
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return e;
    }

    public void putObject(@NonNull String key, Serializable object) {
        if (object != null) {
            final DiskLruCache.Editor e = editorFor(key);
            if (e != null) {
                ObjectOutputStream out = null;
                try {
                    // Index 0 matches the single value per entry set in open.
                    final OutputStream os = e.newOutputStream(0);
                    out = new ObjectOutputStream(os);
                    out.writeObject(object);
                    out.flush();
                    // Commit comes after flush so the serialized bytes are written before the
                    // entry becomes readable.
                    e.commit();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    try {
                        // Abort discards the partial write so a half-written object is not left
                        // under the key.
                        e.abort();
                    } catch (IOException ex1) {
                        ex1.printStackTrace();
                    }
                } finally {
                    CacheUtils.closeQuietly(out);
                }
            }
        }
    }

    @Override
    public InputStream openStream(@NonNull String key) {
        InputStream in = null;
        try {
            key = CacheUtils.hashKey(key);
            // A null snapshot means no readable entry for this key, and the method then returns
            // null.
            DiskLruCache.Snapshot eci = lruCache.get(key);
            if (eci == null)
                Log.e("LCache", "not find entry , or entry.readable = false");
            else {
                in = eci.getInputStream(0);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return in;
    }

    /**
     * Reads back an object stored by putObject, returning null when the entry is missing or
     * deserialization fails.
     */
    public <T> T getObject(@NonNull String key, Class<T> type) {
        Object object = null;
        final InputStream in = openStream(key);
        if (in != null) {
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(in);
                object = ois.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                // Both are closed because ois stays null if the ObjectInputStream constructor
                // throws, and the raw stream must still be released.
                CacheUtils.closeQuietly(ois);
                CacheUtils.closeQuietly(in);
            }
        }
        return (T) object;
    }

    @Override
    public void writeText(@NonNull String key, String value) {
        // A null value writes nothing and leaves any existing entry untouched.
        if (value != null) {
            final DiskLruCache.Editor e = editorFor(key);
            if (e != null) {
                BufferedWriter br = null;
                try {
                    final OutputStream os = e.newOutputStream(0);
                    br = new BufferedWriter(new OutputStreamWriter(os));
                    br.write(value);
                    br.flush();
                    e.commit();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    try {
                        e.abort();
                    } catch (IOException ex1) {
                        ex1.printStackTrace();
                    }
                } finally {
                    CacheUtils.closeQuietly(br);
                }
            }
        }
    }

    /**
     * Removes the entry under key; false when there was none or it is being written.
     */
    public boolean remove(@NonNull String key) {
        try {
            // The key is hashed exactly as on write, and an IOException is also reported as false.
            return lruCache.remove(CacheUtils.hashKey(key));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean contains(@NonNull String key) {
        try {
            key = CacheUtils.hashKey(key);
            // Uses the same hashed key as the writers, so it finds entries stored by putObject or
            // writeText.
            return lruCache.contains(key);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}
