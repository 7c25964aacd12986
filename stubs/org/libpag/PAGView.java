// Stand-in for the PAG animation renderer (org.libpag, native; not served): the view that plays an animation.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Takes a composition and the play call; it draws nothing. */
public class PAGView extends View {

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The composition is dropped; libpag's view keeps it and renders it on play.
     */
    public void setComposition(PAGFile composition) {
    }

    /** 0 repeats without end; this stand-in draws no frames, so it keeps no count. */
    public void setRepeatCount(int repeatCount) {
    }

    public void play() {
    }
}
