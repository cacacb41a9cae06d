/*
 * Shared factory whose get and static provide both call DependencyModule.providesB on each
 * request. The Holder class creates the one factory instance lazily, on the first create call.
 */
package dependency;

public final class SingletonFactoryB implements Sa.b_2<Dependency>
{
    @Override
    public Dependency get() {
        return provide();
    }

    public static SingletonFactoryB create ( ){
        return Holder.INSTANCE;
    }

    public static Dependency provide ( ){
        return Sa.d_2.d(DependencyModule.providesB());
    }

    private static final class Holder {
        private static final SingletonFactoryB INSTANCE = new SingletonFactoryB();
    }
}
