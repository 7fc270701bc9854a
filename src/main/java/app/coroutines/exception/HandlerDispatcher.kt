/*
 * Main-thread coroutine dispatcher that also schedules delays; being sealed, its subclasses stay
 * in this module.
 */
package app.coroutines.exception

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay
