/*
 * Marks a Context that can give back the ClassDescriptor it is built around.
 */
package app.context

import app.declarations.ClassDescriptor

interface ClassDescriptorHolder : Context {
    val classDescriptor: ClassDescriptor
}
