/*
 * Activity base that shows fragments in one container and tracks them on its own stack of weak
 * references. The top of that stack is the fragment on screen. replaceFragment and resetFragment
 * replace the container's content, switchFragment hides one fragment and shows or adds another,
 * and popFragment removes the top and shows the one below. Back presses pop fragments first and
 * reach the activity only when one entry is left.
 */
package com.sybetor.electrombile.mvp.base;

import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.sybetor.library.kit.Keyboard;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * 支持FragmentActivity基类
 */

public abstract class BaseFragmentActivity<C extends BaseContract.PresenterViewBinder, P extends PresenterContract>
        extends BaseActivity<C, P> implements ViewContract {

    /**
     * 管理所有的Fragment
     */
    private Stack<WeakReference<Fragment>> fragmentStack = new Stack<>();

    /**
     * Compares by identity; cleared references never match.
     */
    private boolean containsFragment(@NonNull Fragment fragment) {
        for (WeakReference<Fragment> fragmentRef : fragmentStack) {
            if (fragmentRef.get() == fragment) {
                return true;
            }
        }
        return false;
    }

    public @IdRes
    abstract int getContainerId();

    /**
     * Commits a replace and pushes the fragment unless it is already tracked; the stack is not
     * cleared here, which resetFragment does.
     */
    public void replaceFragment(@IdRes int containerId, @NonNull Fragment targetFragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, targetFragment).commit();
        if (!containsFragment(targetFragment)) {
            fragmentStack.add(new WeakReference<>(targetFragment));
        }
    }

    public void resetFragment(@NonNull Fragment targetFragment) {
        fragmentStack.clear();
        replaceFragment(getContainerId(), targetFragment);
    }

    /**
     * An added target has its entry moved to the top and is shown, with the source hidden.
     * Otherwise tracked fragments of the same class are removed from both the stack and the
     * manager before the target is added and pushed. For example, stack [A, B1] and
     * switchFragment(A, B2), with B2 a new B, gives [A, B2].
     */
    public void switchFragment(@NonNull Fragment sourceFragment, @NonNull Fragment targetFragment) {
        Keyboard.hideSoftInput(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (targetFragment.isAdded()) {
            for (WeakReference<Fragment> fragmentRef : fragmentStack) {
                if (fragmentRef.get() == targetFragment) {
                    // Removing during the for-each is followed directly by break, so the loop
                    // never advances over the changed stack.
                    fragmentStack.remove(fragmentRef);
                    fragmentStack.add(fragmentRef);
                    break;
                }
            }
            transaction.hide(sourceFragment).show(targetFragment).commit();
        } else {
            Iterator<WeakReference<Fragment>> iterator = fragmentStack.iterator();
            while (iterator.hasNext()) {
                WeakReference<Fragment> next = iterator.next();
                Fragment nextFragment = next.get();
                if (nextFragment != null && nextFragment.getClass().equals(targetFragment.getClass())) {
                    // Removing through the iterator keeps the loop valid while entries are
                    // dropped.
                    iterator.remove();
                    transaction.remove(nextFragment);
                }
            }
            transaction.hide(sourceFragment)
                    .add(getContainerId(), targetFragment).commit();
            fragmentStack.add(new WeakReference<>(targetFragment));
        }

    }

    /**
     * 从栈顶Fragment切换到目标Fragment，栈为空时直接显示
     */
    public void showFragment(@NonNull Fragment targetFragment) {
        if (fragmentStack.isEmpty()) {
            resetFragment(targetFragment);
        } else {
            // If the top reference has been cleared, nothing is shown.
            Fragment topFragment = fragmentStack.peek().get();
            if (topFragment != null) {
                switchFragment(topFragment, targetFragment);
            }
        }
    }


    @CallSuper
    @Override
    public void initWidget() {
        // initWidget is called from BaseActivity.onCreate after onPrepare and the immersion bar,
        // so the root fragment is placed then and starts a fresh stack.
        if (getRootFragment() != null) {
            resetFragment(getRootFragment());
        }
    }

    /**
     * 初始显示的Fragment，可为空
     */
    @Nullable
    protected abstract Fragment getRootFragment();

    /**
     * 弹出栈顶Fragment，返回是否已处理
     */
    public boolean popFragment() {
        Keyboard.hideSoftInput(this);
        boolean consumed = false;
        // Pops only with two or more entries, so the root always stays. With one entry or none it
        // returns false and onBackPressed falls back to the activity.
        if (fragmentStack.size() > 1) {
            WeakReference<Fragment> fragmentRef = fragmentStack.pop();
            Fragment currentFragment = fragmentRef.get();
            Fragment previousFragment = fragmentStack.peek().get();
            // The previous fragment was hidden by switchFragment, so it must be shown again here.
            getSupportFragmentManager().beginTransaction().remove(currentFragment)
                    .show(previousFragment).commit();
            consumed = true;
        }

        return consumed;
    }

    @Override
    public void onBackPressed() {
        if (!popFragment()) {
            super.onBackPressed();
        }
    }

}
