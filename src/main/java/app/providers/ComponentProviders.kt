package app.providers

import app.di.ParentAppComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Scoped bindings of the application component: the binding with the given id is built on the first
 * get() and the same instance is returned from then on.
 */
object ComponentProviders {
    @JvmStatic
    fun <T> provider(component: ParentAppComponent, id: Int): Provider<T> =
        DoubleCheck.provider(ParentAppComponent.FactoryProvider<T>(component, id))
}
