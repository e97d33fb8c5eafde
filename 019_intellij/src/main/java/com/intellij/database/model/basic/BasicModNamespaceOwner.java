/*
 * A modifiable namespace owner whose namespace family holds mate namespaces.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.util.DasUtil;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicModNamespaceOwner extends BasicNamespaceOwner, BasicModElement {
  @Override
  ModNamingFamily<? extends BasicModMateNamespace> getNamespaces();

  @NotNull
  @Override
  default JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
    // Calls the BasicModElement default explicitly, then keeps only the children that
    // DasUtil.IS_VISIBLE accepts.
    return BasicModElement.super.getDasChildren(kind).filter(DasUtil.IS_VISIBLE);
  }
}
