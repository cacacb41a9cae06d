/*
 * Adjusts NorvaRexData per country through a shared, reassignable instance defaulting to
 * AppConfigurationDecoratorImpl.
 */
package com.priritra.landevia.core.remote.config

interface AppConfigurationDecorator {
    fun updateNorvaRexConfig(
        norvaRex: NorvaRexData?,
        countryIsoCode: String
    ): NorvaRexData?

    companion object{
        var instance: AppConfigurationDecorator = AppConfigurationDecoratorImpl
    }
}
