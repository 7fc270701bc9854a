/*
 * Zip function for the first stage of BonusProgramUseCase, which keeps the user as first and the
 * bonus program as second.
 */
package app.usecase3

import app.model2.BonusProgram
import app.model2.User

internal object UserBonusProgramPairer : (User, BonusProgram) -> Pair<User, BonusProgram> {
    override fun invoke(user: User, bonusProgram: BonusProgram): Pair<User, BonusProgram> {
        return Pair(user, bonusProgram)
    }
}
