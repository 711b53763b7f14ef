package notice;

/**
 * Posted on the EventBus right after a sign-in has stored the new account (user id, auth, real
 * name): pages that show the user's data reload it. It carries no data; subscribers read the
 * account from the settings.
 */
public final class UserInfoEvent {
}
