/*
 * Declares a boolean test applied to a pair of h0_2 values.
 */
package comparison;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public interface PairPredicate {

    boolean test(TypeConstructor left, TypeConstructor right);

}
