package com.sybetor.electrombile.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a file over HTTP into a local file, on the calling thread.
 */
public final class FileDownloader {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private FileDownloader() {
    }

    /**
     * Writes the body at url to target (its folder is made when missing). Leaves no partial file
     * when the server refuses or the transfer fails.
     */
    public static void download(String url, File target) {
        File folder = target.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            return;
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            target.delete();
        }
    }
}
