package com.sybetor.library.cache;

import android.content.Context;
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
 * <pre>
 *     desc   : IO缓存（DiskLruCache）
 * </pre>
 */

public final class LCache extends AbstractCache {
    /**
     * Wraps DiskLruCache with one value per entry, so every editor and snapshot uses index 0.
     */
    private static final String TAG = "LCache";
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    private static final int MAX_VALUE_SIZE = 50 * 1024 * 1024;// 默认缓存大小为50MB
    private static final int DEFAULT_VALUE_COUNT = 1;

    private final DiskLruCache mDiskLruCache;

    // region getter
    public static LCache get(Context context, String cacheName) throws IOException {
        return get(context, Utils.getDiskCacheDir(context, cacheName), MAX_VALUE_SIZE);
    }

    public static LCache get(Context context, File dir, int maxSize) throws IOException {
        // 检测缓存目录是否存在，不存在则创建
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The value count passed here must stay 1, because all reads and writes use index 0.
        DiskLruCache diskLruCache = DiskLruCache.open(dir, Utils.getAppVersion(context), DEFAULT_VALUE_COUNT, maxSize);
        return new LCache(diskLruCache);
    }

    private LCache(DiskLruCache diskLruCache) {
        mDiskLruCache = diskLruCache;
    }
    // getter end

    @Override
    public void put(String key, InputStream inputStream) {

        if (inputStream == null) return;

        // A null editor means the entry is being edited elsewhere or opening failed; the write is
        // dropped.
        DiskLruCache.Editor editor = editor(key);
        if (editor == null) return;

        OutputStream outputStream = null;

        try {
            outputStream = editor.newOutputStream(0);
            byte[] buffer = new byte[1024];

            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
                outputStream.flush();
            }

            // Commit first, then flush the cache so the finished entry is recorded; only this put
            // flushes, the others leave it to flush() or close().
            editor.commit();

            mDiskLruCache.flush();
        } catch (Exception e) {
            // Aborting discards the partly written entry instead of publishing it.
            e.printStackTrace();
            try {
                editor.abort();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } finally {
            // The caller's input stream is closed here too, whether or not the write succeeded.
            Utils.closeQuietly(inputStream);
            Utils.closeQuietly(outputStream);
        }
    }

    @Override
    public InputStream get(String key) {
        InputStream inputStream;
        try {
            // Every lookup, edit and remove hashes the key the same way, so raw keys must always
            // go through hashKeyForDisk.
            String hashKeyForDisk = Utils.hashKeyForDisk(key);
            DiskLruCache.Snapshot snapshot = mDiskLruCache.get(hashKeyForDisk);
            if (snapshot == null) {
                inputStream = null;
            } else {
                // The caller owns this stream and must close it; getBytesValue and getStringValue
                // do.
                inputStream = snapshot.getInputStream(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // IO failures look the same as a missing key.
            inputStream = null;
        }
        return inputStream;
    }

    @Override
    public void put(String key, String value) {
        if (value == null) {
            return;
        }

        DiskLruCache.Editor editor = editor(key);
        if (editor == null) return;

        BufferedWriter bufferedWriter = null;

        try {
            OutputStream outputStream = editor.newOutputStream(0);
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream));
            bufferedWriter.write(value);
            bufferedWriter.flush();
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                editor.abort();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } finally {
            Utils.closeQuietly(bufferedWriter);
        }

    }

    @Override
    public void put(String key, byte[] value) {
        // Null values write nothing and keep the old entry.
        if (value == null) {
            return;
        }

        DiskLruCache.Editor editor = editor(key);
        if (editor == null) return;

        OutputStream outputStream = null;
        try {
            outputStream = editor.newOutputStream(0);
            outputStream.write(value);
            outputStream.flush();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Discards the partial entry when writing fails.
                editor.abort();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } finally {
            Utils.closeQuietly(outputStream);
        }

    }

