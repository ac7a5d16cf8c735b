/*
 * Resource locations as refs, built through the registered constructor provider.
 */
package org.fenbetia.common.ref.asset;

import org.fenbetia.common.provider.Providers;

/** A resource location, "namespace:path". */
public interface IdentifierRef {

    /**
     * Needs Providers.refConstructor set first.
     */
    static IdentifierRef ofSaturn(String path) {
        return Providers.refConstructor.identifier("fenbetia", path);
    }

    @Override
    String toString();
}
