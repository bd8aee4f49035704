/*
 * Adds an emoji test that BaseRxEmojiFilter calls on each typed range.
 */
package com.sybetor.library.rxbinding2;

import android.support.annotation.NonNull;

/**
 * 过滤emoji
 */

public interface RxEmojiFilterBehavior extends RxTextFilterBehavior{
    boolean isContainsEmoji(@NonNull CharSequence sequence);
}
