// Stand-in for SVGAPlayer's com.opensource.svgaplayer.proto.MovieParams (library not served here).
package com.opensource.svgaplayer.proto;

/** Canvas size and timing of an SVGA movie. */
public final class MovieParams {
    public float viewBoxWidth;
    public float viewBoxHeight;
    public int fps = 20;
    public int frames;
}
