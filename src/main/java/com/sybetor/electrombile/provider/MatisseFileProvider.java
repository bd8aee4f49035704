/*
 * An empty FileProvider subclass that inherits all of its behavior.
 */
package com.sybetor.electrombile.provider;

import android.support.v4.content.FileProvider;

public class MatisseFileProvider extends FileProvider {
}
