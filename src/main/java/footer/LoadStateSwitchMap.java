/*
 * Maps each RefreshState ordinal to a fixed branch number from 1 to 6 so that code can switch on a
 * plain int. The array has one slot per constant, and constants not listed keep 0.
 */
package footer;

import app.ui.mode.RefreshState;

public abstract class LoadStateSwitchMap {

    // 刷新状态到 switch 分支序号的映射
    public static final int[] $SwitchMap$app$ui$mode$RefreshState = new int[RefreshState.values().length];

    static {
        // Each assignment is wrapped separately, so a constant missing at run time leaves only its
        // own slot at 0 while the others are still filled.
        try {
            $SwitchMap$app$ui$mode$RefreshState[RefreshState.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$mode$RefreshState[RefreshState.PullUpToLoad.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$mode$RefreshState[RefreshState.Loading.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$mode$RefreshState[RefreshState.LoadReleased.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$mode$RefreshState[RefreshState.ReleaseToLoad.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$mode$RefreshState[RefreshState.Refreshing.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
