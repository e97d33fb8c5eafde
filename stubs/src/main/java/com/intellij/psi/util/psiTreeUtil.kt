// Stand-in for the host's Kotlin extensions over the tree: an element's node type, children of a type, siblings.
package com.intellij.psi.util

import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType

val PsiElement?.elementType: IElementType?
  get() = this?.node?.elementType

/** The element's children of the type. */
inline fun <reified T : PsiElement> PsiElement.childrenOfType(): List<T> = PsiTreeUtil.getChildrenOfTypeAsList(this, T::class.java)

/** The siblings after the element (before it, unless forward), the element itself first when withSelf. */
fun PsiElement.siblings(forward: Boolean = true, withSelf: Boolean = true): Sequence<PsiElement> =
  generateSequence(if (withSelf) this else if (forward) nextSibling else prevSibling) { if (forward) it.nextSibling else it.prevSibling }
