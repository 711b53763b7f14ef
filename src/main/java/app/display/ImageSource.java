package app.display;

/**
 * Takes the content (an image, a model) to show.
 */
public interface ImageSource {
    void setContent(Object content);
}
