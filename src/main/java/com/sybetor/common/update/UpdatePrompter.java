/*
 * Shows an available update, along with the agent that carries out the user's choice.
 */
package com.sybetor.common.update;

/**
 * 提示有新版本；用户的选择通过{@link UpdateClickListener}交给agent
 */
public interface UpdatePrompter {

    void prompt(UpdateAgent agent, UpdateInfo info);
}
