// Stand-in for the host's tree helpers installed on trees.
package com.intellij.ui;

public interface TreeUIHelper {
}
