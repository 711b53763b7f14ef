/*
 * Derives one visible or invisible state for a fragment from its user-visible hint, hidden flag,
 * pause and resume, and its parent's state. Each change becomes a callback: onVisibleChanged(true)
 * on the first show after a view is created, onVisibleChanged(false) on later shows, and
 * onLazyInvisible on hide. setLazyVisible is the single place that changes visibleToUser; every
 * lifecycle hook funnels into it, and it pushes the new state down to child LazyFragments.
 * onDestroyView resets the state, so a recreated view counts as a first visit again.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 可以实现懒加载的基Fragment类
 * <p>
 * 使用的方法：
 * 子类在 onVisibleChanged(boolean) 中处理业务逻辑，会在页面创建完成后自动根据visible调用！
 * <p>
 * 支持父子Fragment互相独立的懒加载功能
 */


public abstract class LazyFragment extends BaseFragment {

    /**
     * Cleared on the first show and restored in onDestroyView; onResume ignores fragments still on
     * their first visit.
     */
    public boolean firstVisit = true;

    /**
     * Child fragments read this to decide whether their parent is showing.
     */
    public boolean visibleToUser = false;

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (viewCreated) {
            setLazyVisible(isVisibleToUser);
        }
    }

    /**
     * View 创建完成后，可见时才触发懒加载
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!isHidden() && getUserVisibleHint()) {
            setLazyVisible(true);
        }
    }

    /**
     * 隐藏状态变化时同步懒加载的可见状态
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        setLazyVisible(!hidden);
    }

    /**
     * 暂停时按不可见处理
     */
    @Override
    public void onPause() {
        super.onPause();

        // Only a showing fragment reports hiding, so pausing an unseen one calls nothing.
        if (visibleToUser) {
            setLazyVisible(false);
        }
    }

    /**
     * 更新懒加载的可见状态，子类不可以重写
     */
    public final void setLazyVisible(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // 只在变为可见时检查父容器：父Fragment 不可见时，子Fragment 不显示
            Fragment parentFragment = getParentFragment();
            boolean parentVisible;
            if (parentFragment == null) {
                parentVisible = true;
            } else if (parentFragment instanceof LazyFragment) {
                parentVisible = ((LazyFragment) parentFragment).visibleToUser;
            } else {
                parentVisible = parentFragment.isVisible();
            }
            // Showing is refused while the parent is not visible; hiding is never blocked by the
            // parent.
            if (!parentVisible) return;
        }

        if (visibleToUser == isVisibleToUser) return;

        // Assigned before dispatching, so children checking this parent's visibleToUser see the
        // new value.
        visibleToUser = isVisibleToUser;

        // Example: the first show calls onVisibleChanged(true), a hide calls onLazyInvisible, and
        // the next show calls onVisibleChanged(false); the argument marks the first visit, not
        // visibility.
        if (isVisibleToUser) {
            if (firstVisit) {
                firstVisit = false;
                onVisibleChanged(true);
            } else {
                onVisibleChanged(false);
            }

            dispatchVisibleToChildren(true);
        } else {
            // Children are hidden before this fragment's own onLazyInvisible, while on show this
            // fragment is told first.
            dispatchVisibleToChildren(false);
            onLazyInvisible();
        }
    }

    /**
     * 子类真正需要实现懒加载的方法
     */
    public void onVisibleChanged(boolean isFirstVisit) {
    }

    /**
     * 子类处理懒加载页面隐藏的方法
     */
    public void onLazyInvisible() {
    }

    /**
     * 分发 子Fragment
     */
    public final void dispatchVisibleToChildren(boolean visible) {
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.isEmpty()) {
            return;
        }

        for (final Fragment fragment : fragments) {
            if (fragment instanceof LazyFragment && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                ((LazyFragment) fragment).setLazyVisible(visible);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first show comes from onViewCreated, so resume only restores a fragment that was
        // shown and then hidden by onPause.
        if (firstVisit || isHidden() || visibleToUser || !getUserVisibleHint()) {
            return;
        }

        //Fragment 被暂停恢复时，增加子类懒加载隐藏数据的更新问题
        setLazyVisible(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        firstVisit = true;
        visibleToUser = false;
    }

}
