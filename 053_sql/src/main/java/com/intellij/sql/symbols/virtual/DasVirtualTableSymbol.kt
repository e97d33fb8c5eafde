package com.intellij.sql.symbols.virtual

import com.intellij.database.model.ObjectKind
import com.intellij.psi.PsiElement

class DasVirtualTableSymbol(myContext: PsiElement) : DasVirtualSymbol("", myContext) {
  /**
   * Kind is fixed, so kind-based checks treat every instance as a table.
   */
  override fun getKind(): ObjectKind = ObjectKind.TABLE
}
