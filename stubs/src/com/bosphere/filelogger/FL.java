// Stand-in for the FileLogger library (com.bosphere.filelogger), which no registry serves.
// Only the calls the SDK makes: init, setEnabled and d. Each line goes to a file of the day,
// yyyy-MM-dd.log, in the folder the config names; nothing is written before init.
package com.bosphere.filelogger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FL {

    private static FLConfig config;
    private static boolean enabled;

    public static synchronized void init(FLConfig flConfig) {
        config = flConfig;
    }

    public static synchronized void setEnabled(boolean enabled) {
        FL.enabled = enabled;
    }

    public static void d(String msg) {
        log(null, msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    private static synchronized void log(String tag, String msg) {
        if (!enabled || config == null || !config.logToFile) {
            return;
        }
        Date now = new Date();
        File file = new File(config.dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " D " + (tag == null ? "" : tag + " ") + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
