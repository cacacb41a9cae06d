/*
 * Binds the SignUpRepository interface to SignUpRepositoryImpl for the singleton Hilt graph.
 */
package app.registration.di

import app.registration2.SignUpRepository
import app.registration2.SignUpRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import datasource.SignUpDataSource

@Module
@InstallIn(SingletonComponent::class)
internal object RegistrationRepositoryModule {

    /**
     * Unscoped, so every injection creates a new SignUpRepositoryImpl, which in turn gets a new
     * data source from RegistrationDataSourceModule.
     */
    @Provides
    fun provideRegistrationRepository(
            registrationNetworkDataSource: SignUpDataSource,
    ): SignUpRepository {
        return SignUpRepositoryImpl(registrationNetworkDataSource)
    }
}
