/*
 * Shows UpdateInfo to the user and reports which button was chosen.
 */
package com.sybetor.library.update;

/**
 * Description: 用于更新提示
 */
public interface IUpdatePrompter {

    void prompt(OnPrompterClickCallback callback, UpdateInfo info);
}
