// Stand-in for the host's documentation provider base: the provider's plain answers.
package com.intellij.lang.documentation;

public abstract class AbstractDocumentationProvider implements DocumentationProvider {
}
