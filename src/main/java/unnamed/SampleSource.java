/*
 * Contract for reading sample sizes one at a time, with the total sample count and a track id.
 */
package unnamed;

public interface SampleSource {

    int getSampleCount();

    int readNextSampleSize();

    int getTrackId();
}
