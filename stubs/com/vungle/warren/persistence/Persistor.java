// Stands in for the Vungle SDK's store: one file per report in its storage directory.
package com.vungle.warren.persistence;

import com.vungle.warren.model.Report;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Persistor {

    private final File storageDirectory;

    public Persistor(File storageDirectory) {
        this.storageDirectory = storageDirectory;
    }

    public File getStorageDirectory() {
        return storageDirectory;
    }

    /** Reads the files as the given type (reports only); a file that can't be read is skipped. */
    public <T> List<T> extract(File[] files, Class<T> type) {
        List<T> items = new ArrayList<>();
        for (File file : files) {
            try {
                items.add(type.cast(new Report(file, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))));
            } catch (IOException unreadable) {
                // left for the next pass
            }
        }
        return items;
    }

    public void delete(Object item) {
        if (item instanceof Report) {
            ((Report) item).file.delete();
        }
    }
}
