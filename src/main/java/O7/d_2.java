/*
 * Extends v7.a_2, forwarding only the active flag; info is not stored.
 */
package O7;

public class d_2 extends v7.a_2 {
    public d_2(boolean active, e_2 info) {
        super(active);
    }
}
