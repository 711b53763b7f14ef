package event;

/**
 * Posted on the EventBus when the user picks another theme background (stored under the
 * "ThemeBg" setting): the 我的 page reloads its top image from that setting. It carries no data.
 */
public class ThemeBgEvent {
}
