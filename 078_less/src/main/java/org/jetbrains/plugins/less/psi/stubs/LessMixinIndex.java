/*
 * Answers mixin lookups by walking the PSI of every LESS file in scope on each call rather than
 * reading a stored index. For each mixin it builds a stub with the mixin's own element type and
 * replays that type's indexStub into a collecting sink, so the keys are exactly those the element
 * type would index. find keeps the mixins whose keys contain the full name. findAllNames gathers
 * every key over the project scope, each once, in first-seen order.
 */
package org.jetbrains.plugins.less.psi.stubs;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubIndexKey;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.plugins.less.LessLangUtil;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.stubs.impl.LessMixinStub;
import org.jetbrains.plugins.less.psi.stubs.types.LessMixinStubElementType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Mixins by full name (".name", "#name"): the keys their element type indexes their stubs under, taken on each query
 * from the LESS files of the project in the scope.
 */
public class LessMixinIndex {
  public static final StubIndexKey<String, LESSMixin> KEY = StubIndexKey.createIndexKey("less.mixin.index");

  public static Collection<LESSMixin> find(String fullName, Project project, GlobalSearchScope scope) {
    List<LESSMixin> result = new ArrayList<>();
    for (PsiFile file : LessLangUtil.getLessFiles(project, scope)) {
      for (LESSMixin mixin : PsiTreeUtil.findChildrenOfType(file, LESSMixin.class)) {
        if (keys(mixin).contains(fullName)) result.add(mixin);
      }
    }
    return result;
  }

  public static Collection<String> findAllNames(Project project) {
    Collection<String> result = new LinkedHashSet<>();
    for (PsiFile file : LessLangUtil.getLessFiles(project, GlobalSearchScope.projectScope(project))) {
      for (LESSMixin mixin : PsiTreeUtil.findChildrenOfType(file, LESSMixin.class)) result.addAll(keys(mixin));
    }
    return result;
  }

  /** The keys the mixin's stub is indexed under. */
  private static Collection<String> keys(LESSMixin mixin) {
    Collection<String> keys = new ArrayList<>();
    // The cast requires every LESSMixin node's element type to be a LessMixinStubElementType; any
    // other type throws ClassCastException.
    LessMixinStubElementType type = (LessMixinStubElementType)mixin.getNode().getElementType();
    // A null parent stub is enough because this stub only lives long enough to be read for its
    // keys.
    LessMixinStub stub = type.createStub(mixin, null);
    type.indexStub(stub, new IndexSink() {
      @Override
      @SuppressWarnings("unchecked")
      public <Psi extends com.intellij.psi.PsiElement, K> void occurrence(StubIndexKey<K, Psi> indexKey, K value) {
        // Only occurrences under KEY are kept; keys sent to other indexes are ignored, so with the
        // shown indexStub a mixin yields its one full name, such as ".border".
        if (indexKey == KEY) keys.add((String)value);
      }
    });
    return keys;
  }
}
