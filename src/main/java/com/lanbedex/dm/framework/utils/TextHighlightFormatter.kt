/*
 * Turns a search result's text into a spannable whose first case-insensitive match of the query
 * gets a background colour. A match that starts more than HIGHLIGHT_OFFSET characters in has the
 * text cut to begin that many characters before it, and the cut text is formatted through a
 * template. The match is then found again in the formatted string before the span is set.
 */
package com.lanbedex.dm.framework.utils

import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import java.util.Locale

object TextHighlightFormatter {

    /**
     * Characters kept ahead of the match after cutting.
     */
    private const val HIGHLIGHT_OFFSET = 10

    fun formatTextForQuery(
        text: String,
        searchQuery: String?,
        highlightColor: Int,
        truncatedResultTemplate: String
    ): CharSequence {

        val textLowerCase = text.lowercase(Locale.ROOT)
        val queryLowerCase = if (StringUtil.isNotNullOrEmpty(searchQuery)) {
            searchQuery?.lowercase(Locale.ROOT)
        } else null

        var updatedCaption: String = text

        // Highlight the first match of the query
        if (StringUtil.isNotNullOrEmpty(queryLowerCase) && textLowerCase.contains(queryLowerCase!!)) {
            var index = textLowerCase.indexOf(queryLowerCase)

            // Truncate if the match is too far into the text
            if (index > HIGHLIGHT_OFFSET) {
                index -= HIGHLIGHT_OFFSET
                updatedCaption = updatedCaption.substring(index)
                updatedCaption = String.format(truncatedResultTemplate, updatedCaption)
                // The search runs again because the template can put text ahead of the caption,
                // which moves the match.
                index = updatedCaption.lowercase(Locale.ROOT).indexOf(queryLowerCase)
            }

            // The span covers as many characters as the query string has, starting at the match.
            val endIndex = index + (searchQuery?.length ?: 0)
            val spannable = SpannableString(updatedCaption)
            spannable.setSpan(
                BackgroundColorSpan(
                    highlightColor
                ),
                index,
                endIndex,
                0
            )
            return spannable
        }

        // With no query, or a query not found, the text comes back as a spannable with no span and
        // no cutting.
        return SpannableString(updatedCaption)
    }
}
