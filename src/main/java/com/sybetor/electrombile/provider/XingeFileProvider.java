package com.sybetor.electrombile.provider;

import androidx.core.content.FileProvider;

/**
 * <pre>
 *     desc   : 信鸽FileProvider
 * </pre>
 */
public class XingeFileProvider extends FileProvider {
}
