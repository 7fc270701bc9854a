/*
 * Declares an empty class, the type of d_2's constructor argument.
 */
package O7;

public class e_2 {}
