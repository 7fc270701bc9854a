/*
 * Dagger factory for DepartmentMapper. getInstance returns one shared factory, created lazily
 * through the holder class, while get and create build a new mapper on every call.
 */
package app.provider;

public final class ProgramFactory implements dagger.internal.Factory<DepartmentMapper>{
    public static ProgramFactory getInstance() {
        return ProgramHolder.INSTANCE;
    }


    public static DepartmentMapper create() {
        return new DepartmentMapper();
    }


    @Override
    public DepartmentMapper get() {
        return create();
    }

    private static final class ProgramHolder {
        private static final ProgramFactory INSTANCE = new ProgramFactory();
    }
}
