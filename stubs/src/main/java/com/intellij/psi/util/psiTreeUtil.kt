// Stand-in for the host's Kotlin extensions over the tree: an element's node type and children of a type.
package com.intellij.psi.util

import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType

val PsiElement?.elementType: IElementType?
  get() = this?.node?.elementType

/** The element's children of the type. */
inline fun <reified T : PsiElement> PsiElement.childrenOfType(): List<T> = PsiTreeUtil.getChildrenOfTypeAsList(this, T::class.java)
