/*
 * Holds one resolve candidate: the target element, the import statement used to reach it if any,
 * and an optional problem key from the JavaScript message bundle. A result is valid exactly when
 * it has no key. An invalid result without a specific reason carries a private placeholder string,
 * which getResolveProblemKey hides by reference comparison, so callers see either a real bundle
 * key or null.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.ecmal4.JSImportStatement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.PropertyKey;

public class JSResolveResult implements ResolveResult {
  /**
   * Placeholder problem for results marked invalid without a reason; it is compared by reference
   * in getResolveProblemKey.
   */
  @NonNls private static final String UNDEFINED_RESOLVE_PROBLEM = "*Undefined resolve problem!*";

  @NonNls public static final String QUALIFIED_NAME_IS_NOT_IMPORTED = "javascript.qualified.name.is.not.imported.message";
  @NonNls public static final String ELEMENT_IS_NOT_ACCESSIBLE = "javascript.element.is.not.accessible.message";
  @NonNls public static final String PROTECTED_MEMBER_IS_NOT_ACCESSIBLE = "javascript.protected.member.is.not.accessible.message";
  @NonNls public static final String MEMBER_FROM_UNOPENED_NAMESPACE = "javascript.member.from.unopened.namespace.message";
  @NonNls public static final String PROPERTY_IS_READ_ONLY = "javascript.property.is.read.only.message";
  @NonNls public static final String PROPERTY_IS_WRITE_ONLY = "javascript.property.is.write.only.message";
  @NonNls public static final String PRIVATE_MEMBER_IS_NOT_ACCESSIBLE = "javascript.private.member.is.not.accessible.message";
  @NonNls public static final String JS_PRIVATE_MEMBER_IS_NOT_ACCESSIBLE = "javascript.jsdoc.private.member.is.not.accessible.message";
  @NonNls public static final String JS_PROTECTED_MEMBER_IS_NOT_ACCESSIBLE = "javascript.jsdoc.protected.member.is.not.accessible.message";
  @NonNls public static final String JS_NEED_TO_BE_EXPORTED = "javascript.element.need.to.be.exported";

  /**
   * Groups the problem keys that mean the target exists but its visibility forbids access from the
   * reference.
   */
  public static final String[] INSUFFICIENT_VISIBILITY_PROBLEM_KEYS = {
    JSResolveResult.ELEMENT_IS_NOT_ACCESSIBLE,
    PRIVATE_MEMBER_IS_NOT_ACCESSIBLE,
    PROTECTED_MEMBER_IS_NOT_ACCESSIBLE,
    JS_PRIVATE_MEMBER_IS_NOT_ACCESSIBLE,
    JS_PROTECTED_MEMBER_IS_NOT_ACCESSIBLE
  };

  @NonNls public static final String STATIC_MEMBER_INACCESSIBLE = "javascript.static.member.is.not.accessible.message";
  @NonNls public static final String INSTANCE_MEMBER_INACCESSIBLE = "javascript.instance.member.is.not.accessible.message";
  @NonNls public static final String ARGUMENT_TYPES_MISMATCH = "javascript.argument.types.mismatch";

  private final PsiElement myFunction;
  private final JSImportStatement myImportUsed;
  private String myResolveProblemKey;

  public JSResolveResult(PsiElement function) {
    this(function, true);
  }

  @Deprecated
  public JSResolveResult(PsiElement function, boolean validResult) {
    this(function, null, validResult);
  }

  @Deprecated
  public JSResolveResult(PsiElement function, JSImportStatement importUsed, boolean validResult) {
    // A false validResult stores the placeholder, so the result is invalid but reports no specific
    // problem key.
    this(function, importUsed, validResult? null:UNDEFINED_RESOLVE_PROBLEM);
  }

  public JSResolveResult(PsiElement function,
                         JSImportStatement importUsed, @PropertyKey(resourceBundle = "com.intellij.lang.javascript.JavaScriptBundle") String resolveProblemKey) {
    myFunction = function;
    myResolveProblemKey = resolveProblemKey;
    myImportUsed = importUsed;
  }

  @Override
  public PsiElement getElement() {
    return myFunction;
  }

  @Override
  public boolean isValidResult() {
    return myResolveProblemKey==null;
  }

  /**
   * setValid(true) clears any specific key as well; setValid(false) replaces a specific key with
   * the placeholder, so that key is lost.
   */
  public void setValid(boolean b) {
    myResolveProblemKey = b?null:UNDEFINED_RESOLVE_PROBLEM;
  }

  public JSImportStatement getImportUsed() {
    return myImportUsed;
  }

  @Nullable
  public String getResolveProblemKey () {
    // Example: after new JSResolveResult(e, false), isValidResult returns false while this method
    // returns null; with a real key such as PROPERTY_IS_READ_ONLY both report it.
    return myResolveProblemKey != UNDEFINED_RESOLVE_PROBLEM ? myResolveProblemKey:null;
  }

  /** The part of an import statement the name resolved to, where it was imported; else null. */
  public com.intellij.lang.ecmascript6.psi.ES6ImportExportDeclarationPart getES6Import() {
    PsiElement element = getElement();
    return element instanceof com.intellij.lang.ecmascript6.psi.ES6ImportExportDeclarationPart
           ? (com.intellij.lang.ecmascript6.psi.ES6ImportExportDeclarationPart)element : null;
  }
}
