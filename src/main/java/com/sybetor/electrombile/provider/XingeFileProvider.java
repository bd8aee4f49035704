package com.sybetor.electrombile.provider;

import android.support.v4.content.FileProvider;

/**
 * <pre>
 *     desc   : 信鸽FileProvider
 * </pre>
 */
public class XingeFileProvider extends FileProvider {
}
