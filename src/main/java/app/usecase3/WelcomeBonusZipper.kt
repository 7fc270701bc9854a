/*
 * Zip function for GetWelcomeBonusesUseCase. The IllegalArgumentException thrown in invoke reaches
 * subscribers as an error of the zipped Single.
 */
package app.usecase3

import app.model2.User
import app.settings.AppSettings

internal object WelcomeBonusZipper : (User, AppSettings) -> Pair<Int, Int> {

    override fun invoke(user: User, settings: AppSettings): Pair<Int, Int> {
        settings.bonusSystemSettings?.maxPaymentPercent?.let { percent ->
        user.bonusCard?.welcomeBonus?.let { bonus -> return bonus.amount to percent }
        }

        throw IllegalArgumentException("No welcome bonuses")
    }
}
