/*
 * Fragment base for MVP screens. onCreate binds the fragment and presenter through the subclass's
 * contract. onCreateView gives the presenter the fragment's arguments wrapped in an Intent, and
 * the other lifecycle callbacks are passed on when a presenter is set. onLazyLoad runs once the
 * view exists and the fragment is marked visible, and it is told whether this is the first load.
 */
package com.sybetor.electrombile.mvp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.widget.DialogUiController;
import com.sybetor.library.base.AbstractFragment;
import com.sybetor.library.base.IUiController;
import com.sybetor.library.utils.StringUtils;

import javax.inject.Inject;

public abstract class BaseFragment<C extends BaseContract.PresenterViewBinder, P extends BaseContract.LifecyclePresenter>
        extends AbstractFragment
        implements BaseContract.ContractView {

    @Inject
    protected P presenter;

    /**
     * Cleared after the first onLazyLoad, so only that call receives true.
     */
    private boolean firstLoad = true;
    private boolean visibleToUser;
    private boolean viewCreated;

    /**
     * Called from onCreateView and from setUserVisibleHint, since either may come last. For
     * example, hint true before the view exists does nothing, then onCreateView calls
     * onLazyLoad(true), and a later hint of true calls onLazyLoad(false).
     */
    private void tryLazyLoad() {
        if (visibleToUser && viewCreated) {
            onLazyLoad(firstLoad);
            firstLoad = false;
        }
    }

    protected void onLazyLoad(boolean first) {
    }

    public void attachPresenter() {
        C contract = getContract();
        if (contract != null) {
            contract.bindView(this);
            contract.bindPresenter(presenter);
        }
    }

    @Nullable
    protected abstract C getContract();


    @Override
    public void showLogoutDialog() {
        // Logs out at once, without the offline dialog that BaseActivity shows.
        AppKitImpl.getInstance().logout();
    }


    @Override
    public IUiController getDefaultUiController(Context context) {
        FragmentActivity activity = getActivity();
        // Inside a BaseActivity the host's controller is reused, anchored to its content view.
        // Otherwise a dialog controller anchored to this fragment's root view is built, and that
        // view is null before onCreateView.
        if (activity != null && activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getDefaultUiController();
        } else {
            return new DialogUiController(context) {
                @Override
                protected View getAnchorView() {
                    return BaseFragment.this.getView();
                }
            };
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (presenter != null) {
            // Fragments have no launching intent, so the arguments are copied into a fresh Intent
            // to fit LifecyclePresenter.onCreate; with no arguments the intent carries no extras.
            Intent intent = new Intent();
            Bundle arguments = getArguments();
            if (arguments != null) {
                intent.putExtras(arguments);
            }
            presenter.onCreate(savedInstanceState, intent);
        }

        // Set after presenter.onCreate, so onLazyLoad always sees a presenter that has already
        // been created.
        viewCreated = true;
        tryLazyLoad();

        return view;
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        tryLazyLoad();
    }

    @Override
    public void showMessage(@NonNull CharSequence message) {
        if (StringUtils.isNonNull(message)) {
            super.showMessage(message);
        }
    }
}
