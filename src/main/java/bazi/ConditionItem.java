package bazi;

/**
 * One entry of a bazi condition list (see ConditionData): a key such as a star or god name and
 * the text that explains it.
 */
public class ConditionItem {
    private String key;
    private String content;

    public ConditionItem() {
    }

    public ConditionItem(String key, String content) {
        this.key = key;
        this.content = content;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
