/*
 * Declares equivalence and compatibility checks between two G_2 values, with a shared instance
 * taken from l_2.b.a().
 */
package comparison;

import E6.G_2;
import E6.h0_2;
import F6.l_2;

public interface Equivalence {

    static Equivalence instance = l_2.b.a();

    boolean isEquivalent(G_2 left, G_2 right);

    boolean isCompatible(G_2 left, G_2 right);

    interface PairEquality {

        boolean test(h0_2 left, h0_2 right);
    }
}
