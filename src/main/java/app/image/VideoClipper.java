/*
 * Cuts the span between two times in seconds out of an MP4 file with mp4parser and emits the
 * output path to an RxJava subscriber. First, start and end are moved to sync sample times taken
 * from any track that has sync samples. Next, each track is cropped to the samples covering that
 * span, and the movie is rebuilt and written out. Errors go to onError, and onComplete is called
 * afterwards in both cases.
 */
package app.image;

import android.util.Log;

import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.googlecode.mp4parser.authoring.Track;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

public class VideoClipper implements ObservableOnSubscribe<String> {
    public final double endSecond;
    public final String outputPath;
    public final String sourcePath;
    public final double startSecond;

    public VideoClipper(double startSecond, double endSecond, String sourcePath, String outputPath) {
        this.startSecond = startSecond;
        this.endSecond = endSecond;
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(ObservableEmitter<String> emitter) {
        try {
            double start = this.startSecond;
            double end = this.endSecond;
            Movie movie = MovieCreator.build(this.sourcePath);
            List<Track> list = movie.getTracks();
            // The tracks are cleared here so that each one can be re-added below as a cropped
            // copy.
            movie.setTracks(new ArrayList<>());
            for (Track track : list) {
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    // Start moves back to the previous sync sample and end moves forward to the
                    // next, so the cut begins on a sync frame; if several tracks have sync
                    // samples, the last one's times win.
                    start = VideoUtils.findSampleTime(track, start, false);
                    end = VideoUtils.findSampleTime(track, end, true);
                }
            }
            int zero = VideoUtils.ZERO;
            Log.e("goto", "startSecond:" + start + ", endSecond:" + end);
            // If snapping widened the span past 10 seconds, end becomes start plus the whole
            // seconds originally asked for; e.g. 3.0 to 12.5 snapped to 2.0 and 15.0 gives end 2.0
            // + 9 = 11.0.
            if (end - start > 10.0d) {
                end = ((int) (this.endSecond - this.startSecond)) + start;
            }
            if (end == 0.0d) {
                end = ((int) (this.endSecond - this.startSecond)) + start;
            }
            for (Track track2 : list) {
                long sampleIndex = 0;
                long endSample = -1;
                double lastTime = -1.0d;
                double currentTime = 0.0d;
                long startSample = -1;
                // Walks the sample durations converted to seconds by the timescale, keeping the
                // index of the last sample that starts at or before start and the last one at or
                // before end. E.g. 0.5 s samples and start 1.0 give index 2. An index stays -1 if
                // no sample qualifies.
                for (int i2 = 0; i2 < track2.getSampleDurations().length; i2++) {
                    long duration = track2.getSampleDurations()[i2];
                    if (currentTime > lastTime && currentTime <= start) {
                        startSample = sampleIndex;
                    }
                    if (currentTime > lastTime && currentTime <= end) {
                        endSample = sampleIndex;
                    }
                    double nextTime = (double) duration / track2.getTrackMetaData().getTimescale() + currentTime;
                    sampleIndex++;
                    lastTime = currentTime;
                    currentTime = nextTime;
                }
                int zeroForTrack = VideoUtils.ZERO;
                Log.e("goto", "startSample:" + startSample + ", endSample:" + endSample);
                movie.addTrack(new CroppedTrack(track2, startSample, endSample));
                // The output file is rewritten after each track is added.
                Container builtContainer = new DefaultMp4Builder().build(movie);
                FileOutputStream fileOutputStream = new FileOutputStream(String.format(this.outputPath));
                try {
                    FileChannel channel = fileOutputStream.getChannel();
                    builtContainer.writeContainer(channel);
                    channel.close();
                } finally {
                    fileOutputStream.close();
                }
            }
            // The path is emitted only after every track has been written.
            emitter.onNext(this.outputPath);
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onComplete();
    }
}
