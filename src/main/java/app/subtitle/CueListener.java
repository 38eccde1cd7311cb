/*
 * Receives subtitle cues in two forms: the deprecated plain cue list and the CueGroup.
 */
package app.subtitle;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;

import java.util.List;

public interface CueListener {
    @Deprecated
    void onCues(List<Cue> cues);

    void onCues(CueGroup cueGroup);
}
