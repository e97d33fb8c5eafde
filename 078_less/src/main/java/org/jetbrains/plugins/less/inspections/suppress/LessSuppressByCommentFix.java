/*
 * Base of the LESS suppression quick fixes: a subclass picks the enclosing element, and this class
 * offers the fix only while such an element exists. Applying it inserts a LESS "//" comment that
 * names the tool id, followed by a line break, right before that element. The same id decides both
 * the comment text and whether the fix counts as suppress-all.
 */
package org.jetbrains.plugins.less.inspections.suppress;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.SuppressQuickFix;
import com.intellij.codeInspection.SuppressionUtil;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.PsiCommentImpl;
import com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl;
import org.jetbrains.plugins.less.lexer.LESSTokenTypes;

/** Puts "// noinspection id" (or ALL) on a line before the element it suppresses in. */
abstract class LessSuppressByCommentFix implements SuppressQuickFix {
  private final String myId;
  private final String myText;

  LessSuppressByCommentFix(String id, String text) {
    myId = id;
    myText = text;
  }

  /** The element the comment goes before, for the context; null where there is none. */
  protected abstract PsiElement getContainer(PsiElement context);

  @Override
  public String getName() {
    return myText;
  }

  @Override
  public boolean isAvailable(Project project, PsiElement context) {
    // Uses the same getContainer lookup as applyFix, so the fix is offered exactly where a
    // container would be found.
    return getContainer(context) != null;
  }

  @Override
  public boolean isSuppressAll() {
    return SuppressionUtil.ALL.equals(myId);
  }

  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
    PsiElement container = getContainer(descriptor.getPsiElement());
    // The container is looked up again from the descriptor's element; without one, the tree is
    // left unchanged.
    if (container == null) return;
    ASTNode node = container.getNode();
    node.getTreeParent().addChild(new PsiCommentImpl(LESSTokenTypes.COMMENT, "// noinspection " + myId), node);
    node.getTreeParent().addChild(new PsiWhiteSpaceImpl("\n"), node);
  }
}
