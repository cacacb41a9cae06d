/*
 * Shared factory whose get and static provide both call DependencyModule.providesA on each
 * request. The Holder class creates the one factory instance lazily, on the first create call.
 */
package dependency;

public final class SingletonFactoryA implements Sa.b_2<Dependency>
{
    @Override
    public Dependency get() {
        return provide();
    }

    public static SingletonFactoryA create ( ){
        return Holder.INSTANCE;
    }

    public static Dependency provide ( ){
        return Sa.d_2.d(DependencyModule.providesA());
    }

    private static final class Holder {
        private static final SingletonFactoryA INSTANCE = new SingletonFactoryA();
    }
}
