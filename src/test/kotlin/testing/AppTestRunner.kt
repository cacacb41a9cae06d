package testing

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the host of the real app: like Android, it creates the manifest's content
 * providers (Firebase's init provider) before the Application's onCreate, which Robolectric leaves
 * out by default. stubs/backend runs before the Application starts, which reads its address.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        TestBackend.start()
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
