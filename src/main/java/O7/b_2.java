/*
 * Active variant of a_2: both constructors pass true up and keep two ints, an f8.b_2, an i_2, an
 * f8.a_2 and an h_2. The shorter constructor fills the f8.a_2 from f8.c_2.a(e, f) before
 * delegating, so both paths set the same fields, and i is computed from e and f after they are
 * stored.
 */
package O7;

import f8.h_2;
import f8.i_2;
import f8.k_2;

public class b_2 extends a_2 {
    private int c;
    private int d;
    private f8.b_2 e;
    private i_2 f;
    private f8.a_2 h;
    private h_2 g;
    private i_2[] i;

    public b_2(
            int c,
            int d,
            f8.b_2 e,
            i_2 f,
            f8.a_2 h,
            h_2 g,
            String s
    ) {
        super(true, s);
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.h = h;
        this.g = g;

        this.i = new k_2(e, f).c();
    }

    public b_2(
            int c,
            int d,
            f8.b_2 e,
            i_2 f,
            h_2 g,
            String s
    ) {
        this(c, d, e, f, f8.c_2.a(e, f), g, s);
    }

    public f8.b_2 b() {
        return e;
    }

    public i_2 c() {
        return f;
    }

    public f8.a_2 d() {
        return h;
    }

    /**
     * e() returns d, the second constructor argument, while f() returns c, the first.
     */
    public int e() {
        return d;
    }

    public int f() {
        return c;
    }

    public h_2 g() {
        return g;
    }
}
