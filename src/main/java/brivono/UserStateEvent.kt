package brivono

import app.model2.User

/** What happened to the session: a user logged in (with the profile) or the user logged out. */
sealed class UserStateEvent {

    data class UserLoggedIn(val user: User) : UserStateEvent()

    object UserLoggedOut : UserStateEvent()
}
