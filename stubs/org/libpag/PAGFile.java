// Stand-in for the PAG animation renderer (org.libpag, native; not served): an animation file read from the assets.
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/** The bytes of a .pag animation; this stand-in does not decode them. */
public class PAGFile {
    private final String path;
    private final int size;

    private PAGFile(String path, int size) {
        this.path = path;
        this.size = size;
    }

    /** The file, or null when the asset cannot be read. */
    public static PAGFile Load(AssetManager assets, String path) {
        try (InputStream in = assets.open(path)) {
            int size = 0;
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                size += n;
            }
            return new PAGFile(path, size);
        } catch (IOException e) {
            return null;
        }
    }

    public String path() {
        return path;
    }

    public int size() {
        return size;
    }
}
