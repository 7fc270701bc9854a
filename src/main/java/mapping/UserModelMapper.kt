package mapping

import app.catalog2.UserModel
import app.model2.User

/**
 * Between the user of user/profile and the edit-profile form: the form edits the name, sex,
 * email, birthday and the SMS and email subscriptions; the phone is shown only.
 */
class UserModelMapper {

    fun toUserModel(user: User): UserModel = UserModel(
        name = user.name,
        sex = user.sex,
        phone = user.phone,
        email = user.email,
        birthday = user.birthday,
        subscribeSms = user.isSubscribed,
        subscribeEmail = user.subscribedEmail,
        canChangeBirthday = user.flags?.canChangeBirthday ?: true
    )

    fun toUser(model: UserModel): User = User(
        model.name,
        model.phone,
        model.email,
        model.sex,
        model.birthday,
        model.subscribeSms,
        model.subscribeEmail,
        emptyList(),
        null
    )
}
