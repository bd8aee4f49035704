/*
 * Keeps a size-bounded set of entries on disk, each made of valueCount files, and evicts the least
 * recently used once the total passes maxSize. open checks the version file, wipes the directory
 * when app version or value count changed, rebuilds the in-memory table from the files on disk and
 * trims. Writers get an Editor from edit, which reserves the key in the editing set;
 * newOutputStream writes temp files, and commit or abort go through completeEdit, which renames
 * temps into place, updates sizes, trims and frees the key. get opens a stream per value and
 * touches each file's modification time, which is how recency survives a restart.
 */
package com.sybetor.common.cache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述：有大小上限的磁盘缓存，超出上限时删除最久未使用的条目
 * <p>
 * Each entry has valueCount values, stored as the files "key.0", "key.1", ... in the directory.
 * Edits write "key.N.tmp" files that commit renames into place, so readers never see half-written
 * values. The least recently used order lives in memory and survives restarts through the files'
 * modification times, which every read refreshes. A "version" file holds the app version and
 * value count; when either changes, the old entries are dropped on open.
 */
public final class DiskLruCache {

    private static final String VERSION_FILE = "version";
    private static final String TMP_SUFFIX = ".tmp";
    /**
     * Lowercase letters, digits, '_' and '-', at most 120 chars, so every key is a valid file name
     * stem; the 32-char hex output of CacheUtils.hashKey fits.
     */
    private static final Pattern KEY_PATTERN = Pattern.compile("[a-z0-9_-]{1,120}");
    /**
     * Group 1 is the key and group 2 the value index; "version" has no dot and so never matches.
     */
    private static final Pattern VALUE_FILE_PATTERN = Pattern.compile("([a-z0-9_-]{1,120})\\.(\\d+)");

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /**
     * Must equal the sum of the lengths in entries; readEntries, completeEdit, removeEntry and
     * trimToSize keep it in step.
     */
    private long size;
    /**
     * Committed entries and their total size, eldest first (access order).
     */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Keys with an open Editor; at most one Editor exists per key, and these keys are refused by
     * remove and skipped by trimToSize.
     */
    private final Set<String> editing = new HashSet<>();

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * 打开缓存目录（不存在时创建）
     *
     * @param appVersion 应用版本，变化时清空已有条目
     * @param valueCount 每个条目的值数量
     * @param maxSize    缓存总大小上限(byte)
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create cache directory " + directory);
        }
        // For example app version 3 with 2 values gives "3,2"; a different first line, or no
        // version file, counts as a change.
        final String version = appVersion + "," + valueCount;
        final File versionFile = new File(directory, VERSION_FILE);
        if (!version.equals(readLine(versionFile))) {
            // Everything in the directory is deleted, old version file included, before the new
            // version is written.
            deleteContents(directory);
            Writer writer = new FileWriter(versionFile);
            try {
                writer.write(version);
            } finally {
                CacheUtils.closeQuietly(writer);
            }
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        // Rebuilding before trimming lets a smaller maxSize than last time evict the oldest
        // entries at once.
        cache.readEntries();
        cache.trimToSize();
        return cache;
    }

    private static String readLine(File file) {
        if (!file.isFile()) {
            return null;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            // Only the first line is compared; a read failure gives null, which counts as a
            // version change and clears the directory.
            return reader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            CacheUtils.closeQuietly(reader);
        }
    }

    private static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File file : files) {
            // Subdirectories are emptied first because File.delete fails on a non-empty directory.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            // A failed delete stops the wipe with an IOException, which open passes to its caller.
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }

    /**
     * Rebuilds the entry table from the value files: leftover temp files are deleted, incomplete
     * entries are dropped, and the rest are ordered by their oldest modification time.
     */
    private void readEntries() {
        final Map<String, long[]> found = new HashMap<>();
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            final String name = file.getName();
            // Temp files belong to edits that did not finish, so none survives an open.
            if (name.endsWith(TMP_SUFFIX)) {
                file.delete();
                continue;
            }
            Matcher matcher = VALUE_FILE_PATTERN.matcher(name);
            if (!matcher.matches()) {
                continue;
            }
            final int index = Integer.parseInt(matcher.group(2));
            // Files whose index is beyond the current valueCount are not part of any entry and are
            // deleted.
            if (index >= valueCount) {
                file.delete();
                continue;
            }
            long[] info = found.get(matcher.group(1));
            if (info == null) {
                // [0] number of values found, [1] total length, [2] oldest modification time
                info = new long[]{0, 0, Long.MAX_VALUE};
                found.put(matcher.group(1), info);
            }
            info[0]++;
            info[1] += file.length();
            // Keeping the oldest time means an entry counts as recent only when all its value
            // files were touched.
            info[2] = Math.min(info[2], file.lastModified());
        }
        final List<Map.Entry<String, long[]>> complete = new ArrayList<>();
        for (Map.Entry<String, long[]> entry : found.entrySet()) {
            // An entry counts only if all valueCount indexes were found; with valueCount 2, a lone
            // "k.0" is deleted.
            if (entry.getValue()[0] == valueCount) {
                complete.add(entry);
            } else {
                deleteValues(entry.getKey());
            }
        }
        // Inserting in ascending order of oldest time makes the iteration order of entries match
        // the last use before the restart.
        Collections.sort(complete, (a, b) -> Long.compare(a.getValue()[2], b.getValue()[2]));
        for (Map.Entry<String, long[]> entry : complete) {
            entries.put(entry.getKey(), entry.getValue()[1]);
            size += entry.getValue()[1];
        }
    }

    /**
     * Key "abc" with index 1 gives "abc.1"; tempFile gives "abc.1.tmp".
     */
    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File tempFile(String key, int index) {
        return new File(directory, key + "." + index + TMP_SUFFIX);
    }

    private void deleteValues(String key) {
        for (int i = 0; i < valueCount; i++) {
            // Missing files are passed over, since delete just returns false for them.
            valueFile(key, i).delete();
        }
    }

    private static void checkKey(String key) {
        if (key == null || !KEY_PATTERN.matcher(key).matches()) {
            throw new IllegalArgumentException("keys must match [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    /**
     * 读取条目，不存在时为null。Marks the entry as most recently used.
     */
    public synchronized Snapshot get(String key) throws IOException {
        checkKey(key);
        // get rather than containsKey, so the read counts as a use and moves the key to the tail.
        if (entries.get(key) == null) {
            return null;
        }
        final InputStream[] ins = new InputStream[valueCount];
        // One timestamp for all values keeps the entry's files in step, so readEntries later sees
        // the time of this read.
        final long now = System.currentTimeMillis();
        try {
            for (int i = 0; i < valueCount; i++) {
                File file = valueFile(key, i);
                ins[i] = new FileInputStream(file);
                file.setLastModified(now);
            }
        } catch (FileNotFoundException e) {
            // A value file was removed behind the cache's back: the entry is gone.
            for (InputStream in : ins) {
                // Closes the streams already opened; the null slots for indexes not reached are
                // skipped by closeQuietly.
                CacheUtils.closeQuietly(in);
            }
            // removeEntry adjusts size and deletes the remaining value files, so the entry does
            // not stay half present.
            removeEntry(key);
            return null;
        }
        return new Snapshot(ins);
    }

    /**
     * 是否有已提交的条目（不改变使用顺序）
     */
    public synchronized boolean contains(String key) throws IOException {
        checkKey(key);
        return entries.containsKey(key);
    }

    /**
     * 删除已提交的条目（正在编辑的条目不删除），返回是否删除了
     */
    public synchronized boolean remove(String key) throws IOException {
        checkKey(key);
        if (editing.contains(key) || !entries.containsKey(key)) {
            return false;
        }
        removeEntry(key);
        return true;
    }

    /**
     * 开始编辑条目，条目正在被编辑时返回null
     */
    public synchronized Editor edit(String key) throws IOException {
        checkKey(key);
        // Set.add returns false for a key already present, so it both tests and reserves the key
        // in one step under the lock.
        if (!editing.add(key)) {
            return null;
        }
        return new Editor(key);
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        final String key = editor.key;
        try {
            // An abort returns at once; the finally block still deletes its temp files and frees
            // the key.
            if (!success) {
                return;
            }
            final boolean exists = entries.containsKey(key);
            for (int i = 0; i < valueCount; i++) {
                // A new entry must write every index, while an existing one may replace only some;
                // with valueCount 2 and a temp for index 1 only, index 0 is kept.
                if (!tempFile(key, i).exists() && !exists) {
                    throw new IllegalStateException("Newly created entry didn't create value for index " + i);
                }
            }
            long newSize = 0;
            for (int i = 0; i < valueCount; i++) {
                File temp = tempFile(key, i);
                File clean = valueFile(key, i);
                if (temp.exists()) {
                    // The old value is deleted first because renameTo onto an existing file is
                    // platform dependent.
                    clean.delete();
                    if (!temp.renameTo(clean)) {
                        // Throwing here skips the table update, so entries and size keep their
                        // earlier values.
                        throw new IOException("failed to commit " + clean);
                    }
                }
                // Values not rewritten count with their current length, so newSize covers the
                // whole entry.
                newSize += clean.length();
            }
            Long oldSize = entries.put(key, newSize);
            // An entry growing from 300 to 500 bytes adds 200 to size; a new entry adds its full
            // size.
            size += newSize - (oldSize == null ? 0 : oldSize);
            // The key is still in editing during this trim, so it cannot be evicted by its own
            // commit.
            trimToSize();
        } finally {
            for (int i = 0; i < valueCount; i++) {
                tempFile(key, i).delete();
            }
            // Runs after success, abort or a thrown failure alike, so the key can be edited again.
            editing.remove(key);
        }
    }

    private void removeEntry(String key) {
        // Only a key still in the table changes size; its files are deleted either way.
        Long oldSize = entries.remove(key);
        if (oldSize != null) {
            size -= oldSize;
        }
        deleteValues(key);
    }

    /**
     * Drops the least recently used entries that are not being edited until the size fits.
     */
    private void trimToSize() {
        Iterator<Map.Entry<String, Long>> iterator = entries.entrySet().iterator();
        // Stops when the size fits or every entry was visited; if only edited entries remain, size
        // can stay above maxSize.
        while (size > maxSize && iterator.hasNext()) {
            Map.Entry<String, Long> entry = iterator.next();
            if (editing.contains(entry.getKey())) {
                continue;
            }
            size -= entry.getValue();
            // Removing through the iterator keeps the walk over entries valid.
            iterator.remove();
            deleteValues(entry.getKey());
        }
    }

    /**
     * 条目的只读快照，调用方负责关闭取出的流
     */
    public static final class Snapshot {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            // Indexes run 0 to valueCount - 1; any other index throws
            // ArrayIndexOutOfBoundsException.
            return ins[index];
        }
    }

    /**
     * 条目的编辑器：写入各个值后commit生效，或abort放弃
     */
    public final class Editor {
        private final String key;
        private boolean done;

        private Editor(String key) {
            this.key = key;
        }

        /**
         * 写入第index个值的流（写到临时文件，commit后生效）
         */
        public OutputStream newOutputStream(int index) throws IOException {
            if (done) {
                throw new IllegalStateException("edit already completed");
            }
            if (index < 0 || index >= valueCount) {
                throw new IllegalArgumentException("index " + index + " out of range 0.." + (valueCount - 1));
            }
            // Each call opens the temp file anew and truncates it, so a second call for one index
            // discards the first write.
            return new FileOutputStream(tempFile(key, index));
        }

        public void commit() throws IOException {
            if (!done) {
                // done is set before completeEdit, so a second commit or abort does nothing even
                // if the first one threw.
                done = true;
                completeEdit(this, true);
            }
        }

        public void abort() throws IOException {
            if (!done) {
                done = true;
                completeEdit(this, false);
            }
        }
    }
}
