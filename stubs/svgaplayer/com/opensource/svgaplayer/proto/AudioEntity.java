// Stand-in for SVGAPlayer's com.opensource.svgaplayer.proto.AudioEntity (library not served here).
package com.opensource.svgaplayer.proto;

/** A sound of an SVGA movie: which audio file and the frames it plays between. */
public final class AudioEntity {
    public String audioKey;
    public int startFrame;
    public int endFrame;
    public int startTime;
    public int totalTime;
}
