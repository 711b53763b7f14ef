package app.anim;

/**
 * Animation resources of a fragment transaction: enter and exit, and the ones used when the
 * back stack is popped.
 */
public class AnimConfig {
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
}
