/*
 * Declares DeclarationDescriptorBase as a marker subtype of ClassDescriptorBase with no members of
 * its own.
 */
package app.descriptor

interface DeclarationDescriptorBase : ClassDescriptorBase
