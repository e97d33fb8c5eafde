/*
 * Tree node descriptor for any persistent object type. It passes the element, parent node and
 * parameters unchanged to the base descriptor.
 */
package com.intellij.jpa.view.nodes;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.jam.view.tree.JamNodeDescriptor;
import com.intellij.persistence.model.PersistentObject;

/**
 * A persistent object node of the persistence view.
 */
public class PersistentObjectNodeDescriptor<T extends PersistentObject> extends JamNodeDescriptor<T> {
  public PersistentObjectNodeDescriptor(T element, NodeDescriptor parent, Object parameters) {
    super(element, parent, parameters);
  }
}
