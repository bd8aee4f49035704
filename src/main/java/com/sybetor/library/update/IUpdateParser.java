/*
 * Turns a checker's raw response of type T into UpdateInfo.
 */
package com.sybetor.library.update;

/**
 * Description: 更新解析器
 */
public interface IUpdateParser<T> {
    UpdateInfo parse(T response);
}
