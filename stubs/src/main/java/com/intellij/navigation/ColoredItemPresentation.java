// Stand-in for the host's ColoredItemPresentation: plain.
package com.intellij.navigation;

public interface ColoredItemPresentation {
}
