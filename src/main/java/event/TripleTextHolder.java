/*
 * Event payload carrying a title, content and remark, each fixed at construction.
 */
package event;

public final class TripleTextHolder {
    public final String content;
    public final String remark;
    public final String title;

    public TripleTextHolder(String title, String label, String hint, String content, String remark) {
        this.title = title;
        this.content = content;
        this.remark = remark;
    }
}
