/*
 * Computes x^-1 mod an odd p for unsigned numbers stored as little-endian int words, with NatOps
 * doing the arithmetic. modInverse keeps the pairs (u, v) and (A, B) so that x·v ≡ u and x·B ≡ A
 * (mod p). Each round subtracts the smaller first member from the larger one, and reduceStep then
 * removes the even factors of the result while halving its partner mod p. Only z is written.
 */
package app.bignum;

public abstract class NatInverse
{
    /**
     * n must be non-zero, because for 0 the loop never ends.
     */
    private static int trailingZeros(int n)
    {
        int trailingZeros = 0;
        while ((n & 1) == 0)
        {
            n >>>= 1;
            ++trailingZeros;
        }
        return trailingZeros;
    }

    /**
     * A pAdj below zero marks a negative signed value, which is brought into range by adding p
     * with the carry dropped.
     */
    private static void addOrCopy(int[] p, int pAdj, int[] x, int[] z)
    {
        if (pAdj < 0)
        {
            NatOps.add(p.length, x, p, z);
        }
        else
        {
            System.arraycopy(x, 0, z, 0, p.length);
        }
    }

    // Removes the trailing zero bits of u and halves v modulo p as many times,
    // returning the updated count of p multiples folded into v.
    private static int reduceStep(int[] p, int[] u, int uSize, int[] v, int pAdj)
    {
        int len = p.length;
        int shift = 0;
        // The loop needs u to be non-zero. It shifts out whole zero words with fill, then shifts
        // out the remaining 1 to 31 zero bits.
        while (true)
        {
            int u0 = u[0];
            if (u0 != 0)
            {
                int trailingZeros = trailingZeros(u0);
                if (trailingZeros > 0)
                {
                    NatOps.shiftRightBits(uSize, u, trailingZeros, 0);
                    shift += trailingZeros;
                }
                break;
            }
            NatOps.fill(uSize, u, 0);
            shift += 32;
        }
        // Each removed bit halves v mod p. An odd v gets p added if the value is negative and
        // subtracted otherwise, so it becomes even, and shiftRightOne carries pAdj's low bit into
        // the top. For example, with p = 7 and v = 3, 3 - 7 borrows, so pAdj becomes -1, and the
        // shift gives -2 ≡ 5 = 3/2 mod 7.
        for (int i = 0; i < shift; ++i)
        {
            if ((v[0] & 1) != 0)
            {
                pAdj += pAdj < 0 ? NatOps.addTo(len, p, v) : NatOps.subtractFrom(len, p, v);
            }
            NatOps.shiftRightOne(len, v, pAdj);
        }
        return pAdj;
    }

    // Binary extended Euclid: writes x^-1 mod p (p odd) into z.
    public static void modInverse(int[] p, int[] x, int[] z)
    {
        int len = p.length;
        if (NatOps.isZero(len, x))
        {
            throw new IllegalArgumentException("'x' cannot be 0");
        }
        if (NatOps.isOne(len, x))
        {
            System.arraycopy(x, 0, z, 0, len);
            return;
        }
        int[] u = NatOps.copy(len, x);
        int[] v = NatOps.create(len);
        v[0] = 1;
        int uvPAdj = 0;
        // An even x is reduced first, because the loop needs u and A both odd so that their
        // difference is even.
        if ((1 & u[0]) == 0)
        {
            uvPAdj = reduceStep(p, u, len, v, uvPAdj);
        }
        if (NatOps.isOne(len, u))
        {
            addOrCopy(p, uvPAdj, v, z);
            return;
        }
        int[] A = NatOps.copy(len, p);
        int[] B = NatOps.create(len);
        int ABPAdj = 0;
        int uSize = len;
        for (;;)
        {
            // Top words that are zero in both u and A are left out of later compares and
            // subtractions.
            if (u[uSize - 1] == 0 && A[uSize - 1] == 0)
            {
                --uSize;
                continue;
            }
            if (NatOps.isGreaterOrEqual(uSize, u, A))
            {
                NatOps.subtractFrom(uSize, A, u);
                uvPAdj += NatOps.subtractFrom(len, B, v) - ABPAdj;
                uvPAdj = reduceStep(p, u, uSize, v, uvPAdj);
                if (NatOps.isOne(uSize, u))
                {
                    addOrCopy(p, uvPAdj, v, z);
                    return;
                }
                continue;
            }
            NatOps.subtractFrom(uSize, u, A);
            ABPAdj += NatOps.subtractFrom(len, v, B) - uvPAdj;
            ABPAdj = reduceStep(p, A, uSize, B, ABPAdj);
            if (NatOps.isOne(uSize, A))
            {
                addOrCopy(p, ABPAdj, B, z);
                return;
            }
        }
    }
}
