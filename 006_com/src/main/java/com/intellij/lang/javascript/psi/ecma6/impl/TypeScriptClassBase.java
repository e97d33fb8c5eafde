/*
 * Resolves TypeScript class-like declarations: extends and implements lists become class arrays,
 * and scope walks see the declaration, its type parameters, its members and then inherited
 * members. processDeclarations runs these steps in order, reading and changing the caller's
 * ResolveProcessor flags, and restores the sink nesting level and the statics flag before it
 * returns. Inherited members come from each extends entry and then from the built-in Function or
 * Object type, all found by qualified name through the TypeScript class resolver. Subclasses
 * supply getMembers.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.ecmascript6.TypeScriptQualifiedItemProcessor;
import com.intellij.lang.javascript.ecmascript6.TypeScriptTypeNameResolver;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptCallSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeMember;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameterList;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameterListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;
import com.intellij.lang.javascript.psi.ecmal4.impl.JSClassBase;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.JSTypeResolveResult;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.lang.javascript.psi.resolve.ResultSink;
import com.intellij.lang.javascript.psi.resolve.SinkResolveProcessor;
import com.intellij.lang.javascript.psi.stubs.JSQualifiedStub;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.lang.typescript.resolve.TypeScriptClassResolver;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.IStubElementType;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TypeScriptClassBase<StubT extends JSQualifiedStub> extends JSClassBase<StubT> implements
                                                                                              TypeScriptTypeParameterListOwner {
  protected TypeScriptClassBase(ASTNode node) {
    super(node);
  }

  public TypeScriptClassBase(final StubT stub, IStubElementType<StubT, ?> aClass) {
    super(stub, aClass);
  }

  @Override
  public JSClass[] getSuperClasses() {
    return resolveClasses(getExtendsList());
  }

  @Override
  public JSClass[] getImplementedInterfaces() {
    return resolveClasses(getImplementsList());
  }

  /**
   * Each reference text is resolved as a type name from the list's parent. Texts that fail to
   * resolve are skipped, and one qualified name may yield several classes, all of which are kept.
   */
  private static JSClass[] resolveClasses(JSReferenceList extendsList) {
    // With no list, the result is the shared empty array.
    if (extendsList == null) return JSClass.EMPTY_ARRAY;

    ArrayList<JSClass> supers = new ArrayList<JSClass>(1);
    for (String refText: extendsList.getReferenceTexts()) {
      final JSTypeResolveResult result = TypeScriptTypeNameResolver.resolveTypeName(refText, extendsList.getParent());
      if (result == null) continue;
      final Collection<JSClass> refClasses = TypeScriptClassResolver.getInstance().findClassesByQName(result.getQualifiedName(),
                                                                                                      result.getSearchScope()
      );
      supers.addAll(refClasses);
    }

    return supers.toArray(new JSClass[supers.size()]);
  }

  @Override
  @Nullable
  public TypeScriptTypeParameterList getTypeParameterList() {
    return (TypeScriptTypeParameterList)getStubOrPsiChild(TypeScriptElementTypes.TYPE_PARAMETER_LIST);
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    ResolveProcessor res = processor instanceof ResolveProcessor ? (ResolveProcessor)processor : null;
    final boolean typeContext = res != null && res.isTypeContext();

    // A lookup from outside (lastParent null) is offered the class itself, and so is any
    // type-context lookup. A type-context lookup from inside the body sees the type parameters
    // first, so a name like T resolves to the parameter.
    if (typeContext || lastParent == null) {
      if (typeContext && lastParent != null) {
        final TypeScriptTypeParameterList typeParameterList = getTypeParameterList();
        if (typeParameterList != null && !typeParameterList.processDeclarations(processor, state, lastParent, place)) return false;
      }

      if (!processor.execute(this, state)) return false;
    }

    // A walk that did not start inside this class stops here, so members are reached only by
    // lookups that began within it.
    if (lastParent == null) return true;
    processor.handleEvent(PsiScopeProcessor.Event.SET_DECLARATION_HOLDER, this);

    // When res is null, members are always processed. Otherwise the else branch clears the
    // one-shot skip flag, so only this class is skipped.
    boolean toProcessMembers = res == null ||
                               !res.isToSkipClassDeclarationOnce() &&
                               res.isToProcessMembers();


    if (toProcessMembers) {
      if (!processMembers(processor, state, lastParent, place)) return false;
    } else {
      res.setToSkipClassDeclarationsOnce(false);
    }

    boolean toProcessInHierarchy = processor instanceof ResolveProcessor && ((ResolveProcessor)processor).isToProcessHierarchy();

    // resolved based on prototype chain
    if (toProcessInHierarchy && !((ResolveProcessor)processor).checkVisited(getQualifiedName())) {
      // Inherited members are reported one nesting level deeper than the caller's level. The old
      // level is kept so the finally block can restore it.
      int nestingLevel = 0;
      if (processor instanceof SinkResolveProcessor) {
        final ResultSink sink = ((SinkResolveProcessor)processor).getResultSink();
        nestingLevel = sink.getNestingLevel();
        sink.setNestingLevel(nestingLevel + 1);
      }

    // The statics flag is saved because it is switched off before the Object/Function step and
    // must be restored for the caller.
    boolean processStatics = res.getAccessibilityProcessingHandler().isProcessStatics();
    try {
      JSReferenceList extendsList = getExtendsList();
      if (extendsList != null) {

        for (String referencedName: extendsList.getReferenceTexts()) {
          // Names resolve from this class. The first processClassByQName that returns false ends
          // the whole walk with false.
          final JSTypeResolveResult result = TypeScriptTypeNameResolver.resolveTypeName(referencedName, this);
          if (result != null && !processClassByQName(result.getQualifiedName(), result.getSearchScope(), res, state, lastParent, place)) return false;
        }

      }

      if (processor instanceof SinkResolveProcessor) {
        ((SinkResolveProcessor)processor).getResultSink().setNestingLevel(10); // base class properties go to nesting level 10
      }
      res.getAccessibilityProcessingHandler().setProcessStatics(false);

      // A static lookup, or an interface with a call signature such as (x: number): string,
      // continues into Function's members. An ordinary instance lookup continues into Object.
      String baseClassName = processStatics || hasCallSignature() ? "Function" : "Object";
      return processClassByQName(baseClassName, JSResolveUtil.getResolveScope(this), res, state, lastParent, place);
    } finally {
      res.setProcessStatics(processStatics);
      if (processor instanceof SinkResolveProcessor) {
        ((SinkResolveProcessor)processor).getResultSink().setNestingLevel(nestingLevel);
      }
    }

    }

    return true;
  }

  /**
   * Only interfaces can report true. Any other class yields false, and an interface without a body
   * has no signatures.
   */
  private boolean hasCallSignature() {
    if (!(this instanceof TypeScriptInterface)) return false;
    final TypeScriptObjectType body = ((TypeScriptInterface)this).getBody();
    if (body != null) {
      for (TypeScriptTypeMember member : body.getTypeMembers()) {
        if (member instanceof TypeScriptCallSignature) return true;
      }
    }
    return false;
  }

  /**
   * Every element found under the qualified name in the scope has its namespace children fed to
   * the processor. Processing stops at the first false.
   */
  private static boolean processClassByQName(String className,
                                             GlobalSearchScope resolveScope,
                                             ResolveProcessor res,
                                             ResolveState state,
                                             PsiElement lastParent,
                                             PsiElement place) {
    final Collection<JSQualifiedNamedElement> elements = TypeScriptClassResolver.getInstance().findElementsByQName(className, resolveScope);
    for (JSQualifiedNamedElement element : elements) {
      if (!TypeScriptQualifiedItemProcessor.processNamespaceChildren(res, state, lastParent, place, element)) return false;
    }
    return true;
  }

  @NotNull
  protected abstract PsiElement[] getMembers();
}
