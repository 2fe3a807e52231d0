/*
 * Builds styled text piece by piece: each append marks where its piece starts, each style call
 * spans from that mark to the end, and into shows the result in a TextView.
 */
package com.privavan.app.util.spanutil;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Builds styled text: each setter styles the text appended just before it.
 */
public class RxTextTool {

    public static Builder getBuilder() {
        return new Builder();
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder().append(text);
    }

    public static class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private int start;
        private boolean clickable;

        public Builder append(CharSequence part) {
            // Marking start before appending makes the next setters cover only this part; after
            // "ab" then "cd", start is 2 and a colour spans 2 to 4.
            start = text.length();
            text.append(part);
            return this;
        }

        private Builder span(Object what) {
            // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on the span.
            text.setSpan(what, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder setForegroundColor(int color) {
            return span(new ForegroundColorSpan(color));
        }

        public Builder setProportion(float proportion) {
            return span(new RelativeSizeSpan(proportion));
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            clickable = true;
            return span(clickSpan);
        }

        public void into(TextView textView) {
            // Without LinkMovementMethod, click spans would not receive taps.
            if (clickable) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            textView.setText(text);
        }
    }
}
