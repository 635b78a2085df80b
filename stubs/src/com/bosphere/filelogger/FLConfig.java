// Stand-in for the FileLogger library's configuration (see FL): the log folder and whether to
// write files.
package com.bosphere.filelogger;

import android.content.Context;

import java.io.File;

public class FLConfig {

    final File dir;
    final boolean logToFile;

    private FLConfig(Builder builder) {
        dir = builder.dir;
        logToFile = builder.logToFile;
    }

    public static class Builder {

        private File dir;
        private boolean logToFile;

        public Builder(Context context) {
            dir = context.getFilesDir();
        }

        public Builder dir(File dir) {
            this.dir = dir;
            return this;
        }

        public Builder logToFile(boolean logToFile) {
            this.logToFile = logToFile;
            return this;
        }

        public FLConfig build() {
            return new FLConfig(this);
        }
    }
}
