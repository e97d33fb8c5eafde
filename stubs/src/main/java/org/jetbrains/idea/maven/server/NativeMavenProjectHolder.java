// Stand-in for the host Maven plug-in's handle on the embedded Maven's project: plain.
package org.jetbrains.idea.maven.server;

public class NativeMavenProjectHolder {
}
