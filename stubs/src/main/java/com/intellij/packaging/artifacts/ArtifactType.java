// Stand-in for the host's ArtifactType: plain.
package com.intellij.packaging.artifacts;

public abstract class ArtifactType {
}
