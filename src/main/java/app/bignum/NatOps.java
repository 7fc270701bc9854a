/*
 * Fixed-length unsigned arithmetic on little-endian int arrays, with word 0 lowest and an explicit
 * length so callers can work on a prefix. Words are read as unsigned through 0xffffffffL masks.
 * Add-style methods return the carry, 0 or 1, and subtractFrom returns the borrow, 0 or -1, which
 * NatInverse adds into a signed top word.
 */
package app.bignum;

import java.math.BigInteger;

import org.bouncycastle.util.Pack;

public abstract class NatOps
{
    /**
     * z may alias x or y, since each word is read before it is written. The carry out of the top
     * word is returned rather than stored.
     */
    public static int add(int len, int[] x, int[] y, int[] z)
    {
        long c = 0L;
        for (int i = 0; i < len; ++i)
        {
            c += (x[i] & 0xffffffffL) + (y[i] & 0xffffffffL);
            z[i] = (int)c;
            c >>>= 32;
        }
        return (int)c;
    }

    public static int addTo(int len, int[] x, int[] z)
    {
        long c = 0L;
        for (int i = 0; i < len; ++i)
        {
            c += (x[i] & 0xffffffffL) + (z[i] & 0xffffffffL);
            z[i] = (int)c;
            c >>>= 32;
        }
        return (int)c;
    }

    public static int[] copy(int len, int[] x)
    {
        int[] z = new int[len];
        System.arraycopy(x, 0, z, 0, len);
        return z;
    }

    public static int[] create(int len)
    {
        return new int[len];
    }

    public static int[] fromBigInteger(int bits, BigInteger x)
    {
        if (x.signum() < 0 || x.bitLength() > bits)
        {
            throw new IllegalArgumentException();
        }
        // The word count is bits rounded up to a multiple of 32, so 33 bits gives 2 words. The
        // earlier bitLength check keeps z[i++] in bounds.
        int[] z = create((bits + 31) >> 5);
        int i = 0;
        while (x.signum() != 0)
        {
            z[i++] = x.intValue();
            x = x.shiftRight(32);
        }
        return z;
    }

    public static boolean isGreaterOrEqual(int len, int[] x, int[] y)
    {
        for (int i = len - 1; i >= 0; --i)
        {
            // Flipping the sign bit maps unsigned order onto signed int order. Equal values fall
            // through and return true.
            int x_i = x[i] ^ 0x80000000;
            int y_i = y[i] ^ 0x80000000;
            if (x_i < y_i)
            {
                return false;
            }
            if (x_i > y_i)
            {
                return true;
            }
        }
        return true;
    }

    public static boolean isOne(int len, int[] x)
    {
        if (x[0] != 1)
        {
            return false;
        }
        for (int i = 1; i < len; ++i)
        {
            if (x[i] != 0)
            {
                return false;
            }
        }
        return true;
    }

    public static boolean isZero(int len, int[] x)
    {
        for (int i = 0; i < len; ++i)
        {
            if (x[i] != 0)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Only c's low bit enters the top word. The return value holds the bit shifted out of word 0
     * in bit 31.
     */
    public static int shiftRightOne(int len, int[] x, int c)
    {
        while (--len >= 0)
        {
            int next = x[len];
            x[len] = (next >>> 1) | (c << 31);
            c = next;
        }
        return c << 31;
    }

    public static int shiftRightBits(int len, int[] x, int n, int c)
    {
        while (--len >= 0)
        {
            int next = x[len];
            // Java masks int shift counts to five bits, so c << -n equals c << (32 - n). This is
            // correct only for n from 1 to 31.
            x[len] = (next >>> n) | (c << -n);
            c = next;
        }
        return c << -n;
    }

    // Shifts x down by one word, putting c into the top word; returns the word shifted out.
    public static int fill(int len, int[] x, int c)
    {
        while (--len >= 0)
        {
            int next = x[len];
            x[len] = c;
            c = next;
        }
        return c;
    }

    public static int subtractFrom(int len, int[] x, int[] z)
    {
        long c = 0;
        for (int i = 0; i < len; ++i)
        {
            c += (z[i] & 0xffffffffL) - (x[i] & 0xffffffffL);
            z[i] = (int)c;
            // The arithmetic shift keeps a borrow as -1, which is added into the next word.
            c >>= 32;
        }
        return (int)c;
    }

    public static BigInteger toBigInteger(int len, int[] x)
    {
        byte[] bs = new byte[len << 2];
        for (int i = 0; i < len; ++i)
        {
            int x_i = x[i];
            // Zero words are skipped because the new array is already zero. Word i goes big-endian
            // at byte offset 4·(len-1-i), and signum 1 reads the bytes as non-negative.
            if (x_i != 0)
            {
                Pack.intToBigEndian(x_i, bs, (len - 1 - i) << 2);
            }
        }
        return new BigInteger(1, bs);
    }
}
