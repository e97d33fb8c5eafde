/*
 * Root of the framework tree. It lists one FrameworkStructureModuleNode for each project module in
 * which FrameworkStructureUtils finds framework roots. Modules with no roots are skipped, and
 * every module node gets the provider given at construction. The module-group factory hooks build
 * this same class through the base node's reflective createTreeNode, and problem-file marking is
 * turned off.
 */
package com.jetbrains.php.framework.structure.toolwindow;

import com.intellij.ide.projectView.impl.ModuleGroup;
import com.intellij.ide.projectView.impl.ProjectTreeStructure;
import com.intellij.ide.projectView.impl.nodes.AbstractProjectNode;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.containers.MultiMap;
import com.jetbrains.php.framework.structure.ElementType;
import com.jetbrains.php.framework.structure.FrameworkStructureProvider;
import com.jetbrains.php.framework.structure.FrameworkStructureUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class FrameworkStructureProjectNode extends AbstractProjectNode {

    private final FrameworkStructureProvider myProvider;

    public FrameworkStructureProjectNode(Project project, ProjectTreeStructure structure, FrameworkStructureProvider provider) {
        super(project, project, structure);
        myProvider = provider;
    }

    @NotNull
    public Collection<? extends AbstractTreeNode> getChildren() {
        ArrayList<AbstractTreeNode> nodes = new ArrayList<AbstractTreeNode>();
        // Roots are recomputed on every getChildren call, so the list follows the modules' current
        // roots.
        for (Module module : ModuleManager.getInstance(myProject).getModules()) {
            MultiMap<ElementType, VirtualFile> roots = FrameworkStructureUtils.getFrameworkRootsInModule(module);
            if (!roots.isEmpty()) {
                nodes.add(new FrameworkStructureModuleNode(module, getSettings(), myProvider, roots));
            }
        }
        return nodes;
    }

    /**
     * Keeps the root expanded so module nodes show without a click.
     */
    public boolean isAlwaysExpand() {
        return true;
    }

    /**
     * Both factory hooks pass the module or module group as the node value to createTreeNode; its
     * reflective construction is why they declare these exceptions.
     */
    protected AbstractTreeNode createModuleGroup(Module module) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        return createTreeNode(FrameworkStructureProjectNode.class, getProject(), module, getSettings());
    }

    protected AbstractTreeNode createModuleGroupNode(ModuleGroup moduleGroup) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        return createTreeNode(FrameworkStructureProjectNode.class, getProject(), moduleGroup, getSettings());
    }

    /**
     * Nodes in this tree never report problem files beneath them.
     */
    protected boolean hasProblemFileBeneath() {
        return false;
    }
}
