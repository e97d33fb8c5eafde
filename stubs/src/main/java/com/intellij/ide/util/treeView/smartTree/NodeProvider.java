// Stand-in for the host's structure view node provider.
package com.intellij.ide.util.treeView.smartTree;

import java.util.Collection;

public interface NodeProvider<T extends TreeElement> extends TreeAction {
  Collection<T> provideNodes(TreeElement node);
}
