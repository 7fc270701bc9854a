/*
 * Inactive subclass of d_2 with two ints and a new f8.a_2 built from the argument; passes null as
 * d_2's info.
 */
package O7;

public class g_2 extends d_2 {
    private int b;
    private int c;
    private f8.a_2 d;

    public g_2(int b, int c, f8.a_2 d) {
        super(false, null);
        this.b = b;
        this.c = c;
        this.d = new f8.a_2(d);
    }

    public f8.a_2 a() {
        return d;
    }

    public int b() {
        return b;
    }

    public int c() {
        return c;
    }
}
