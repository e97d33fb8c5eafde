package com.intellij.javaee.view.artifact;

import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.SimpleTreeStructure;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A tree of the artifacts of a set that its user changes: a node per artifact, in the set's order.
 */
public class ArtifactsTreeStructure extends SimpleTreeStructure {
  private final Set<Artifact> myArtifacts = new LinkedHashSet<Artifact>();
  private final SimpleNode myRoot = new SimpleNode() {
    public SimpleNode[] getChildren() {
      List<SimpleNode> result = new ArrayList<SimpleNode>();
      for (Artifact artifact : myArtifacts) result.add(new ArtifactNode(this, artifact));
      return result.toArray(new SimpleNode[0]);
    }
  };

  public ArtifactsTreeStructure(Project project) {
  }

  public Object getRootElement() {
    return myRoot;
  }

  public boolean isAlwaysLeaf(Object element) {
    return element instanceof ArtifactNode;
  }

  /** The artifacts shown; the tree shows changes after its builder updates. */
  public Set<Artifact> getArtifacts() {
    return myArtifacts;
  }

  public static class ArtifactNode extends SimpleNode {
    private final Artifact myArtifact;

    ArtifactNode(SimpleNode parent, Artifact artifact) {
      super(parent);
      myArtifact = artifact;
    }

    public Artifact getValue() {
      return myArtifact;
    }

    /** The node is found by its artifact. */
    public Object getElement() {
      return myArtifact;
    }

    public SimpleNode[] getChildren() {
      return NO_CHILDREN;
    }

    public boolean equals(Object o) {
      return o instanceof ArtifactNode && ((ArtifactNode)o).myArtifact.equals(myArtifact);
    }

    public int hashCode() {
      return myArtifact.hashCode();
    }

    public String toString() {
      return myArtifact.getName();
    }
  }
}
