/*
 * Runnable that clears the presenter's back-press exit flag when run, ending its window for a
 * second press.
 */
package com.sybetor.electrombile.mvp.login;

final class ExitFlagResetTask implements Runnable {

  private final LoginPresenterImpl presenter;

  private ExitFlagResetTask(LoginPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static Runnable create(LoginPresenterImpl presenter) {
    return new ExitFlagResetTask(presenter);
  }

  @Override
  public void run() {
    presenter.resetExitPending();
  }
}
