/*
 * Shared key for storing a ConfigurableFinding as user data on Kotlin callable descriptors.
 */
package app.lint

val findingType = object : kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey<ConfigurableFinding> {}
