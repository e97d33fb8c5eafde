/*
 * Extends the Java structure-view tree model for AspectJ files so that, besides the Java node
 * providers, it offers the inter-type members provider. The combined list is built on the first
 * call to getNodeProviders and reused afterwards.
 */
package com.intellij.lang.aspectj.structure;

import com.intellij.ide.structureView.impl.java.JavaFileTreeModel;
import com.intellij.ide.util.treeView.smartTree.NodeProvider;
import com.intellij.lang.aspectj.psi.PsiAspectJFile;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class AjFileTreeModel extends JavaFileTreeModel {
	private Collection<NodeProvider> myProviders = null;

	public AjFileTreeModel(@NotNull final PsiAspectJFile file) {
		super(file);
	}

	@NotNull public Collection<NodeProvider> getNodeProviders() {
		if (null == myProviders) {
			final Collection<NodeProvider> parent = super.getNodeProviders();
			// The capacity is the parent's count plus one for the single provider added below.
			myProviders = ContainerUtil.newArrayListWithCapacity(parent.size() + 1);
			myProviders.addAll(parent);
			myProviders.add(InterTypeMembersProvider.getInstance());
		}
		return myProviders;
	}
}
