/*
 * Wraps the year review mapper so that its map method can be passed as a one-argument function
 * from UserBrivoNoEntity to UserBrivoNo.
 */
package app.repository

import app.model.UserBrivoNoEntity
import app.user.mapper.UserYearReviewMapper as UserBrivoNoMapper
import brivono.UserBrivoNo

/**
 * Function adapter that delegates to [UserBrivoNoMapper.map].
 */
internal class UserBrivoNoMapperAdapter(
    private val receiver: UserBrivoNoMapper,
) : kotlin.jvm.functions.Function1<UserBrivoNoEntity, UserBrivoNo> {
    override fun invoke(p1: UserBrivoNoEntity): UserBrivoNo = receiver.map(p1)
}
