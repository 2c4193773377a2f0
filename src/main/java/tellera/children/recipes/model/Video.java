/*
 * Plain holder for a video's duration, external reference and source.
 */
package tellera.children.recipes.model;

public class Video {

    public int duration;
    public String external;
    public String src;

    public Video() {

    }

}
