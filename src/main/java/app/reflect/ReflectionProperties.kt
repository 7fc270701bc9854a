/*
 * Lists a class's non-extension member properties. It casts the reference to ClassReferenceImpl,
 * reads allMembers, drops callables whose descriptor has an extension receiver, and keeps the
 * KProperty1 instances.
 */
package app.reflect

import app.reflectapi.ClassReference
import app.reflect.CallableImpl
import app.reflectimpl.ClassReferenceImpl
import kotlin.reflect.KProperty1

/**
 * Returns the member properties of this class that are not extensions.
 */
fun <T : Any> ClassReference<T>.getMemberProperties(): Collection<KProperty1<T, *>> =
    (this as ClassReferenceImpl<*>).data.value.allMembers
        .filter { member -> member.isNotExtension }.filterIsInstance<KProperty1<T, *>>()

private val CallableImpl<*>.isExtension get() = descriptor.extensionReceiverParameter != null

private val CallableImpl<*>.isNotExtension
    get() = !isExtension
