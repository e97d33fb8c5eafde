// Stand-in for the host build system's module type: a marker.
package org.jetbrains.jps.model.module;

public interface JpsModuleType<P> {
}
