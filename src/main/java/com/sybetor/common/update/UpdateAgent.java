package com.sybetor.common.update;

/**
 * 更新提示的三种选择
 */
public interface UpdateAgent {

    /**
     * 立即更新：已下载并校验通过的apk直接安装，否则开始下载
     */
    void update();

    /**
     * 忽略此版本：之后的检查对同一个apk(MD5)返回1001，强制更新除外
     */
    void ignore();

    /**
     * 稍后：这次什么也不做，下次检查再提示
     */
    void later();
}
