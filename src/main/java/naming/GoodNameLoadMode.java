/*
 * Tells the good-name callbacks whether a reply refreshes the list or appends a page.
 */
package naming;

public enum GoodNameLoadMode {
    REFRESH,
    LOAD_MORE;

    GoodNameLoadMode() {
    }
}
