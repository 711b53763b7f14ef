/*
 * Callback for pushing a progress value and showing or hiding it.
 */
package listener;

public interface ValueListener {
    void setProgress(float progress);

    void show();

    void hide();
}
