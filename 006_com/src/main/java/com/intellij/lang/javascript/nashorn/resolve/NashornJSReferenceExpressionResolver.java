/*
 * Resolves JavaScript references to Java classes, packages and class members when the ordinary
 * walk-up resolve yields nothing complete. getResultsFromProcessor tries, in order, a non-partial
 * first JavaScript result, then, for accurate references, a Java class qualifier or a class or
 * package named by the whole reference text, then a Java class named by a zero-level context of
 * the inferred type. Member lookup goes through resolveInPsiClass, whose walk is limited by
 * createClassHint to methods for calls and to fields otherwise.
 */
package com.intellij.lang.javascript.nashorn.resolve;

import com.intellij.lang.javascript.index.JSSymbolUtil;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.impl.JSReferenceExpressionImpl;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor;
import com.intellij.lang.javascript.psi.resolve.JSReferenceExpressionResolver;
import com.intellij.lang.javascript.psi.resolve.JSResolveResult;
import com.intellij.lang.javascript.psi.resolve.WalkUpResolveProcessor;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.BaseScopeProcessor;
import com.intellij.psi.scope.ElementClassHint;
import com.intellij.psi.scope.NameHint;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.PlatformUtils;
import com.intellij.util.SmartList;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NashornJSReferenceExpressionResolver extends JSReferenceExpressionResolver {

  public NashornJSReferenceExpressionResolver(JSReferenceExpressionImpl expression, PsiFile file) {
    super(expression, file);
  }

  /**
   * When PlatformUtils.isIdeaUltimate() is false the base resolver's results are returned
   * unchanged. Otherwise the first matching Java lookup wins, and if none matches the tagged
   * JavaScript results are converted as they are, even if partial or empty.
   */
  @Override
  protected ResolveResult[] getResultsFromProcessor(final WalkUpResolveProcessor processor) {
    if (!PlatformUtils.isIdeaUltimate()) {
      return super.getResultsFromProcessor(processor);
    }
    List<WalkUpResolveProcessor.TaggedResolveResult> taggedResolveResults = processor.getTaggedResolveResults();
    // An empty list or a first result tagged PARTIAL both fall through to the Java lookups below.
    if (!taggedResolveResults.isEmpty() && !taggedResolveResults.get(0).hasTag(WalkUpResolveProcessor.ResolveResultTag.PARTIAL)) {
      return WalkUpResolveProcessor.convertResults(taggedResolveResults);
    }

    if (JSSymbolUtil.isAccurateReferenceExpression(myRef)) {
      // A qualified call such as Foo.bar() whose qualifier resolves to a Java class looks bar up
      // as a static member; new expressions skip this branch.
      if (myQualifier instanceof JSReferenceExpression && myParent instanceof JSCallExpression && !(myParent instanceof JSNewExpression)) {
        final PsiElement resolve = ((JSReferenceExpression)myQualifier).resolve();
        if (resolve instanceof PsiClass) {
          final ElementClassHint myClassHint = createClassHint();

          // Passing true keeps instance members in the result but tags them with the
          // instance-member message instead of dropping them.
          return resolveInPsiClass((PsiClass)resolve, myClassHint, true);
        }
      }
      // Any other reference whose qualifier is a Java class, such as Foo.bar, is also resolved
      // against that class as a static access.
      if (myQualifier instanceof JSReferenceExpression) {
        final PsiElement qualifierResolve = ((JSReferenceExpression)myQualifier).resolve();

        if (qualifierResolve instanceof PsiClass) {
          final ElementClassHint myClassHint = createClassHint();

          return resolveInPsiClass((PsiClass)qualifierResolve, myClassHint, true);
        }
      }

      JavaPsiFacade psiFacade = JavaPsiFacade.getInstance(myContainingFile.getProject());
      Module module = ModuleUtilCore.findModuleForPsiElement(myContainingFile);

      // Without a module the class lookup is skipped, but the package lookup below still runs.
      if (module != null) {
        // The full reference text, for example java.util.List, is taken as a fully qualified class
        // name within the module, its dependencies and libraries.
        PsiClass aClass = psiFacade.findClass(myRef.getText(),
                                              GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module));
        if (aClass != null) {
          return new ResolveResult[] {new JSResolveResult(aClass)};
        }
      }
      // The package lookup is not bound to the module scope.
      PsiPackage aPackage = psiFacade.findPackage(myRef.getText());
      if (aPackage != null) {
        return new ResolveResult[] {new JSResolveResult(aPackage)};
      }
    }

    // Falls back to the inferred type: a context level with relative level 0 whose name parts, for
    // example [java, util, List], join to java.util.List is searched as a Java class, and the
    // first one found decides the result. The level's static-or-instance flag picks the access
    // kind.
    final BaseJSSymbolProcessor.TypeInfo typeInfo = processor.getTypeInfo();
    if (typeInfo != null && !typeInfo.myContextLevels.isEmpty()) {
      final Module module = ModuleUtilCore.findModuleForPsiElement(myContainingFile);

      if (module != null) {
        JavaPsiFacade psiFacade = JavaPsiFacade.getInstance(myContainingFile.getProject());
        GlobalSearchScope scope = GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module);

        for (BaseJSSymbolProcessor.TypeInfo.ContextLevel level : typeInfo.myContextLevels) {
          if (level.myRelativeLevel == 0) {
            final PsiClass aClass = psiFacade.findClass(StringUtil.join(level.myQualifiedName, "."), scope);
            if (aClass != null) {
              return resolveInPsiClass(aClass, createClassHint(), level.myStaticOrInstance == JSNamedType.StaticOrInstance.STATIC);
            }
          }
        }
      }
    }

    // No Java match: the JavaScript results are returned as they are, possibly partial or empty.
    return WalkUpResolveProcessor.convertResults(taggedResolveResults);
  }

  /**
   * A reference whose parent is a call expression asks only for method declarations, and any other
   * asks only for fields, so a.b() and a.b match different kinds of member.
   */
  private ElementClassHint createClassHint() {
    final ElementClassHint myClassHint = new ElementClassHint() {
      @Override
      public boolean shouldProcess(final DeclarationKind kind) {
        return myParent instanceof JSCallExpression ? kind == DeclarationKind.METHOD : kind == DeclarationKind.FIELD;
      }
    };
    return myClassHint;
  }

  /**
   * Walks the class declarations with myReferencedName as the name hint and collects every
   * PsiMember reported. Inaccessible members are kept but carry a message key. For example,
   * isStatic true with a public instance method yields the instance-member message, and a
   * non-public static member yields the general not-accessible message.
   */
  @NotNull
  private ResolveResult[] resolveInPsiClass(PsiClass aClass, ElementClassHint myClassHint, final boolean isStatic) {
    final List<ResolveResult> results = new SmartList<ResolveResult>();
    final NameHint myNameHint = new NameHint() {
      @Nullable
      @Override
      public String getName(@NotNull ResolveState state) {
        return myReferencedName;
      }
    };

    aClass.processDeclarations(new BaseScopeProcessor() {

      @Override
      public boolean execute(@NotNull final PsiElement element, @NotNull final ResolveState state) {
        if (element instanceof PsiMember) {
          final boolean hasStaticModifier = ((PsiMember)element).hasModifierProperty(PsiModifier.STATIC);
          // A static mismatch is checked before visibility, so a private instance member reached
          // statically reports only the instance message.
          final String resolveProblem =
            isStatic && !hasStaticModifier
            ? "javascript.instance.member.is.not.accessible.message"
            : !isStatic && hasStaticModifier? "javascript.static.member.is.not.accessible.message"
              : !((PsiMember)element).hasModifierProperty(PsiModifier.PUBLIC) ? "javascript.element.is.not.accessible.message" : null;

          final JSResolveResult resolveResult = resolveProblem == null ? new JSResolveResult(element):
                                  new JSResolveResult(element, null, resolveProblem);
          results.add(resolveResult);
        }
        // Returning true keeps the walk going so that every overload with the name is collected.
        return true;
      }

      @Override
      @SuppressWarnings("unchecked")
      public <T> T getHint(@NotNull Key<T> hintKey) {
        // Hints are matched by key identity, and any other hint returns null.
        if (hintKey == NameHint.KEY) {
          return (T) myNameHint;
        } else if (hintKey == ElementClassHint.KEY) {
          return (T) myClassHint;
        }
        return null;
      }
    }, ResolveState.initial(), null, myRef);
    return results.isEmpty() ? ResolveResult.EMPTY_ARRAY : results.toArray(new ResolveResult[results.size()]);
  }
}
