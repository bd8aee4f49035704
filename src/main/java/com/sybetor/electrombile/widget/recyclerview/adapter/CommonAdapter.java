/*
 * Abstract subclass of MultiItemTypeAdapter that adds no members.
 */
package com.sybetor.electrombile.widget.recyclerview.adapter;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
}
