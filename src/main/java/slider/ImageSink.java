package slider;

/**
 * One slide's image, shown from the picture address given.
 */
public interface ImageSink {
    void bindImage(String url);
}
