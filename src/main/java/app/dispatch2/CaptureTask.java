package app.dispatch2;

/**
 * Stand-in for PictureSelector's private selector settings as a photo or video capture reads
 * them: where the capture goes and what it is called. PictureSelector's internals are private and no app
 * caller builds the case that uses it.
 */
public class CaptureTask {

    /** File name asked for (empty: a generated one). */
    public String fileName = "";
    /** File extension asked for, e.g. ".jpg" (empty: the default). */
    public String fileSuffix = "";
    /** MIME type of the capture (empty: image/jpeg). */
    public String mimeType = "";
    /** Folder the capture is written to (empty: the app's pictures folder). */
    public String directory = "";
    /** File name asked for a video (empty: a generated one). */
    public String videoFileName = "";
    /** File extension asked for a video, e.g. ".mp4" (empty: the default). */
    public String videoFormat = "";
    /** Whether the camera app may finish a recording without a confirm step. */
    public boolean quickCapture = true;
    /** Longest recording, in seconds (0: no limit). */
    public int durationLimit;
    /** Video quality asked of the camera app (1: high, 0: low). */
    public int videoQuality = 1;
    /** Path or content uri the capture was written to. */
    public String outputPath = "";
}
