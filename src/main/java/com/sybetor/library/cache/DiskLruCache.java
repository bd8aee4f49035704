package com.sybetor.library.cache;

import java.io.BufferedReader;
import java.io.Closeable;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A size-bounded cache of entries on disk, each holding valueCount values. Each value is the file
 * "key.index" in the directory; edits are written to "key.index.tmp" and renamed on commit, so a
 * reader never sees half a value. The least recently used entries are deleted once the values
 * take more than maxSize bytes. Use order is kept in memory and, across opens, in the files'
 * modification times. A "cache.version" file holds appVersion and valueCount; when they change,
 * open() empties the directory.
 */
public final class DiskLruCache implements Closeable {

    private static final String VERSION_FILE = "cache.version";
    private static final String DIRTY_SUFFIX = ".tmp";
    private static final Pattern KEY_PATTERN = Pattern.compile("[a-z0-9_-]{1,120}");

    private final File directory;
    private final int appVersion;
    private final int valueCount;
    private long maxSize;
    private long size;
    private boolean closed;

    /**
     * Access-ordered: iteration starts with the least recently used entry.
     */
    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>(16, 0.75f, true);

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Opens the cache in directory, creating it when missing.
     *
     * @param valueCount values per entry, at least 1
     * @param maxSize    bytes the values may take, at least 1
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        if (!cache.hasSameVersion()) {
            deleteContents(directory);
            cache.writeVersion();
        }
        cache.loadEntries();
        cache.trimToSize();
        return cache;
    }

    private boolean hasSameVersion() {
        File file = new File(directory, VERSION_FILE);
        if (!file.isFile()) return false;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = reader.readLine();
            return (appVersion + " " + valueCount).equals(line);
        } catch (IOException e) {
            return false;
        } finally {
            Utils.closeQuietly(reader);
        }
    }

    private void writeVersion() throws IOException {
        Writer writer = new FileWriter(new File(directory, VERSION_FILE));
        try {
            writer.write(appVersion + " " + valueCount + "\n");
        } finally {
            writer.close();
        }
    }

    /**
     * Rebuilds the entries from the value files. Leftover edits and entries missing a value are
     * deleted; the rest are ordered by their newest modification time.
     */
    private void loadEntries() {
        File[] files = directory.listFiles();
        if (files == null) return;
        Map<String, File[]> found = new HashMap<>();
        for (File file : files) {
            String name = file.getName();
            if (VERSION_FILE.equals(name) || !file.isFile()) continue;
            if (name.endsWith(DIRTY_SUFFIX)) {
                file.delete();
                continue;
            }
            int dot = name.lastIndexOf('.');
            int index = -1;
            if (dot > 0) {
                try {
                    index = Integer.parseInt(name.substring(dot + 1));
                } catch (NumberFormatException ignored) {
                }
            }
            String key = dot > 0 ? name.substring(0, dot) : name;
            if (index < 0 || index >= valueCount || !KEY_PATTERN.matcher(key).matches()) {
                file.delete();
                continue;
            }
            File[] values = found.get(key);
            if (values == null) {
                values = new File[valueCount];
                found.put(key, values);
            }
            values[index] = file;
        }

        List<Entry> loaded = new ArrayList<>();
        for (Map.Entry<String, File[]> item : found.entrySet()) {
            File[] values = item.getValue();
            Entry entry = new Entry(item.getKey());
            boolean complete = true;
            for (int i = 0; i < valueCount; i++) {
                if (values[i] == null) {
                    complete = false;
                    break;
                }
                entry.lengths[i] = values[i].length();
                entry.lastUsed = Math.max(entry.lastUsed, values[i].lastModified());
            }
            if (complete) {
                entry.readable = true;
                loaded.add(entry);
            } else {
                for (File value : values) {
                    if (value != null) value.delete();
                }
            }
        }
        Collections.sort(loaded, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return a.lastUsed < b.lastUsed ? -1 : (a.lastUsed == b.lastUsed ? 0 : 1);
            }
        });
        for (Entry entry : loaded) {
            entries.put(entry.key, entry);
            size += entry.totalLength();
        }
    }

    /**
     * The values of the entry, or null when there is none (or it is being created). The entry
     * becomes the most recently used.
     */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        Entry entry = entries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.cleanFile(i));
            }
        } catch (FileNotFoundException e) {
            // A value file was removed behind the cache's back: the entry is gone.
            for (InputStream in : ins) {
                Utils.closeQuietly(in);
            }
            removeEntry(entry);
            return null;
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            entry.cleanFile(i).setLastModified(now);
        }
        return new Snapshot(ins);
    }

    /**
     * An editor for the entry, or null when another edit of it is in progress.
     */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            entries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        Editor editor = new Editor(entry);
        entry.currentEditor = editor;
        return editor;
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException("edit of " + entry.key + " already completed");
        }
        // A new entry must get every value.
        if (success && !entry.readable) {
            for (int i = 0; i < valueCount; i++) {
                if (!editor.written[i] || !entry.dirtyFile(i).exists()) {
                    for (int j = 0; j < valueCount; j++) {
                        entry.dirtyFile(j).delete();
                    }
                    entry.currentEditor = null;
                    entries.remove(entry.key);
                    throw new IllegalStateException("new entry " + entry.key + " has no value for index " + i);
                }
            }
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirtyFile(i);
            if (success) {
                if (dirty.exists()) {
                    File clean = entry.cleanFile(i);
                    if (clean.exists() && !clean.delete()) {
                        throw new IOException("cannot replace " + clean);
                    }
                    if (!dirty.renameTo(clean)) {
                        throw new IOException("cannot rename " + dirty + " to " + clean);
                    }
                    long newLength = clean.length();
                    size = size - entry.lengths[i] + newLength;
                    entry.lengths[i] = newLength;
                }
            } else {
                dirty.delete();
            }
        }
        entry.currentEditor = null;
        if (success) {
            entry.readable = true;
        } else if (!entry.readable) {
            entries.remove(entry.key);
        }
        trimToSize();
    }

    /**
     * Deletes the entry. False when there is none or it is being edited.
     */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        Entry entry = entries.get(key);
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        removeEntry(entry);
        return true;
    }

    private void removeEntry(Entry entry) {
        for (int i = 0; i < valueCount; i++) {
            entry.cleanFile(i).delete();
        }
        size -= entry.totalLength();
        entries.remove(entry.key);
    }

    /**
     * Values are written straight to their files, so this only enforces the size limit.
     */
    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
    }

    /**
     * Aborts the edits in progress and closes the cache. The values stay on disk.
     */
    @Override
    public synchronized void close() throws IOException {
        if (closed) return;
        for (Entry entry : new ArrayList<>(entries.values())) {
            if (entry.currentEditor != null) {
                entry.currentEditor.abort();
            }
        }
        trimToSize();
        closed = true;
    }

    /**
     * Closes the cache and deletes everything in its directory.
     */
    public void delete() throws IOException {
        close();
        deleteContents(directory);
        synchronized (this) {
            entries.clear();
            size = 0;
        }
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    /**
     * Bytes taken by the values.
     */
    public synchronized long size() {
        return size;
    }

    /**
     * Changes the limit and deletes old entries down to it.
     */
    public synchronized void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
        trimToSize();
    }

    public File getDirectory() {
        return directory;
    }

    private void trimToSize() {
        Iterator<Entry> iterator = entries.values().iterator();
        while (size > maxSize && iterator.hasNext()) {
            Entry entry = iterator.next();
            if (entry.currentEditor != null || !entry.readable) continue;
            for (int i = 0; i < valueCount; i++) {
                entry.cleanFile(i).delete();
            }
            size -= entry.totalLength();
            iterator.remove();
        }
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    private static void validateKey(String key) {
        if (key == null || !KEY_PATTERN.matcher(key).matches()) {
            throw new IllegalArgumentException("keys must match " + KEY_PATTERN.pattern() + ": \"" + key + "\"");
        }
    }

    private static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete() && file.exists()) {
                throw new IOException("cannot delete " + file);
            }
        }
    }

    /**
     * The values of an entry at the time of get(); close() closes the streams of all values.
     */
    public final class Snapshot implements Closeable {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                Utils.closeQuietly(in);
            }
        }
    }

    /**
     * Writes the values of an entry; finish with commit() or abort().
     */
    public final class Editor {
        private final Entry entry;
        private final boolean[] written;

        private Editor(Entry entry) {
            this.entry = entry;
            this.written = new boolean[valueCount];
        }

        /**
         * A stream that replaces the value at index when the edit is committed.
         */
        public OutputStream newOutputStream(int index) throws IOException {
            synchronized (DiskLruCache.this) {
                if (entry.currentEditor != this) {
                    throw new IllegalStateException("edit of " + entry.key + " already completed");
                }
                written[index] = true;
                return new FileOutputStream(entry.dirtyFile(index));
            }
        }

        public void commit() throws IOException {
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }
    }

    private final class Entry {
        private final String key;
        private final long[] lengths;
        private boolean readable;
        private Editor currentEditor;
        private long lastUsed;

        private Entry(String key) {
            this.key = key;
            this.lengths = new long[valueCount];
        }

        private File cleanFile(int index) {
            return new File(directory, key + "." + index);
        }

        private File dirtyFile(int index) {
            return new File(directory, key + "." + index + DIRTY_SUFFIX);
        }

        private long totalLength() {
            long total = 0;
            for (long length : lengths) {
                total += length;
            }
            return total;
        }
    }
}
