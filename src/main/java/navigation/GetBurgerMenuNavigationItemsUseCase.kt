/*
 * Loads the burger menu's extra navigation items (info/getSidebarMenuMobile) through UserApi on
 * the execution scheduler and delivers them on the post-execution scheduler.
 */
package navigation

import app.api.UserApi
import io.reactivex.Scheduler

class GetBurgerMenuNavigationItemsUseCase(
    private val repository: UserApi,
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler
) {
    fun execute() = repository.getBurgerMenuNavigationItems()
        .subscribeOn(executionScheduler)
        .observeOn(postExecutionScheduler)
}
