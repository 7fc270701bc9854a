/*
 * Inactive variant of a_2 that keeps two ints and, instead of the passed f8.a_2, a new one built
 * from it, which b() returns.
 */
package O7;

public class c_2 extends a_2 {
    private int c;
    private int d;
    private f8.a_2 e;

    public c_2(int c, int d, f8.a_2 e, String s) {
        super(false, s);
        this.c = c;
        this.d = d;
        this.e = new f8.a_2(e);
    }

    public f8.a_2 b() {
        return e;
    }

    public int c() {
        return c;
    }

    public int d() {
        return d;
    }
}
