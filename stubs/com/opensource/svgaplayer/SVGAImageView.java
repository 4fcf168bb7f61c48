/** A plain stand-in for the SVGA player's SVGAImageView (an animation renderer, not served here): an ImageView that shows its drawable and plays nothing. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Nothing is played, so the play settings and the start have no effect.

    public void setLoops(int loops) {
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
    }

    public void startAnimation() {
    }
}
