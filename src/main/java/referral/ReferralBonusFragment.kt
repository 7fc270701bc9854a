package referral

import onboarding.TutorialFlowFragment

/**
 * The first-start screen that presents the bonus programme and the referral programme (each page
 * only when the app has that programme) under the name the launch flow gave it: the tutorial,
 * [TutorialFlowFragment], built with [TutorialFlowFragment.create].
 */
typealias ReferralBonusFragment = TutorialFlowFragment
