package app.bonus.interactor

import app.settings.AppSettings
import app.settings.BonusAmount
import app.model2.User

object BonusCombiner : (AppSettings, User) -> Pair<BonusAmount?, Int> {
    // The user's bonus balance counts as 0 when there is no card or no balance.
    override operator fun invoke(bonusSystemSettings: AppSettings, user: User): Pair<BonusAmount?, Int> {
        return bonusSystemSettings.bonusSystemSettings to (user.bonusCard?.bonuses?.toInt() ?: 0)
    }
}
