/*
 * Declares a boolean test applied to a pair of h0_2 values.
 */
package comparison;

import E6.h0_2;

public interface PairPredicate {

    boolean test(h0_2 left, h0_2 right);

}
