// Stand-in for the host's ReferenceProvidersRegistry: plain.
package com.intellij.psi.impl.source.resolve.reference;

public class ReferenceProvidersRegistry {
}
