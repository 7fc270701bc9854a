/*
 * Second-stage zip function of BonusProgramUseCase: it unpacks the user and bonus program pair and
 * adds the settings' bonusSystemSettings, which may be null.
 */
package app.usecase3

import app.model2.BonusProgram
import app.model2.User
import app.settings.AppSettings

internal object ModelAssembler : (Pair<User, BonusProgram>, AppSettings) -> BonusProgramUseCase.Model {

    override fun invoke(userAndBonusProgram: Pair<User, BonusProgram>,
                        settings: AppSettings): BonusProgramUseCase.Model {
        return BonusProgramUseCase.Model(userAndBonusProgram.first,
                userAndBonusProgram.second, settings.bonusSystemSettings)
    }
}
