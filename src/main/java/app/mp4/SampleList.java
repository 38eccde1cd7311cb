/*
 * Exposes the samples of one MP4 track as a read-only list. The constructor picks between a plain
 * sample list and a fragmented one, depending on whether the track's parent holds
 * FragmentMarkerBox children. get and size then delegate to that list, and AbstractList makes add
 * and set throw.
 */
package app.mp4;

import app.boxes.Mp4Box;
import app.boxes.Mp4Container;
import app.boxes.Mp4TrackBox;
import app.fragmentboxes.FragmentMarkerBox;
import app.isofiles.FragmentFile;
import app.samplelists.DefaultSampleList;
import app.samplelists.FragmentedSampleList;
import app.samples.Sample;

import java.util.AbstractList;
import java.util.List;

public class SampleList extends AbstractList<Sample> {

    public List<Sample> samples;

    public SampleList(Mp4TrackBox track, FragmentFile... moofs) {
        Mp4Container rootBox = ((Mp4Box) track.parent).getParent();
        List<?> elst = track.parent.getBoxes(FragmentMarkerBox.class);
        // With no FragmentMarkerBox beside the track, the file is treated as a plain MP4, so
        // passing any extra fragment files is rejected with an exception.
        if (elst.isEmpty()) {
            if (moofs.length > 0) {
                throw new RuntimeException(
                        "The TrackBox comes from a standard MP4 file. Only use the additionalFragments param if you are dealing with ( fragmented MP4 files AND additional fragments in standalone files )");
            }
            samples = new DefaultSampleList(track.getTrackHeader().getTrackId(), rootBox);
        } else {
            samples = new FragmentedSampleList(track.getTrackHeader().getTrackId(), rootBox, moofs);
        }
    }

    @Override
    public Sample get(int index) {
        return samples.get(index);
    }

    @Override
    public int size() {
        return samples.size();
    }
}
