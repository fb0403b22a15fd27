/*
 * Adds setInputRegex, which swaps the one RegexFilter among the view's InputFilters. That filter
 * builds the text an edit would produce and drops the edit when the text no longer fully matches
 * the pattern.
 */
package com.qualerel.common.views.edit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text input of the sign-in and profile forms.
 */
public class RegexEditText extends AppCompatEditText {
    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Accepts only input that keeps the whole text matching this regular expression; an empty
     * expression lifts the rule. Other filters (a length limit) stay.
     */
    public void setInputRegex(String regex) {
        // Rebuilds the list without any earlier RegexFilter, so repeated calls replace the pattern
        // rather than stacking it.
        java.util.List<android.text.InputFilter> filters = new java.util.ArrayList<>();
        for (android.text.InputFilter filter : getFilters()) {
            if (!(filter instanceof RegexFilter)) {
                filters.add(filter);
            }
        }
        if (regex != null && !regex.isEmpty()) {
            // Pattern.compile throws PatternSyntaxException for a malformed expression, before the
            // filters are changed.
            filters.add(new RegexFilter(java.util.regex.Pattern.compile(regex)));
        }
        setFilters(filters.toArray(new android.text.InputFilter[0]));
    }

    /**
     * Drops an edit when the text it would leave does not match the pattern.
     */
    private static final class RegexFilter implements android.text.InputFilter {
        private final java.util.regex.Pattern pattern;

        RegexFilter(java.util.regex.Pattern pattern) {
            this.pattern = pattern;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest,
                int dstart, int dend) {
            // The text as it would be after the edit: dest "12" with "a" typed at 2 gives "12a".
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // matches() needs the whole text to match. An empty result always passes, so the field
            // can be cleared. null keeps the edit and "" drops it.
            return result.isEmpty() || pattern.matcher(result).matches() ? null : "";
        }
    }
}
