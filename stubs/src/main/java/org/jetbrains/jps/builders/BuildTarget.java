// Stand-in for the host build system's build target: a marker typed by its kind of root.
package org.jetbrains.jps.builders;

public abstract class BuildTarget<R extends BuildRootDescriptor> {
}
