/*
 * Returns false for every web permission request, so none is intercepted.
 */
package app.naming;

import com.just.agentweb.PermissionInterceptor;

public final class NoPermissionInterceptor implements PermissionInterceptor{

	@Override
	public final boolean intercept(String url, String[] permissions, String action) {
		return false;
	}

}
