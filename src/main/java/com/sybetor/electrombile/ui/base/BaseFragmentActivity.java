/*
 * Fragment host that keeps its own back stack of weak references alongside the support
 * FragmentManager, so it knows which fragment is on top and what to show when going back. initView
 * clears the stack and sets the root through replaceFragment. navigateTo and switchFragment hide
 * the top fragment and show or add the target, which moves to the top. popFragment removes the top
 * and shows the one beneath, and onBackPressed falls back to the default only when popFragment
 * refuses.
 */
package com.sybetor.electrombile.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.sybetor.library.common.AppUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public abstract class BaseFragmentActivity extends BaseActivity {

    /**
     * The top entry is the fragment on display; weak references keep the stack from holding
     * fragments alive by itself.
     */
    private Stack<WeakReference<Fragment>> fragmentStack = new Stack<>();

    /***********************************************
     *               Fragment Manage
     ***********************************************/

    /**
     * 当前管理的{@link Fragment}栈中是否包含它
     */
    private boolean containsFragment(@NonNull Fragment targetFragment) {
        // Compares by identity; a cleared reference yields null and never matches the non-null
        // target.
        for (WeakReference<Fragment> reference : fragmentStack) {
            if (reference.get() == targetFragment) {
                return true;
            }
        }
        return false;
    }

    /***********************************************
     *               切换{@link Fragment}
     ***********************************************/

    /**
     * 设置App的根{@link Fragment}，并清空栈
     */
    private void setRootFragment(@Nullable Fragment rootFragment) {
        // A null root leaves both the stack and the container untouched.
        if (rootFragment != null) {
            fragmentStack.clear();
            replaceFragment(getContainerId(), rootFragment);
        }
    }

    /**
     * 替换contentView中的{@link Fragment}
     */
    public void replaceFragment(@IdRes int container, @NonNull Fragment targetFragment) {
        // commit only schedules the transaction, so the stack below is updated before the
        // fragments actually change. Example: stack [A, B] with both in container C; replacing C
        // with R drops A and B and pushes R, leaving [R].
        getSupportFragmentManager().beginTransaction()
                .replace(container, targetFragment)
                .commit();
        // Replace removes the other fragments in the container, so their entries go too.
        for (Iterator<WeakReference<Fragment>> it = fragmentStack.iterator(); it.hasNext(); ) {
            Fragment fragment = it.next().get();
            // getId of an added fragment is its container's view id, so entries in other
            // containers and cleared references are kept.
            if (fragment != null && fragment != targetFragment && fragment.getId() == container) {
                it.remove();
            }
        }
        //不包含才添加
        if (!containsFragment(targetFragment)) {
            fragmentStack.add(new WeakReference<>(targetFragment));
        }
    }

    /**
     * 一般的<strong>Fragment跳转</strong>,
     *
     * @param targetFragment 跳转的目标{@link Fragment}
     */
    public void navigateTo(@NonNull Fragment targetFragment) {
        // peek throws EmptyStackException on an empty stack, so a root must be set first; a
        // collected top fragment makes the call do nothing.
        Fragment currentFragment = fragmentStack.peek().get();
        if (currentFragment != null) {
            switchFragment(currentFragment, targetFragment);
        }
    }

    /**
     * 根据当前的状态判断{@link Fragment}的切换方式
     *
     * @param from 从哪个{@link Fragment}切换
     * @param to   到哪个{@link Fragment}
     */
    public void switchFragment(@NonNull Fragment from, @NonNull Fragment to) {
        // The keyboard is hidden first so it does not stay open over the next fragment.
        AppUtils.KeyboardHelper.hideKeyboard(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: with stack [A, B, C], switchFragment(C, A) where A is already added gives [B,
        // C, A], hides C and shows A; a fragment not yet added is added to getContainerId and
        // pushed instead.
        if (to.isAdded()) {
            for (WeakReference<Fragment> reference : fragmentStack) {
                if (reference.get() == to) {
                    fragmentStack.remove(reference);
                    // The loop breaks right after changing the stack, since going on with the
                    // iterator would throw ConcurrentModificationException.
                    fragmentStack.add(reference);
                    break;
                }
            }
            transaction.hide(from).show(to).commit();
        } else {
            transaction.hide(from).add(getContainerId(), to).commit();
            fragmentStack.add(new WeakReference<>(to));
        }
    }

    /***********************************************
     *               Fragment How to use ？
     ***********************************************/

    @CallSuper
    @Override
    public void initView() {
        // This is the only place the root is set, so an override that skips super leaves the stack
        // empty.
        setRootFragment(getRootFragment());
    }

    @IdRes
    public abstract int getContainerId();

    /**
     * 在{@link #initView()}中被调用，返回null时不设置根{@link Fragment}
     *
     * @return 当前App的根{@link Fragment}视图
     */
    @Nullable
    protected abstract Fragment getRootFragment();

    /***********************************************
     *               Fragment管理
     ***********************************************/

    /**
     * 处理App全局Fragment的返回事件
     */
    @Override
    public void onBackPressed() {
        //Fragment自主处理
        if (!popFragment()) {
            //栈里只有一个Fragment时，回退
            super.onBackPressed();
        }
    }

    public boolean popFragment() {
        AppUtils.KeyboardHelper.hideKeyboard(this);
        // With one entry or none, the false result lets onBackPressed hand back to the activity.
        // Example: [B, C, A] pops A, removes it from the manager and shows C, leaving [B, C].
        if (fragmentStack.size() > 1) {
            // 移除栈顶的Fragment并显示下一个
            Fragment last = fragmentStack.pop().get();
            Fragment current = fragmentStack.peek().get();
            getSupportFragmentManager().beginTransaction()
                    .remove(last)
                    .show(current)
                    .commit();
        } else {
            return false;
        }
        return true;
    }

    /**
     * @return 当前显示的{@link Fragment}实例对象
     */
    @Nullable
    public Fragment getCurrentFragment() {
        // Returns null both for an empty stack and for a top reference already collected.
        return !fragmentStack.isEmpty() ? fragmentStack.peek().get() : null;
    }
}
