/*
 * Tells the name-list callbacks whether a reply refreshes the grid or appends a page.
 */
package naming;

public enum NameListLoadMode {
    REFRESH,
    LOAD_MORE;

    NameListLoadMode() {
    }
}
