// Stand-in for the host build system's annotation processing profile: a marker.
package org.jetbrains.jps.model.java.compiler;

public interface ProcessorConfigProfile {
}
