/*
 * Declares the app-wide services as one interface, and a companion that holds a single global
 * instance of it. That instance must be assigned before DependencyContainerProvider reads it, or
 * the read throws IllegalStateException.
 */
package app.di.container

import app.common.Configuration
import app.common.NetworkMonitor
import app.common.SessionStore
import app.db.SqlDatabase
import app.device.DeviceInfo
import app.handler.ConcurrentHandlerHolder
import app.localization.LocalizationManager
import app.notification.NotificationManager
import app.product.ProductRepository
import app.reporting.ErrorReporter
import preferences.Preference

/**
 * Holds the app-wide shared dependencies.
 */
interface DependencyContainer {
    val sessionStore: SessionStore
    val mainThreadExecutor: Runnable
    val networkMonitor: NetworkMonitor
    val productRepository: ProductRepository
    val cartRepository: SqlDatabase
    val configuration: Configuration
    val userAgentProvider: Preference<String>
    val deviceInfo: DeviceInfo
    val trackingService: ErrorReporter
    val localizationManager: LocalizationManager
    val analyticsSender: ConcurrentHandlerHolder
    val notificationManager: NotificationManager

    companion object ContainerHolder {
        /**
         * Computed on every read, so it reflects any later reassignment of container.
         */
        val isInitialized get() = container != null
        /**
         * Plain mutable field with no synchronization. Setting it back to null makes isInitialized
         * false and the provider throw again.
         */
        var container: DependencyContainer? = null
    }
}
