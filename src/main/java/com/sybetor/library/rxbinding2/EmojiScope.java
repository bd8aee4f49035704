package com.sybetor.library.rxbinding2;

/**
 * Tells whether text holds emoji, judged by code point ranges.
 */
public final class EmojiScope {

    private EmojiScope() {
    }

    /**
     * True when any code point of the text is an emoji or an emoji joiner or modifier.
     */
    public static boolean isContains(CharSequence text) {
        if (text == null) return false;
        int i = 0;
        int length = text.length();
        while (i < length) {
            int codePoint = Character.codePointAt(text, i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // mahjong .. symbols and pictographs ext-A
                || (codePoint >= 0x2600 && codePoint <= 0x27BF) // misc symbols, dingbats
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // misc symbols and arrows
                || (codePoint >= 0x2190 && codePoint <= 0x21FF) // arrows
                || (codePoint >= 0x2300 && codePoint <= 0x23FF) // misc technical (watch, hourglass)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F) // variation selectors
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F) // tag characters
                || codePoint == 0x200D                          // zero width joiner
                || codePoint == 0x20E3                          // combining keycap
                || codePoint == 0x3030 || codePoint == 0x303D
                || codePoint == 0x3297 || codePoint == 0x3299
                || codePoint == 0x00A9 || codePoint == 0x00AE
                || codePoint == 0x2122 || codePoint == 0x2139;
    }
}
