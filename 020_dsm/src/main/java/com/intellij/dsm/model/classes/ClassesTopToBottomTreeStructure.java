/*
 * Builds a three-level tree from a class graph: a group per module, a group per package inside it,
 * and a leaf per class holding its ClassNode. Grouping is done first in nested TreeMaps, so each
 * level comes out sorted by key. The tree is then built in that order under an unnamed root with
 * no icon or data.
 */
package com.intellij.dsm.model.classes;

import com.intellij.dsm.model.DsmTreeStructure;
import com.intellij.icons.AllIcons;

import java.util.Map;
import java.util.TreeMap;

import org.gga.graph.maps.DataGraph;

/**
 * Groups classes from the top down: modules, then packages, then the classes, each level sorted by name.
 */
public class ClassesTopToBottomTreeStructure extends DsmTreeStructure<ClassNode> {
  public ClassesTopToBottomTreeStructure(DataGraph<ClassNode, Integer> graph) {
    super(buildTree(graph));
  }

  @Override
  public DsmTreeStructure<ClassNode> createNewStructure(DataGraph<ClassNode, Integer> graph) {
    return new ClassesTopToBottomTreeStructure(graph);
  }

  private static TreeNode<ClassNode> buildTree(DataGraph<ClassNode, Integer> graph) {
    Map<String, Map<String, Map<String, ClassNode>>> modules = new TreeMap<String, Map<String, Map<String, ClassNode>>>();
    // Classes with no module go under the module named "", which sorts first. The package is
    // everything before the last dot and the leaf key everything after it, so "p.q.A$B" lands in
    // package "p.q" as "A$B", and "A" gets package "".
    for (int v = 0; v < graph.size(); v++) {
      ClassNode node = graph.getNode(v);
      String moduleName = node.module == null ? "" : node.module.getName();
      int dot = node.className.lastIndexOf('.');
      String packageName = dot < 0 ? "" : node.className.substring(0, dot);
      Map<String, Map<String, ClassNode>> packages = modules.get(moduleName);
      if (packages == null) {
        packages = new TreeMap<String, Map<String, ClassNode>>();
        modules.put(moduleName, packages);
      }
      Map<String, ClassNode> classes = packages.get(packageName);
      if (classes == null) {
        classes = new TreeMap<String, ClassNode>();
        packages.put(packageName, classes);
      }
      // A second class with the same module and key replaces the first one in the map.
      classes.put(node.className.substring(dot + 1), node);
    }

    TreeNode<ClassNode> root = new TreeNode<ClassNode>("", null, null);
    for (Map.Entry<String, Map<String, Map<String, ClassNode>>> module : modules.entrySet()) {
      TreeNode<ClassNode> moduleNode = root.add(new TreeNode<ClassNode>(module.getKey(), AllIcons.Nodes.Module, null));
      for (Map.Entry<String, Map<String, ClassNode>> aPackage : module.getValue().entrySet()) {
        // A package key of "" is shown as "<default>".
        String packageName = aPackage.getKey().isEmpty() ? "<default>" : aPackage.getKey();
        TreeNode<ClassNode> packageNode = moduleNode.add(new TreeNode<ClassNode>(packageName, AllIcons.Nodes.Package, null));
        for (Map.Entry<String, ClassNode> aClass : aPackage.getValue().entrySet()) {
          packageNode.add(new TreeNode<ClassNode>(aClass.getKey(), AllIcons.Nodes.Class, aClass.getValue()));
        }
      }
    }
    return root;
  }
}
