package com.sybetor.electrombile.provider;

import androidx.core.content.FileProvider;

/**
 * Empty subclass, so the manifest can declare it as a provider of its own.
 */
public class XiaomiFileProvider extends FileProvider {

}
