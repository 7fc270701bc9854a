/*
 * Declares ClassDescriptorBase as a marker interface that extends Descriptor and adds no members.
 */
package app.descriptor

interface ClassDescriptorBase : Descriptor
