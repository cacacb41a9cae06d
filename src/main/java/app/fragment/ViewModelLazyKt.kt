/*
 * Builds lazy view-model handles for fragments by wrapping a class, a store producer, an extras
 * producer and an optional factory producer in a ViewModelLazy that creates or fetches the view
 * model on first access.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

public fun <VM : ViewModel> Fragment.viewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> CreationExtras,
    factoryProducer: (() -> ViewModelProvider.Factory)?
): Lazy<VM> {
    val list = viewModelClass
    var factoryPromise = factoryProducer
    // With no factory given, fall back to the fragment's default factory; the lambda reads it only
    // when the view model is first requested.
    if (factoryPromise == null) {
        factoryPromise = {
            defaultViewModelProviderFactory
        }
    }
    return ViewModelLazy(list, storeProducer, factoryPromise, extrasProducer)
}

/**
 * Reading value forces the lazy owner, creating it on the first call.
 */
public inline fun Lazy<ViewModelStoreOwner>.getViewModelStoreOwner(): ViewModelStoreOwner {
    val ownerLazy = this
    return ownerLazy.value
}
