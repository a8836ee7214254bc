/*
 * Keeps the plain text beside its spannable copy: indexOf searches the plain text, and the spans
 * are set on the copy.
 */
package com.nordavel.doc.common.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * A text in which given words are coloured wherever they stand.
 */
public class MySpannableString {
    private final String mText;
    private final SpannableString mSpannableString;

    public MySpannableString(String text) {
        mText = text;
        mSpannableString = new SpannableString(text);
    }

    // 단어마다 나오는 모든 자리에 색 (color: "#rrggbb")
    public void setColor(String[] words, String color) {
        for(String word : words) {
            // Each search starts after the previous match, so matches never overlap: in "aaaa" the
            // word "aa" is coloured at 0 and at 2.
            for(int start = mText.indexOf(word); start >= 0; start = mText.indexOf(word, start + word.length())) {
                // Each match gets its own span object, because one span instance can cover only
                // one range; an invalid colour string makes parseColor throw.
                mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
                        start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public SpannableString getSpannableString() {
        return mSpannableString;
    }
}
