/** A plain stand-in for the SVGA player's SVGAVideoEntity (an animation renderer, not served here): a parsed SVGA file, with nothing in it to play. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
