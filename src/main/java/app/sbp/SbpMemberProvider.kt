package app.sbp

import io.reactivex.Single

interface SbpMemberProvider {

    /**
     * Возвращает список зарегистрированных участников Системы Быстрых платежей
     */
    fun getSbpMembers(): Single<List<SbpMember>>
}
