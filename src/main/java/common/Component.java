package common;

/** A part that is set up once before use ({@link #onInit()}). */
public interface Component {
    /** Sets the part up; called once before first use. */
    void onInit();
}
