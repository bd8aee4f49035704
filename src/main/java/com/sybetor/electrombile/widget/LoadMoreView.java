package com.sybetor.electrombile.widget;

/**
 * 列表加载更多的底部视图，同{@link CustomLoadMoreView}
 */
public class LoadMoreView extends CustomLoadMoreView {
}
