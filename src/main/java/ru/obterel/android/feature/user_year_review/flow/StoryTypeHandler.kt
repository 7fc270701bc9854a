/*
 * Declares the callback through which a story page reports its story type.
 */
package ru.obterel.android.feature.user_year_review.flow

interface StoryTypeHandler {
    fun onStoryTypeSelected(type: UserBrivoNoView.StoryType)
}
