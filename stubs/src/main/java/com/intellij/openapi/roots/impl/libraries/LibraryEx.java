// Stand-in for the host's extended library: its kind (null for a Java library) and the root URLs that do not resolve.
package com.intellij.openapi.roots.impl.libraries;

import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.Library;

import java.util.Collections;
import java.util.List;

public interface LibraryEx extends Library {
  default Object getKind() {
    return null;
  }

  default List<String> getInvalidRootUrls(OrderRootType type) {
    return Collections.emptyList();
  }
}
