/*
 * Plain mutable record for one playable item; label starts empty and duration at zero.
 */
package app.model;

public class MediaItem {

    public String title;
    public String url;
    public String label;
    public long durationMs;


    public MediaItem() {

        this.label="";
        this.durationMs=0;
    }


}
