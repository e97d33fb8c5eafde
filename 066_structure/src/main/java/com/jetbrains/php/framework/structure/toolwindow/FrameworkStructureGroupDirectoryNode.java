/*
 * Shows, as one tree node, every directory that matches a single directory element type, each
 * paired with the bundle name it came from. getChildren gathers the subdirectories and files of
 * each still-valid grouped directory and offers them to the type's child types in order. Each
 * child type claims and removes the entries it matches. Whatever is left is listed as plain
 * file-system nodes through FrameworkStructureModuleNode.showUnprocessedElements. contains,
 * getContainingDirectory and getRoots all answer from the same grouped directories, which lets the
 * view find files under this node.
 */
package com.jetbrains.php.framework.structure.toolwindow;

import com.intellij.icons.AllIcons;
import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ProjectViewNode;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.containers.HashMap;
import com.jetbrains.php.framework.structure.ClassElementType;
import com.jetbrains.php.framework.structure.DirectoryElementType;
import com.jetbrains.php.framework.structure.ElementType;
import com.jetbrains.php.framework.structure.FrameworkStructureProvider;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrameworkStructureGroupDirectoryNode extends ProjectViewNode<ElementType<PsiDirectory, PsiDirectory>> {

    /**
     * Grouped directories mapped to their bundle names; the keys drive getChildren, contains and
     * getRoots alike.
     */
    private final Map<PsiDirectory, String> myElements;
    private final ViewSettings mySettings;
    private final FrameworkStructureProvider myProvider;
    private final DirectoryElementType myType;

    public FrameworkStructureGroupDirectoryNode(Project project, FrameworkStructureProvider provider, DirectoryElementType type, Map<PsiDirectory, String> elements, ViewSettings settings) {
        super(project, type, settings);
        myProvider = provider;
        myType = type;
        myElements = elements;
        mySettings = settings;
    }

    @NotNull
    @Override
    public Collection<? extends AbstractTreeNode> getChildren() {
        List<AbstractTreeNode> result = new ArrayList<AbstractTreeNode>();

        // Keyed by directory, so a subdirectory reached from two grouped directories keeps the
        // bundle name put last; invalid directories are skipped before their contents are read.
        Map<PsiDirectory, String> childDirectories = new HashMap<PsiDirectory, String>();
        for (Map.Entry<PsiDirectory, String> bundleDirectory : myElements.entrySet()) {
            if (bundleDirectory.getKey().isValid()) {
                for (PsiDirectory psiDirectory : bundleDirectory.getKey().getSubdirectories()) {
                    childDirectories.put(psiDirectory, bundleDirectory.getValue());
                }
            }
        }
        Map<PsiFile, String> childFiles = new HashMap<PsiFile, String>();
        for (Map.Entry<PsiDirectory, String> bundleDirectory : myElements.entrySet()) {
            if (bundleDirectory.getKey().isValid()) {
                for (PsiFile psiFile : bundleDirectory.getKey().getFiles()) {
                    childFiles.put(psiFile, bundleDirectory.getValue());
                }
            }
        }

        // The order of getChildTypes matters: each addTypeNodes call removes what it claims from
        // childDirectories and childFiles, so a later type never sees those entries and only the
        // leftovers reach showUnprocessedElements.
        for (ElementType<?, PsiDirectory> type : myType.getChildTypes()) {
            addTypeNodes(result, type, myElements, childDirectories, childFiles);
        }
        // The excluded list is empty here, while the module node passes its bundle directories.
        FrameworkStructureModuleNode.showUnprocessedElements(result, childDirectories, childFiles, getProject(), mySettings, Collections.<VirtualFile>emptyList());
        return result;
    }

    /**
     * Dispatches on the concrete type: directory types take matching subdirectories, class types
     * take files that yield matching PHP classes, and any other ElementType subclass throws
     * IllegalStateException.
     */
    private <T extends PsiElement> void addTypeNodes(List<AbstractTreeNode> nodesList, ElementType<T, PsiDirectory> type,
                                                     Map<PsiDirectory, String> parentDirectories,
                                                     Map<PsiDirectory, String> childDirectories,
                                                     Map<PsiFile, String> childFiles) {
        if (type instanceof DirectoryElementType) {
            DirectoryElementType dirType = (DirectoryElementType) type;
            Map<PsiDirectory, String> childAndBundleName = new HashMap<PsiDirectory, String>();
            // An explicit iterator is used so that claimed entries can be removed with
            // iterator.remove while the map is walked, which a for-each loop with map.remove would
            // not allow.
            for (Iterator<Map.Entry<PsiDirectory, String>> iterator = childDirectories.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<PsiDirectory, String> next = iterator.next();
                boolean result = dirType.matches(next.getKey());
                if (result) {
                    childAndBundleName.put(next.getKey(), next.getValue());
                    iterator.remove();
                }
            }
            // A grouped type nests another group node over all its matches, so this class recurses
            // one level per grouped type; otherwise each match gets its own directory node
            // carrying its bundle name.
            if (dirType.isGrouped()) {
                nodesList.add(new FrameworkStructureGroupDirectoryNode(getProject(), myProvider, dirType, childAndBundleName, mySettings));
            }
            else {
                for (Map.Entry<PsiDirectory, String> entry : childAndBundleName.entrySet()) {
                    nodesList.add(new FrameworkStructureDirectoryNode(getProject(), dirType, entry.getKey(), mySettings, entry.getValue(), Collections.<VirtualFile>emptyList()));
                }
            }
        } else if (type instanceof ClassElementType) {
            ClassElementType classType = (ClassElementType) type;
            List<Pair<PhpClass, String>> phpClasses = new ArrayList<Pair<PhpClass, String>>();
            // A file is removed only if it yields at least one class, so a file with none stays
            // available to later types or the unprocessed listing; a file with two matching
            // classes gives two class nodes with the same bundle name.
            for (Iterator<Map.Entry<PsiFile, String>> it = childFiles.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<PsiFile, String> fileBundleEntry = it.next();
                Collection<PhpClass> matchingClasses = classType.getMatchingClasses(fileBundleEntry.getKey());
                for (PhpClass phpClass : matchingClasses) {
                    phpClasses.add(Pair.create(phpClass, fileBundleEntry.getValue()));
                }
                if (!matchingClasses.isEmpty()) {
                    it.remove();
                }
            }
            for (Pair<PhpClass, String> phpClassAndBundle : phpClasses) {
                nodesList.add(new FrameworkStructureClassNode(getProject(), classType, phpClassAndBundle.getFirst(), getSettings(), phpClassAndBundle.getSecond()));
            }
        }
        else {
            throw new IllegalStateException("Not implemented; type = " + type);
        }
    }

    @Override
    protected void update(PresentationData presentation) {
        // The name is asked for with null because no single directory stands for the whole group.
        presentation.setPresentableText(myType.getNodeName(null));
        Icon closedIcon = myType.getIcon();
        // Falls back to the platform folder icon when the type supplies none.
        closedIcon = closedIcon == null ? AllIcons.Nodes.Folder : closedIcon;
        presentation.setIcon(closedIcon);
    }

    @Override
    public int getWeight() {
        // Sorts with the same weight as other known element nodes, and getTypeSortWeight reuses it
        // so type sorting agrees.
        return AbstractFrameworkStructureElementNode.KNOWN_ELEMENT_NODE_WEIGHT;
    }

    @Override
    public int getTypeSortWeight(boolean sortByType) {
        return getWeight();
    }

    @Override
    public String toString() {
        return getName();
    }

    @Nullable
    public VirtualFile getContainingDirectory(VirtualFile file) {
        for (PsiDirectory psiDirectory : myElements.keySet()) {
            VirtualFile directory = psiDirectory.getVirtualFile();
            if (VfsUtil.isAncestor(directory, file, false)) {
                return directory;
            }
        }
        return null;

    }

    @Override
    public boolean contains(@NotNull VirtualFile file) {
        return getContainingDirectory(file) != null;
    }

    @NotNull
    @Override
    public Collection<VirtualFile> getRoots() {
        // One root per grouped directory, in key-set order.
        Collection<VirtualFile> result = new ArrayList<VirtualFile>(myElements.size());
        for (PsiDirectory psiDirectory : myElements.keySet()) {
            result.add(psiDirectory.getVirtualFile());
        }
        return result;
    }
}
