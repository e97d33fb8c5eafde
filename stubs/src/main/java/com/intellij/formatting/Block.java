// Stand-in for the host's formatter Block: a range of text with its sub-blocks, indent, alignment, wrap and spacing; defaults plain.
package com.intellij.formatting;

import com.intellij.openapi.util.TextRange;

import java.util.Collections;
import java.util.List;

public interface Block {
  default TextRange getTextRange() { return null; }

  default List<Block> getSubBlocks() { return Collections.emptyList(); }

  default Wrap getWrap() { return null; }

  default Indent getIndent() { return null; }

  default Alignment getAlignment() { return null; }

  default Spacing getSpacing(Block child1, Block child2) { return null; }

  default ChildAttributes getChildAttributes(int newChildIndex) { return new ChildAttributes(null, null); }

  default boolean isIncomplete() { return false; }

  default boolean isLeaf() { return false; }
}
