// Stand-in for the host's DOM scope provider that takes an element's parent as its scope: plain.
package com.intellij.util.xml;

public class ParentScopeProvider {
}
