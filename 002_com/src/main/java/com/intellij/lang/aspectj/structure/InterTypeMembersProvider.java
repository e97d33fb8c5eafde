/*
 * Supplies extra structure-view nodes for the inter-type declarations of an aspect, behind a
 * toggle whose label, icon and name come from this provider. When the tree asks for the children
 * of a Java class element whose class is a valid aspect, each valid inter-type class, field or
 * method declaration is wrapped in its matching tree element. Any other node gets an empty list.
 */
package com.intellij.lang.aspectj.structure;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.impl.java.JavaClassTreeElement;
import com.intellij.ide.util.FileStructureNodeProvider;
import com.intellij.ide.util.treeView.smartTree.ActionPresentation;
import com.intellij.ide.util.treeView.smartTree.ActionPresentationData;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.lang.aspectj.AspectJBundle;
import com.intellij.lang.aspectj.psi.PsiAspect;
import com.intellij.lang.aspectj.psi.PsiInterTypeClass;
import com.intellij.lang.aspectj.psi.PsiInterTypeDeclaration;
import com.intellij.lang.aspectj.psi.PsiInterTypeField;
import com.intellij.lang.aspectj.psi.PsiInterTypeMethod;
import com.intellij.lang.aspectj.structure.nodes.InterTypeClassTreeElement;
import com.intellij.lang.aspectj.structure.nodes.InterTypeFieldTreeElement;
import com.intellij.lang.aspectj.structure.nodes.InterTypeMethodTreeElement;
import com.intellij.openapi.actionSystem.Shortcut;
import com.intellij.psi.PsiClass;
import com.intellij.util.containers.ContainerUtil;

import icons.AspectjIcons;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Aspect local inter-type members provider
 *
 */
public class InterTypeMembersProvider implements FileStructureNodeProvider {
	/**
	 * One shared instance with no fields, returned by getInstance and appended to the AspectJ file
	 * tree model's providers.
	 */
	private static final InterTypeMembersProvider INSTANCE = new InterTypeMembersProvider();
	
	public static InterTypeMembersProvider getInstance() {
		return INSTANCE;
	}

	/**
	 * Returned by getName as the identifier of this provider's toggle.
	 */
	@NonNls
	public static final String ID = "SHOW_INTER_TYPE";

	public String getCheckBoxText() {
		return AspectJBundle.message("structure.view.toggle.show.inter-type");
	}

	public Shortcut[] getShortcut() {
		// No keyboard shortcut is bound to the toggle.
		return new Shortcut[0];
	}

	public Collection provideNodes(final TreeElement node) {
		if (node instanceof JavaClassTreeElement) {
			final PsiClass aClass = (PsiClass) ((JavaClassTreeElement) node).getValue();
			// Only aspects carry inter-type declarations; an invalid class is skipped so that no
			// nodes are built from it.
			if (aClass.isValid() && aClass instanceof PsiAspect) {
				final List<PsiInterTypeDeclaration> children = ((PsiAspect) aClass).getInterTypeDeclarations();
				final List<StructureViewTreeElement> nodes = ContainerUtil.newArrayListWithExpectedSize(children.size());
				for (PsiInterTypeDeclaration child : children) {
					// Invalid declarations are skipped, and a declaration of any other kind falls
					// through the three checks below without adding a node.
					if (!child.isValid()) {
						continue;
					}
					if (child instanceof PsiInterTypeClass) {
						nodes.add(new InterTypeClassTreeElement((PsiInterTypeClass) child));
					} else if (child instanceof PsiInterTypeField) {
						nodes.add(new InterTypeFieldTreeElement((PsiInterTypeField) child));
					} else if (child instanceof PsiInterTypeMethod) {
						nodes.add(new InterTypeMethodTreeElement((PsiInterTypeMethod) child));
					}
				}
				return nodes;
			}
		}
		return Collections.emptyList();
	}

	@NotNull
	public ActionPresentation getPresentation() {
		// The description is null; the toggle shows the bundle text and the inter-types icon.
		return new ActionPresentationData(AspectJBundle.message("structure.view.action.show.inter-type"), null, AspectjIcons.InterTypes);
	}

	@NotNull
	public String getName() {
		return ID;
	}
}
