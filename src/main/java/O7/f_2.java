/*
 * Active subclass of d_2 that keeps two ints, an f8.b_2, an i_2, two h_2 values and an f8.a_2 from
 * the caller, then derives i via f8.c_2.a(d, e) and j via new k_2(d, e).c(). Getter names don't
 * track fields: d() returns b, the first argument, and c() returns c.
 */
package O7;

import f8.h_2;
import f8.i_2;
import f8.k_2;

public class f_2 extends d_2 {

    private int c;
    private int b;
    private f8.b_2 d;
    private i_2 e;
    private f8.a_2 f;
    private h_2 g;
    private h_2  h;
    private f8.a_2 i;
    private i_2[] j;

    public f_2(
            int b,
            int c,
            f8.b_2 d,
            i_2 e,
            h_2 g,
            h_2 h,
            f8.a_2 f
    ) {
        super(true, null);
        this.c = c;
        this.b = b;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = f8.c_2.a(d, e);

        this.j = new k_2(d, e).c();
    }

    public f8.b_2 a() {
        return d;
    }

    public i_2 b() {
        return e;
    }

    public int c() {
        return c;
    }

    public int d() {
        return b;
    }

    public h_2 e() {
        return g;
    }

    public h_2 f() {
        return h;
    }

    public f8.a_2 g() {
        return f;
    }
}
