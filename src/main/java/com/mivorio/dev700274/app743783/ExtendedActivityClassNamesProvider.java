/*
 * Adds no methods; it is an ActivityClassNamesProvider under its own type.
 */
package com.mivorio.dev700274.app743783;

public interface ExtendedActivityClassNamesProvider extends ActivityClassNamesProvider {
}
