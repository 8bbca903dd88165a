/*
 * Seeds its cache with the given resolver's entries, NullResolver.instance by default, then
 * resolves each key straight from that cache.
 */
package app.base

import androidx.lifecycle.viewmodel.CreationExtras

class MutableExtras(initialExtras: Resolver = NullResolver.instance) : Resolver() {

    init {
        cache.putAll(initialExtras.cache)
    }

    override fun resolve(key: CreationExtras.Key<*>?): Any? {
        @Suppress("UNCHECKED_CAST")
        return cache[key]
    }
}
