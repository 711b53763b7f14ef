package event;

import com.galbetia.wnl.model.resp.RespLogin;

/**
 * "Show again": posted when the theme, the launcher entry or the account changed. When it comes
 * from a sign-in it carries the signed-in user ({@link #login}); otherwise login is null.
 */
public class RefreshEvent {
    public final RespLogin.LoginBean login;

    public RefreshEvent() {
        this(null);
    }

    public RefreshEvent(RespLogin.LoginBean login) {
        this.login = login;
    }
}
