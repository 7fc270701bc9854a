/*
 * Declares ModuleDescriptorBase as a marker subtype of ClassDescriptorBase with no members of its
 * own.
 */
package app.descriptor

interface ModuleDescriptorBase : ClassDescriptorBase
