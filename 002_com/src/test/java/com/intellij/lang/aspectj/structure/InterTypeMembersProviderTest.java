/*
 * Checks that the last node provider of the AspectJ file structure is the inter-type members
 * provider, and which nodes it gives. For an aspect, it turns valid inter-type fields, methods and
 * classes into tree elements in declaration order. It drops invalid declarations and other kinds,
 * and gives nothing for a plain Java class.
 */
package com.intellij.lang.aspectj.structure;

import com.intellij.ide.structureView.impl.java.JavaClassTreeElement;
import com.intellij.ide.util.treeView.smartTree.NodeProvider;
import com.intellij.lang.aspectj.psi.PsiAspect;
import com.intellij.lang.aspectj.psi.PsiAspectJFile;
import com.intellij.lang.aspectj.psi.PsiInterTypeClass;
import com.intellij.lang.aspectj.psi.PsiInterTypeDeclaration;
import com.intellij.lang.aspectj.psi.PsiInterTypeField;
import com.intellij.lang.aspectj.psi.PsiInterTypeMethod;
import com.intellij.lang.aspectj.structure.nodes.InterTypeClassTreeElement;
import com.intellij.lang.aspectj.structure.nodes.InterTypeFieldTreeElement;
import com.intellij.lang.aspectj.structure.nodes.InterTypeMethodTreeElement;
import com.intellij.psi.PsiClass;
import org.junit.jupiter.api.Test;

import java.util.Collection;
import java.util.List;

import static com.intellij.lang.aspectj.PsiTrees.answer;
import static com.intellij.lang.aspectj.PsiTrees.leaf;
import static com.intellij.lang.aspectj.PsiTrees.node;
import static org.junit.jupiter.api.Assertions.*;

class InterTypeMembersProviderTest {
  @Test
  void theAspectJStructureShowsAnAspectsInterTypeMembers() {
    Collection<NodeProvider> providers = new AjFileTreeModel(node(PsiAspectJFile.class)).getNodeProviders();
    // The provider is expected last among the model's providers; the copy gives an indexable list.
    NodeProvider provider = List.copyOf(providers).get(providers.size() - 1);
    assertSame(InterTypeMembersProvider.getInstance(), provider);
    assertEquals(InterTypeMembersProvider.ID, provider.getName());

    PsiInterTypeField field = leaf(PsiInterTypeField.class, "int A.count");
    PsiInterTypeMethod method = leaf(PsiInterTypeMethod.class, "void A.m()");
    PsiInterTypeClass inner = leaf(PsiInterTypeClass.class, "class A.Inner");
    // This method answers false to isValid, so the provider must skip it.
    PsiInterTypeMethod stale = answer(leaf(PsiInterTypeMethod.class, "void A.gone()"), "isValid", false);
    // A declaration that is neither a field, a method nor a class has no node of its own.
    PsiInterTypeDeclaration other = leaf(PsiInterTypeDeclaration.class, "A.new()");
    // The aspect returns five declarations in this order: field, stale method, method, other
    // declaration, class.
    PsiAspect aspect = answer(leaf(PsiAspect.class, "Trace"), "getInterTypeDeclarations", List.of(field, stale, method, other, inner));

    List<?> nodes = List.copyOf(provider.provideNodes(new JavaClassTreeElement(aspect, false)));
    // Of the five, the stale method and the other declaration are dropped; the rest keep their
    // order, so there is one field, one method and one class.
    assertEquals(3, nodes.size());
    assertInstanceOf(InterTypeFieldTreeElement.class, nodes.get(0));
    assertInstanceOf(InterTypeMethodTreeElement.class, nodes.get(1));
    assertInstanceOf(InterTypeClassTreeElement.class, nodes.get(2));
    assertSame(method, ((InterTypeMethodTreeElement)nodes.get(1)).getValue());

    // A class that is not an aspect gets no inter-type nodes.
    assertTrue(provider.provideNodes(new JavaClassTreeElement(leaf(PsiClass.class, "A"), false)).isEmpty());
  }
}
