/*
 * Event payload carrying a RespLogin login bean, fixed at construction.
 */
package event;

import com.galbetia.wnl.model.resp.RespLogin;

public final class LoginHolder {
    public final RespLogin.LoginBean login;

    public LoginHolder(RespLogin.LoginBean login) {
        this.login = login;
    }
}
