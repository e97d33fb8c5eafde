/*
 * A JS type known by its name text, resolved lazily against its source element and its file scope.
 * The name is kept as written. Resolved text comes from import handling, class lookup goes through
 * the dialect's class resolver, and typedefs are expanded through JSTypeEvaluateManager.
 * Assignability first expands an explicitly declared non-ECMA typedef and compares its value. It
 * then asks JSTypeCastUtil for a common answer and falls back to the type helper only when that
 * answer is not strict. Caches for one check live in the ProcessingContext passed through these
 * calls.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.dialects.JSDialectSpecificHandlersFactory;
import com.intellij.lang.javascript.ecmascript6.TypeScriptTypeNameResolver;
import com.intellij.lang.javascript.ecmascript6.TypeScriptUtil;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.impl.JSFunctionImpl;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor;
import com.intellij.lang.javascript.psi.resolve.JSClassResolver;
import com.intellij.lang.javascript.psi.resolve.JSImportHandlingUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.JSTypeResolveResult;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.ProcessingContext;

import gnu.trove.THashMap;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSTypeImpl extends JSNamedType implements JSType {
  /**
   * The name as written at the source, unresolved. Every resolution starts from it.
   */
  @NotNull private final String type;

  JSTypeImpl(@NotNull String type, @NotNull JSTypeSource source, @NotNull StaticOrInstance staticOrInstance) {
    super(source, staticOrInstance);
    this.type = type;
  }

  /** The type the typedef of this name stands for, or null when the name is no typedef. */
  @Nullable
  public JSType getTypedef() {
    return JSTypeEvaluateManager.expandTypedefs(getScope(), getResolvedTypeText());
  }

  @Nullable
  public JSClass resolveClass() {
    // Lets a long resolve be cancelled.
    ProgressManager.checkCanceled();
    GlobalSearchScope scope = null;
    String qualifiedType = type;
    JSTypeSource source = getSource();

    JSClassResolver resolver = JSDialectSpecificHandlersFactory.forElement(getScope()).getClassResolver();
    final PsiElement element = source.getSourceElement();

    // With a source element, the resolver maps the written name to a qualified name and may supply
    // a search scope. Without one, the written name is used as it is.
    if (element != null) {
      JSTypeResolveResult result = resolver.resolveTypeName(type, element);
      qualifiedType = result.getQualifiedName();
      scope = result.getSearchScope();
    }

    // When the resolver gave no scope, the resolve scope of the type's file is used.
    if (scope == null) {
      scope = JSResolveUtil.getResolveScope(getScope());
    }

    // ECMA types are looked up with JSResolveUtil.findType in the file. Others go through the
    // resolver's qualified-name lookup, with proxies unwrapped. A found element that is not a
    // JSClass gives null.
    final PsiElement clazz = isEcma()? JSResolveUtil.findType(qualifiedType, getScope(), true):
                             JSResolveUtil.unwrapProxy(resolver.findClassByQName(qualifiedType, scope));
    if (clazz instanceof JSClass) return (JSClass)clazz;
    return null;
  }

  @NotNull
  public String getResolvedTypeText() {
    final PsiElement sourceElement = getSource().getSourceElement();

    // An invalid source element is not used and the written name is returned. The written name is
    // also returned when import handling finds nothing.
    if (sourceElement != null && sourceElement.isValid()) {
      String response = JSImportHandlingUtil.resolveTypeName(type, sourceElement);
      return response != null ? response : type;
    } else {
      return type;
    }
  }

  @Nullable
  public static JSType fromElement(PsiElement element, PsiElement context) {
    JSType type = null;

    if (element instanceof JSVariable) {
      type = ((JSVariable)element).getType();
    } else if (element instanceof JSFunction) {
      type = JSFunctionImpl.getReturnTypeInContext((JSFunction)element, JSTypeUtils.getScopeInOriginalTree(context));
    }
    return type;
  }

  @NotNull
  public String getTypeText() {
    return type;
  }

  @NotNull
  public String getTypeText(JSType.TypeTextFormat format) {
    if (format == TypeTextFormat.RESOLVED || format == TypeTextFormat.CODE) {
      return getResolvedTypeText();
    } else if (format == TypeTextFormat.SERIALIZED) {
      String serializedType = type;
      // For TypeScript the name is first qualified through parent modules when there is a source
      // element, and then its module name is unified.
      if (isTypeScript()) {
        PsiElement sourceElement = getSource().getSourceElement();
        if (sourceElement != null) {
          serializedType = TypeScriptTypeNameResolver.resolveClassNameInParentModules(type, sourceElement);
        }
        serializedType = TypeScriptUtil.unifyModuleName(serializedType);
      }
      // Double quotes are replaced with QUOTE_ESCAPE, so the serialized text holds no raw double
      // quote.
      serializedType = serializedType.replace("\"", QUOTE_ESCAPE);
      // static types are marked with a suffix
      if (isStaticOrInstance() == StaticOrInstance.STATIC) {
        // Example: a static reference to Foo serializes as Foo^s.
        serializedType += "^s";
      }
      return serializedType;
    } else {
      // Any other format gives the name as written.
      return getTypeText();
    }
  }

  /**
   * Key into this type's own cache map for its resolved name, so repeated checks in one context
   * skip resolution.
   */
  private static Key<String> ourQualifiedTypeNameKey = Key.create("qualified.type.name");
  /**
   * Key for the context-wide map from qualified name to expanded typedef. A null value records
   * that the name is no typedef.
   */
  static Key<Map<String,JSType>> ourTypedefsExpandedKey = Key.create("typedefs.expanded");

  public boolean isDirectlyAssignableType(@Nullable final JSType elementType, @Nullable ProcessingContext processingContext) {
    // The context holds one cache map per type instance, keyed by the instance itself.
    Map<Key, Object> cachesMap = processingContext != null ? (Map)processingContext.get(this):null;

    if (cachesMap == null && processingContext != null) {
      cachesMap = new THashMap<Key, Object>();
      processingContext.put(this, cachesMap);
    }

    String qName = ourQualifiedTypeNameKey.get(cachesMap);
    if (qName == null) {
      qName = getResolvedTypeText();
      ourQualifiedTypeNameKey.set(cachesMap, qName);
    }
    PsiFile scope = getScope();

    // ECMA types and types that are not explicitly declared skip typedef expansion.
    if (isExplicitlyDeclared() && !isEcma()) {
      if (processingContext == null) processingContext = new ProcessingContext();
      Map<String,JSType> evaluatedTypedefs = processingContext.get(ourTypedefsExpandedKey);
      if (evaluatedTypedefs == null) {
        evaluatedTypedefs = new THashMap<String, JSType>();
        processingContext.put(ourTypedefsExpandedKey, evaluatedTypedefs);
      }

      final JSType typedefValue = evaluatedTypedefs.containsKey(qName)
                                    ? evaluatedTypedefs.get(qName)
                                    : JSTypeEvaluateManager.expandTypedefs(scope, qName);
      evaluatedTypedefs.put(qName, typedefValue);
      if (typedefValue != null) {
        // A pair already compared in this context answers true, which stops typedef cycles.
        // Otherwise the typedef's value takes over the whole check.
        if (JSTypeCastUtil.checkClassesAlreadyCompared(qName, typedefValue.getResolvedTypeText(), processingContext)) {
          return true;
        }
        return typedefValue.isDirectlyAssignableType(elementType, processingContext);
      }
    }
    
    JSTypeCastUtil.AssignableResult assignableResult = JSTypeCastUtil.isDirectlyAssignableTypeCommon(this, elementType, processingContext);
    // A strict common answer is final.
    if (assignableResult.isStrict()) return assignableResult.isAssignable();
    // A non-strict answer needs a non-null elementType, because null already gave
    // STRICTLY_ASSIGNABLE.
    assert elementType != null;
    return getTypeHelper().isAssignableToNamedType(this, elementType, processingContext);
  }

  public boolean isEquivalentTo(final JSType type, final ProcessingContext processingContext) {
    // Apart from the shared generic and typeof cases, two JSTypeImpl are equivalent when their
    // resolved names match, even if they were written differently.
    if (JSTypeCastUtil.isEquivalentCommon(this, type, processingContext)) return true;
    if (!(type instanceof JSTypeImpl)) return false;
    return getResolvedTypeText().equals(type.getResolvedTypeText());
  }

  public void accept(JSRecursiveTypeVisitor visitor) {
    visitor.visitJSTypeImpl(this);
  }

  public boolean inheritsFunction() {
    final JSTypeSource source = getSource();
    // Only types from JS source can inherit Function. That holds when the source element is a
    // function, or is an index proxy whose type counts as a function symbol.
    if (source.getLanguage() == JSTypeSource.SourceLanguage.JS) {
      final PsiElement element = source.getSourceElement();

      return element instanceof JSFunction ||
             ((element instanceof JSNamedElementProxy) &&
               BaseJSSymbolProcessor.isFunctionSymbol(((JSNamedElementProxy)element).getType()));
    }
    return false;
  }
}
