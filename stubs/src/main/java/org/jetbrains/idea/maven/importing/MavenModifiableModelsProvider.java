// Stand-in for the host Maven plug-in's modifiable models: plain.
package org.jetbrains.idea.maven.importing;

public interface MavenModifiableModelsProvider {
}
