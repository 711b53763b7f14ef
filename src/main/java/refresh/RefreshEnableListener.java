/*
 * Refresh listener that can also switch its footer on or off.
 */
package refresh;

public interface RefreshEnableListener extends RefreshListener {
    boolean setFooterEnabled(boolean enabled);
}
