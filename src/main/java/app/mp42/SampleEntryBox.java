/*
 * Abstract container box base holding a data reference index that starts at 1.
 */
package app.mp42;

import com.googlecode.mp4parser.AbstractContainerBox;

public abstract class SampleEntryBox extends AbstractContainerBox {
    public int dataReferenceIndex = 1;

    public SampleEntryBox (String type) {
        super(type);
    }
}
