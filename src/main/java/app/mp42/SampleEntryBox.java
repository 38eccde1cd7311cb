package app.mp42;

import boxes.Box;

public abstract class SampleEntryBox extends Box {
    /**
     * Defaults to 1, the first data reference entry of an ISO media file.
     */
    public int dataReferenceIndex = 1;

    public SampleEntryBox (String type) {
        super(type);
    }
}
