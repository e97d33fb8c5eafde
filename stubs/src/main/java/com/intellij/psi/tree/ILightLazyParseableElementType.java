// Stand-in for the host's element type parsed lazily into a light tree: the parse is the implementer's.
package com.intellij.psi.tree;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.LighterLazyParseableNode;
import com.intellij.util.diff.FlyweightCapableTreeStructure;

public interface ILightLazyParseableElementType {
  default FlyweightCapableTreeStructure<LighterASTNode> parseContents(LighterLazyParseableNode chameleon) {
    return null;
  }
}
