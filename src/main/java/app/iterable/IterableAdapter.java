/*
 * Turns a descriptor into an Iterable by casting it and delegating to a6.l_2.P; INSTANCE is
 * shared.
 */
package app.iterable;

class IterableAdapter implements O6.b_2.c_2 {
    public static final IterableAdapter INSTANCE = new IterableAdapter();

    public IterableAdapter() {
    }

    @Override
    public Iterable a(Object descriptor) {
        return a6.l_2.P((N5.e_2) descriptor);
    }
}
