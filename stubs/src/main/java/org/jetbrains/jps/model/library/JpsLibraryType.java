// Stand-in for the host build system's library type: a marker.
package org.jetbrains.jps.model.library;

public interface JpsLibraryType<P> {
}
