/*
 * File filter that accepts every entry that is not a directory.
 */
package media;

import java.io.File;
import java.io.FileFilter;

public final class NonDirectoryFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return !file.isDirectory();
    }
}
