/*
 * Maps the server's version info type to an UpdateInfo in one call.
 */
package com.sybetor.common.update;

/**
 * 把服务端版本信息转换成{@link UpdateInfo}；返回null时按2001处理
 */
public interface VersionConverter<T> {

    UpdateInfo convert(T info);
}
