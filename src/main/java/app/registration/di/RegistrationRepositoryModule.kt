package app.registration.di

import app.registration2.SignUpRepository
import app.registration2.SignUpRepositoryImpl
import dagger.Module
import dagger.Provides
import datasource.SignUpDataSource

@Module
internal object RegistrationRepositoryModule {

    /**
     * Also unscoped: each injection gets a fresh SignUpRepositoryImpl wrapping its own data
     * source.
     */
    @Provides
    fun provideRegistrationRepository(
            registrationNetworkDataSource: SignUpDataSource,
    ): SignUpRepository {
        return SignUpRepositoryImpl(registrationNetworkDataSource)
    }
}
