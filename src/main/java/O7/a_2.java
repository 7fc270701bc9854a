/*
 * Extends v7.a_2 with one string, stored at construction and returned by a().
 */
package O7;

public class a_2 extends v7.a_2 {
    private String b;

    public a_2(boolean active, String b) {
        super(active);
        this.b = b;
    }

    public String a() {
        return b;
    }
}
