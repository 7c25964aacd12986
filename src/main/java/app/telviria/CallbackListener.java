/*
 * Single-method callback that receives a SourceInfo each time onChanged is called.
 */
package app.telviria;

import source.SourceInfo;

public interface CallbackListener {
    void onChanged(SourceInfo sourceInfo);
}
