// Stand-in for the PAG animation renderer (org.libpag, native; not served): an animation file read from the assets.
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/** A .pag animation in the assets; this stand-in does not decode it. */
public class PAGFile {
    private PAGFile() {
    }

    /** The file, or null when the asset cannot be opened. */
    public static PAGFile Load(AssetManager assets, String path) {
        try (InputStream in = assets.open(path)) {
            // Any asset that opens gives a file, whatever it holds; libpag returns null for data
            // it cannot decode.
            return new PAGFile();
        } catch (IOException e) {
            return null;
        }
    }
}
