// Stand-in for the host's alignment strategies: per-type alignment hands every child of a target type under the parent type one alignment, shared by all such children.
package com.intellij.formatting.alignment;

import com.intellij.formatting.Alignment;
import com.intellij.psi.tree.IElementType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class AlignmentStrategy {
  public abstract Alignment getAlignment(IElementType parentType, IElementType childType);

  public static AlignmentStrategy createAlignmentPerTypeStrategy(Collection<IElementType> targetTypes, IElementType parentType,
                                                                 boolean allowBackwardShift) {
    Map<IElementType, Alignment> alignments = new HashMap<>();
    for (IElementType type : targetTypes) alignments.put(type, Alignment.createAlignment());
    return new AlignmentStrategy() {
      @Override
      public Alignment getAlignment(IElementType parent, IElementType childType) {
        return parent == parentType ? alignments.get(childType) : null;
      }
    };
  }
}
