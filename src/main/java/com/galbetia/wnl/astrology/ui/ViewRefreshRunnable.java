/*
 * Runs work for WeatherFragment2: mode 0 ends the pull refresh, any other mode keeps redrawing
 * both windmill views.
 */
package com.galbetia.wnl.astrology.ui;

/**
 * 视图刷新Runnable
 *
 * <p>type=0: 结束下拉刷新
 * <p>其他(默认): 循环刷新风车视图
 */
public final class ViewRefreshRunnable implements Runnable {

    /** 模式：0=结束刷新，非0=循环刷新视图 */
    public final int mode;

    /** 关联的Fragment */
    public final WeatherFragment2 owner;

    /**
     * 构造函数
     * @param owner 关联的Fragment
     * @param mode 模式
     */
    public ViewRefreshRunnable(WeatherFragment2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            // 结束下拉刷新
            owner.refreshLayout.setRefreshing(false);
        } else {
            // 风车动画循环刷新
            while (true) {
                // This loop has no exit: it asks for a redraw of both windmills about every 10 ms,
                // forever. It must therefore run on a background thread, and postInvalidate is
                // what allows it to request redraws from there.
                owner.windmillBig.postInvalidate();
                owner.windmillSmall.postInvalidate();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt is only printed, so interrupting the thread does not stop the
                    // loop.
                    e.printStackTrace();
                }
            }
        }
    }
}