    @Override
    public byte[] getBytesValue(String key) {
        InputStream inputStream = get(key);
        if (inputStream == null) return null;
        byte[] bytes;
        try {
            bytes = Utils.readFully(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            bytes = null;
        } finally {
            Utils.closeQuietly(inputStream);
        }
        return bytes;
    }

    @Override
    public void put(String key, Serializable value) {

        if (value == null) {
            return;
        }

        DiskLruCache.Editor editor = editor(key);

        // Same as the other puts: a busy entry drops the write.
        if (editor == null) return;

        ObjectOutputStream objectOutput = null;

        try {
            OutputStream outputStream = editor.newOutputStream(0);

            // Writes Java serialization, readable only by getSerializableValue.
            objectOutput = new ObjectOutputStream(outputStream);
            objectOutput.writeObject(value);
            objectOutput.flush();
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                editor.abort();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } finally {
            Utils.closeQuietly(objectOutput);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getSerializableValue(String key, Class<T> clazz) {

        T serializable;

        InputStream inputStream = get(key);

        if (inputStream == null) return null;

        ObjectInputStream objectInputStream = null;

        try {
            objectInputStream = new ObjectInputStream(inputStream);
            // The result is cast without checking against clazz, so a stored object of another
            // type fails only where the caller uses it.
            serializable = (T) objectInputStream.readObject();
        } catch (ClassNotFoundException e) {
            serializable = null;
            e.printStackTrace();
        } catch (IOException e1) {
            serializable = null;
            e1.printStackTrace();
        } finally {
            Utils.closeQuietly(objectInputStream);
            Utils.closeQuietly(inputStream);
        }
        // Null for a missing key, an unknown class or a read failure.
        return serializable;

    }

    /**
     * Deletes the value at {@code key}.
     */
    @Override
    public boolean remove(String key) {
        boolean isRemoved;
        try {
            String hashKeyForDisk = Utils.hashKeyForDisk(key);
            // False is also returned when IO fails.
            isRemoved = mDiskLruCache.remove(hashKeyForDisk);
        } catch (IOException e) {
            e.printStackTrace();
            isRemoved = false;
        }
        return isRemoved;
    }

    /**
     * Closes this cache. Stored values will remain on the filesystem.
     */
    @Override
    public boolean close() {
        boolean isClosed;
        try {
            mDiskLruCache.close();
            isClosed = true;
        } catch (IOException e) {
            e.printStackTrace();
            isClosed = false;
        }
        return isClosed;
    }

    /**
     * Force buffered operations to the filesystem. This ensures that stored
     * values are persisted to the filesystem.
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    public boolean flush() {
        boolean isFlushed;
        try {
            mDiskLruCache.flush();
            isFlushed = true;
        } catch (IOException e) {
            e.printStackTrace();
            isFlushed = false;
        }
        return isFlushed;
    }

    /**
     * Closes the cache and deletes all of its stored values. This will delete
     * all files in the cache directory including files that weren't created by
     * the cache.
     */
    @Override
    public boolean delete() {
        boolean isDeleted;

        try {
            mDiskLruCache.delete();
            isDeleted = true;
        } catch (IOException e) {
            e.printStackTrace();
            isDeleted = false;
        }
        return isDeleted;
    }

    /**
     * Returns true if this cache has been closed.
     */
    @SuppressWarnings({"WeakerAccess", "BooleanMethodIsAlwaysInverted"})
    @Override
    public boolean isClosed() {
        return mDiskLruCache.isClosed();
    }

    /**
     * Returns the number of bytes currently being used to store the values in
     * this cache. This may be greater than the max size if a background
     * deletion is pending.
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    public long size() {
        return mDiskLruCache.size();
    }

    /**
     * Changes the maximum number of bytes the cache can store and queues a job
     * to trim the existing store, if necessary.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    @Override
    public void setMaxSize(long maxSize) {
        mDiskLruCache.setMaxSize(maxSize);
    }

    /**
     * Returns the directory where this cache stores its data.
     */
    @Override
    public File getDirectory() {
        return mDiskLruCache.getDirectory();
    }

    /**
     * Returns null when the entry is busy or IO fails; every caller then skips its write.
     */
    private DiskLruCache.Editor editor(String key) {
        try {
            String hashKeyForDisk = Utils.hashKeyForDisk(key);
            DiskLruCache.Editor editor = mDiskLruCache.edit(hashKeyForDisk);
            if (editor == null) {
                Log.w(TAG, "the entry spcified key:" + hashKeyForDisk + " is editing by other . ");
            }
            return editor;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
