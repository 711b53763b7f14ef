package wheel.listener;

/**
 * 滚轮文本格式化器
 */
 public interface WheelTextFormatter {

    /**
     * 格式化项目文本内容
     *
     * @param data 文本或者实体类
     * @return 格式化后的文本
     */
    String format(Object data);
}
