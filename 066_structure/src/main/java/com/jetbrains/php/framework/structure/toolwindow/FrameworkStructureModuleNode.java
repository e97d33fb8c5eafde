/*
 * Builds the framework tree under one module. getChildren collects bundle directories from the
 * provider and from the project settings, then adds an application configuration node first. Each
 * bundle-customizable directory type then claims the matching bundle subdirectories plus its own
 * recorded roots, giving one group node per type. Bundle subdirectories and files that no type
 * claims become plain file-system nodes, with the bundle directories themselves passed as
 * exclusions. The static showUnprocessedElements overloads are shared with
 * FrameworkStructureGroupDirectoryNode.
 */
package com.jetbrains.php.framework.structure.toolwindow;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.projectView.impl.nodes.AbstractModuleNode;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.containers.HashMap;
import com.intellij.util.containers.MultiMap;
import com.jetbrains.php.framework.structure.DirectoryElementType;
import com.jetbrains.php.framework.structure.ElementType;
import com.jetbrains.php.framework.structure.FrameworkStructureProjectSettings;
import com.jetbrains.php.framework.structure.FrameworkStructureProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class FrameworkStructureModuleNode extends AbstractModuleNode {

    private final FrameworkStructureProvider myProvider;
    /**
     * Framework roots found in this module, per element type; they are read per type in
     * getChildren to add roots that are not bundle subdirectories.
     */
    private final MultiMap<ElementType, VirtualFile> myRoots;

    public FrameworkStructureModuleNode(Module module, ViewSettings settings,
                                        FrameworkStructureProvider provider,
                                        MultiMap<ElementType, VirtualFile> roots) {
        super(module.getProject(), module, settings);
        myProvider = provider;
        myRoots = roots;
    }

    @Override
    protected boolean hasProblemFileBeneath() {
        return false;
    }

    @NotNull
    @Override
    public Collection<? extends AbstractTreeNode> getChildren() {
        List<AbstractTreeNode> nodesList = new ArrayList<AbstractTreeNode>();

        List<PsiDirectory> bundleDirectories = new ArrayList<PsiDirectory>();
        bundleDirectories.addAll(myProvider.getBundles(myRoots, getProject()));
        PsiManager psiManager = PsiManager.getInstance(getProject());
        FrameworkStructureProjectSettings settings = FrameworkStructureProjectSettings.getInstance(getProject());
        // Bundle roots from the project settings are appended after the provider's bundles; roots
        // with no PSI directory are dropped.
        for (VirtualFile file : settings.getBundleRoots()) {
            PsiDirectory dir = psiManager.findDirectory(file);
            if (dir != null) {
                bundleDirectories.add(dir);
            }
        }
        // The configuration node always comes first and receives the full bundle list.
        nodesList.add(new FrameworkStructureAppConfigurationNode(getProject(), getSettings(),
                myProvider, myRoots, bundleDirectories));

        // The bundle name is worked out once per bundle directory, and a subdirectory reached from
        // two bundles keeps the later name.
        Map<PsiDirectory, String> childDirectories = new HashMap<PsiDirectory, String>();
        for (PsiDirectory bundleDirectory : bundleDirectories) {
            String bundleName = myProvider.extractBundleName(bundleDirectory);
            for (PsiDirectory psiDirectory : bundleDirectory.getSubdirectories()) {
                childDirectories.put(psiDirectory, bundleName);
            }
        }

        // Every bundle directory is recorded as excluded for the file-system nodes built at the
        // end.
        List<VirtualFile> excludedDirectories = new ArrayList<VirtualFile>(bundleDirectories.size());
        Map<PsiFile, String> childFiles = new HashMap<PsiFile, String>();
        for (PsiDirectory bundleDirectory : bundleDirectories) {
            excludedDirectories.add(bundleDirectory.getVirtualFile());
            String bundleName = myProvider.extractBundleName(bundleDirectory);
            for (PsiFile psiFile : bundleDirectory.getFiles()) {
                childFiles.put(psiFile, bundleName);
            }
        }

        PsiManager manager = PsiManager.getInstance(getProject());
        for (ElementType<? extends PsiElement, PsiDirectory> type : myProvider.getTypes()) {
            // Types that cannot be customized at bundle level get no node at this level.
            if (!type.isCustomizable(ElementType.CustomizationLevel.Bundle)) {
                continue;
            }

            if (type instanceof DirectoryElementType) {

                Map<PsiDirectory, String> childAndBundleName = new HashMap<PsiDirectory, String>();
                // Same claim-and-remove pass as in the group node, so a type earlier in getTypes
                // takes the subdirectories that several types would match.
                for (Iterator<Map.Entry<PsiDirectory, String>> iterator = childDirectories.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry<PsiDirectory, String> next = iterator.next();
                    boolean result = ((DirectoryElementType) type).matches(next.getKey());
                    if (result) {
                        childAndBundleName.put(next.getKey(), next.getValue());
                        iterator.remove();
                    }
                }
                // A recorded root not already claimed starts with its own extracted bundle name.
                // If it lies within a bundle directory, that bundle's name replaces it. For
                // example, a root inside bundle directory Acme takes the name Acme extracts to,
                // and the first enclosing bundle in list order wins.
                for (VirtualFile file : myRoots.get(type)) {
                    PsiDirectory dir = manager.findDirectory(file);
                    if (dir != null && !childAndBundleName.containsKey(dir)) {
                        String name = myProvider.extractBundleName(dir);
                        for (PsiDirectory directory : bundleDirectories) {
                            if (VfsUtilCore.isAncestor(directory.getVirtualFile(), file, false)) {
                                name = myProvider.extractBundleName(directory);
                                break;
                            }
                        }
                        childAndBundleName.put(dir, name);
                    }
                }
                // The group node is added even when nothing matched, so every bundle-level
                // directory type appears.
                nodesList.add(new FrameworkStructureGroupDirectoryNode(getProject(), myProvider, (DirectoryElementType) type, childAndBundleName, getSettings()));
            }
            else {
                // Only directory types are handled at module level; any other customizable type
                // throws.
                throw new IllegalStateException("Not implemented; type = " + type);
            }
        }

        showUnprocessedElements(nodesList, childDirectories, childFiles, getProject(), getSettings(), excludedDirectories);
        return nodesList;
    }

    /**
     * Turns each leftover directory and file into a file-system node tagged with its bundle name.
     */
    static void showUnprocessedElements(List<AbstractTreeNode> nodesList, Map<PsiDirectory, String> childDirectories, Map<PsiFile, String> childFiles, Project project, ViewSettings settings, List<VirtualFile> excludedDirectories) {
        for (Map.Entry<PsiDirectory, String> entry : childDirectories.entrySet()) {
            nodesList.add(new FrameworkStructureFSElementNode(project, entry.getKey(), settings, entry.getValue(), excludedDirectories));
        }
        for (Map.Entry<PsiFile, String> entry : childFiles.entrySet()) {
            nodesList.add(new FrameworkStructureFSElementNode(project, entry.getKey(), settings, entry.getValue(), excludedDirectories));
        }
    }

    /**
     * List variant for elements with no bundle, so each node gets a null bundle name.
     */
    static void showUnprocessedElements(List<AbstractTreeNode> nodesList, List<PsiDirectory> childDirectories, List<PsiFile> childFiles, Project project, ViewSettings settings, List<VirtualFile> excludedDirectories) {
        for (PsiDirectory entry : childDirectories) {
            nodesList.add(new FrameworkStructureFSElementNode(project, entry, settings, null, excludedDirectories));
        }
        for (PsiFile entry : childFiles) {
            nodesList.add(new FrameworkStructureFSElementNode(project, entry, settings, null, excludedDirectories));
        }
    }

}
