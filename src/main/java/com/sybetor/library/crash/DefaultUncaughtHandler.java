/*
 * Process-wide handler for uncaught exceptions, installed by init, which must run before it sees
 * any crash. On a crash it writes a report file when the config asks for one, then calls the
 * callback, then hands on to the earlier default handler or ends the process itself. The first two
 * steps each catch Throwable, so a failure in one still lets the later steps run. The application,
 * callback and config set in init are read later on whichever thread crashes.
 */
package com.sybetor.library.crash;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Default uncaught exception handler: writes the crash to a file as DefaultCrashConfig says,
 * calls the ICrashCallback, then hands the exception on to the handler that was installed
 * before it (which normally ends the process).
 */
public final class DefaultUncaughtHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "DefaultUncaughtHandler";

    /**
     * Holder class: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final DefaultUncaughtHandler INSTANCE = new DefaultUncaughtHandler();
    }

    private Application application;
    private ICrashCallback callback;
    /**
     * Default config, so uncaughtException always has a config, even when init was given null.
     */
    private DefaultCrashConfig config = new DefaultCrashConfig();
    private Thread.UncaughtExceptionHandler previousHandler;

    private DefaultUncaughtHandler() {
    }

    public static DefaultUncaughtHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Installs this handler. A later call replaces the application, callback and config; the
     * handler found at the first call stays the one handed on to.
     */
    public void init(@NonNull Application application, @Nullable ICrashCallback callback,
                     @Nullable DefaultCrashConfig config) {
        this.application = application;
        this.callback = callback;
        this.config = config != null ? config : new DefaultCrashConfig();
        // Skipping the swap when this handler is already installed keeps previousHandler from
        // pointing at this handler, which would make uncaughtException call itself without end.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Catching Throwable means a failure here, such as a bad date pattern from the config or a
        // full disk, does not stop the callback or the hand-off.
        try {
            if (config.getReportMode()) {
                writeCrashFile(thread, throwable);
            }
        } catch (Throwable e) {
            Log.e(TAG, "writing the crash file failed", e);
        }
        try {
            if (callback != null) {
                callback.onCrash(thread, throwable);
            }
        } catch (Throwable e) {
            Log.e(TAG, "crash callback failed", e);
        }
        // Handing on lets the earlier handler do its usual crash handling; with no earlier
        // handler, the process is ended here.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    private void writeCrashFile(Thread thread, Throwable throwable) throws IOException {
        File dir = getCrashDir();
        // With no usable directory, the stack trace goes to the log instead of a file.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            Log.e(TAG, "no directory for the crash file", throwable);
            return;
        }
        Date now = new Date();
        // File names come from the config's date pattern; FileWriter without append truncates any
        // existing file with the same name.
        String time = new SimpleDateFormat(config.getDateFormat(), Locale.getDefault()).format(now);
        File file = new File(dir, config.getFileNamePrefix() + time + config.getFileNameSuffix());
        // PrintWriter does not throw IOException on writes, so only the FileWriter constructor can
        // throw out of here, and uncaughtException catches that; the finally block still closes
        // the file.
        PrintWriter writer = new PrintWriter(new FileWriter(file));
        try {
            // The header time uses a fixed readable pattern, whatever the config's file-name
            // pattern is.
            writer.println("Time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(now));
            writeAppInfo(writer);
            writer.println("Device: " + Build.MANUFACTURER + " " + Build.MODEL);
            writer.println("Android: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")");
            writer.println("Thread: " + thread.getName());
            writer.println();
            throwable.printStackTrace(writer);
        } finally {
            writer.close();
        }
    }

    private void writeAppInfo(PrintWriter writer) {
        // Before init there is no application, so the App line is left out.
        if (application == null) return;
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            writer.println("App: " + info.packageName + " " + info.versionName + " (" + info.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            writer.println("App: " + application.getPackageName());
        }
    }

    @Nullable
    private File getCrashDir() {
        String path = config.getFilePath();
        // TextUtils.isEmpty treats null and "" alike, so either one selects the "crash" directory
        // under the app's files directory.
        if (!TextUtils.isEmpty(path)) {
            return new File(path);
        }
        return application != null ? new File(application.getFilesDir(), "crash") : null;
    }
}
