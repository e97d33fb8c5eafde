package org.jetbrains.plugins.less.psi.stubs.types;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import org.jetbrains.plugins.less.LESSLanguage;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.stubs.LessMixinIndex;
import org.jetbrains.plugins.less.psi.stubs.impl.LessMixinStub;

/** A mixin's element type: its PSI from the tree or from a stub; a stub is indexed by the mixin's full name. */
public abstract class LessMixinStubElementType extends IStubElementType<LessMixinStub, LESSMixin> {
  protected LessMixinStubElementType(String debugName) {
    super(debugName, LESSLanguage.INSTANCE);
  }

  public abstract PsiElement createElement(ASTNode node);

  public abstract LESSMixin createPsi(LessMixinStub stub);

  public LessMixinStub createStub(LESSMixin psi, StubElement parentStub) {
    return new LessMixinStub(parentStub, this, psi.getFullName(), psi.hasArguments());
  }

  public void indexStub(LessMixinStub stub, IndexSink sink) {
    sink.occurrence(LessMixinIndex.KEY, stub.getFullName());
  }
}
