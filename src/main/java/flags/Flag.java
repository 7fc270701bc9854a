/*
 * Stores one boolean given at construction; the field is package-private.
 */
package flags;

public class Flag {
    boolean flag;

    public Flag(boolean flag) {
        this.flag = flag;
    }
}
