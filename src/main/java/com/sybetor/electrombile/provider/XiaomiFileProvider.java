package com.sybetor.electrombile.provider;

import android.support.v4.content.FileProvider;

/**
 * Empty subclass, so the manifest can declare it as a provider of its own.
 */
public class XiaomiFileProvider extends FileProvider {

}
