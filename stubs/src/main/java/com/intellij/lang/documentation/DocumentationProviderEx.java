// Stand-in for the host's extended documentation provider.
package com.intellij.lang.documentation;

public class DocumentationProviderEx implements DocumentationProvider {
}
