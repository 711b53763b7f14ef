package wheel.listener;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * 滚轮视图各项事件监听
 */
public interface WheelListener {

    /**
     * 滚轮选中项目监听
     *
     * @param wheel 滚轮控件
     * @param index 选中项目的下标
     */
    void onItemSelected(WheelView wheel, int index);

    /**
     * 开始滚动事件
     */
    void onScrollingStarted();

    /**
     * 结束滚动事件
     */
    void onScrollingFinished();

    /**
     * 内容发生改变
     *
     * @param wheel 滚轮控件
     * @param oldWheelSize  原内容的尺寸
     */
    void onItemChanged(WheelView wheel, int oldWheelSize);

}
