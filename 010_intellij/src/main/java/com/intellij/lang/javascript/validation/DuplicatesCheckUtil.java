/*
 * Reports a "duplicate declaration" problem when a JavaScript or ActionScript name is declared
 * again where it would clash with an earlier binding. Both public entry points extract the name
 * and its identifier node and pass them to checkForDuplicateDeclaration. That method picks a
 * search scope: the enclosing block for block-scoped variables, found through BlockContext, or
 * otherwise the nearest execution scope, class, object literal, file or type. It walks up the tree
 * with a resolve processor whose execute filter skips pairs that are not real clashes, then
 * reports what the processor returns. checkVariableScopes and isInLetScope decide whether
 * block-scoped bindings overlap, and getHighlightTypeWhenDuplicateFound chooses the severity.
 */
package com.intellij.lang.javascript.validation;

import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ecmascript6.psi.ES6ImportSpecifierAlias;
import com.intellij.lang.ecmascript6.psi.ES6ImportedBinding;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSElementType;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.inspections.JSDuplicatedDeclarationInspection;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSCaseClause;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExecutionScope;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.JSSwitchStatement;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSConditionalCompileVariableReference;
import com.intellij.lang.javascript.psi.ecmal4.JSNamespaceDeclaration;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.ecmal4.XmlBackedJSClass;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.resolve.ImplicitJSVariableImpl;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.ResolveResultSink;
import com.intellij.lang.javascript.psi.resolve.SinkResolveProcessor;
import com.intellij.lang.javascript.psi.stubs.JSImplicitElement;
import com.intellij.lang.javascript.psi.util.JSClassUtils;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.ResolveState;
import com.intellij.psi.SyntaxTraverser;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds no state; every member is static, so the checks can be called from any annotator pass
 * without setup.
 */
public class DuplicatesCheckUtil {
  /**
   * Unnamed elements are skipped. The identifier node is passed along so a problem marks the name,
   * not the whole declaration.
   */
  public static void checkDuplicates(final JSNamedElement node, final JSAnnotatorProblemReporter reporter) {
    final String name = node.getName();
    if (name == null) return;
    final ASTNode nameIdentifier = node.findNameIdentifier();
    checkForDuplicateDeclaration(name, node, nameIdentifier, reporter);
  }

  private static void checkForDuplicateDeclaration(@NotNull final String name, final PsiElement decl, final ASTNode nameIdentifier, final JSAnnotatorProblemReporter reporter) {
    // TypeScript declarations return at once and are never reported here.
    if (DialectDetector.isTypeScript(decl)) {
      return;
    }
    // A null context means decl is not a block-scoped, non-parameter variable. EMPTY means it is
    // block-scoped but has no usable enclosing block, so there is nothing to compare against.
    final BlockContext blockContext = BlockContext.createBlockContext(decl);
    if (blockContext != null && blockContext.myIsEmpty) return;
    PsiElement scope =
      blockContext != null ? blockContext.myBlock : PsiTreeUtil.getParentOfType(decl, JSExecutionScope.class, JSClass.class,
                                                                                JSObjectLiteralExpression.class,
                                                                                JSPackageStatement.class, PsiFile.class,
                                                                                TypeScriptType.class);
    // Names declared directly in a package statement are not checked.
    if (scope instanceof JSPackageStatement) return;
    // Kept because scope may be swapped for the host file below, while the severity choice depends
    // on the language of the original scope's file.
    final PsiElement originalScope = scope;
    // A JSFile that has a context sits inside another file, so the search widens to that
    // containing file.
    if (scope instanceof JSFile && scope.getContext() != null) {
      scope = scope.getContext().getContainingFile();
    }

    // For class members the resolve starts at the class itself, not at the declaration.
    final PsiElement place = scope instanceof JSClass ? scope : decl;
    // The sink ignores candidate results, so only matches recorded through super.execute can
    // become the processor's result.
    final SinkResolveProcessor resolveProcessor = new SinkResolveProcessor<ResolveResultSink>(name, place, new ResolveResultSink(scope, name) {
      @Override
      public void addCandidateResult(final PsiElement element, final boolean isCompleteMatch, @Nullable final String problemKey) {
      }
    }) {
      // Returning true skips an element and keeps walking without recording it. Returning false
      // stops the walk. Only super.execute can record a match.
      @Override
      public boolean execute(@NotNull final PsiElement element, @NotNull final ResolveState state) {
        // A declaration never clashes with itself.
        if (element == decl) return true;
        // For a parameter, the first same-named element outside its own parameter list ends the
        // search, so only sibling parameters can clash.
        if (decl instanceof JSParameter && decl.getParent() != element.getParent()) return false;

        // A getter and setter with the same name are a legal pair. For example, get x() together
        // with set x(v) is not reported.
        if (element instanceof JSFunction && decl instanceof JSFunction) {
          final JSFunction declFunction = (JSFunction)decl;
          final JSFunction elementFunction = (JSFunction)element;
          if ((declFunction.isGetProperty() && elementFunction.isSetProperty()) ||
              (declFunction.isSetProperty() && elementFunction.isGetProperty())) {
            return true;
          }
        }
        else if (element instanceof JSProperty && decl instanceof JSProperty) {
          final JSProperty elementProperty = (JSProperty)element;
          final JSProperty declProperty = (JSProperty)decl;
          if (declProperty.isGetProperty() && elementProperty.isSetProperty() ||
              declProperty.isSetProperty() && elementProperty.isGetProperty()) {
            return true;
          }
        }

        // A function that sits directly inside the class being checked and shares its name does
        // not clash with that class.
        if (element instanceof JSFunction &&
            decl instanceof JSClass &&
            element.getParent() == decl
          ) {
          return true;
        }

        // For attribute owners and ES6 import bindings, a differing namespace, compile condition
        // or static modifier makes the two declarations distinct.
        if (isScopeNamedElement(element) && isScopeNamedElement(decl)) {
          final JSAttributeList attrList =
            element instanceof JSAttributeListOwner ? ((JSAttributeListOwner)element).getAttributeList() : null;
          final JSAttributeList attrList2 =
            decl instanceof JSAttributeListOwner ? ((JSAttributeListOwner)decl).getAttributeList() : null;

          if (attrList != null && attrList2 != null) {
            String ns = JSResolveUtil.getNamespaceValue(attrList);
            String ns2 = JSResolveUtil.getNamespaceValue(attrList2);

            // This test is symmetric. Namespace "a" against null, or "a" against "b", skips the
            // element. Null against null falls through to the later checks.
            if (ns != null && !ns.equals(ns2) ||
                ns2 != null && !ns2.equals(ns)) {
              return true;
            }

            final JSConditionalCompileVariableReference conditionalCompileVar = attrList.getConditionalCompileVariableReference();
            final JSConditionalCompileVariableReference conditionalCompileVar2 = attrList2.getConditionalCompileVariableReference();

            if (conditionalCompileVar != null && conditionalCompileVar2 != null) {
              final JSReferenceExpression expression = conditionalCompileVar.getExpression();
              final JSReferenceExpression expression2 = conditionalCompileVar2.getExpression();
              // Conditions are compared by their reference text. Two members guarded by different
              // config constants are therefore treated as alternatives, not as duplicates.
              if (expression != null && expression2 != null && !expression.getText().equals(expression2.getText())) {
                return true;
              }
            }
          } else {
            // When only one side has an attribute list, a namespace on that side alone is enough
            // to treat the two as distinct.
            if ((attrList != null && attrList.getNamespace_2() != null) ||
                (attrList2 != null && attrList2.getNamespace_2() != null)
              ) {
              return true;
            }
          }
          final boolean notStatic2 = attrList2 == null || !attrList2.hasModifier(JSAttributeList.ModifierType.STATIC);
          final boolean notStatic = attrList == null || !attrList.hasModifier(JSAttributeList.ModifierType.STATIC);
          // This is an exclusive-or. A static member and an instance member with the same name do
          // not clash, while two statics or two instances do.
          if (notStatic2 && !notStatic || notStatic && !notStatic2)
            return true;
        }
        // Implicit elements and definition expressions never count as earlier declarations.
        if (element instanceof ImplicitJSVariableImpl || element instanceof JSImplicitElement) return true;
        if (element instanceof JSDefinitionExpression) return true;
        return super.execute(element, state);
      }

      // Names which element kinds go through the namespace, condition and static filtering above.
      private boolean isScopeNamedElement(@NotNull final PsiElement element) {
        return element instanceof JSAttributeListOwner || element instanceof ES6ImportSpecifierAlias ||
               element instanceof ES6ImportedBinding;
      }
    };
    // Implicit declarations are skipped by the processor as well as by the filter in execute.
    resolveProcessor.setSkipImplicitDeclarations(true);
    final PsiElement parent = JSResolveUtil.findParent(decl);

    // A member of a class also searches that class's own scope.
    if (parent instanceof JSClass) {
      resolveProcessor.configureClassScope((JSClass)parent);
    }

    // For a block-scoped variable, the walk starts at the deepest last statement of its block.
    // Going up from there visits every statement of the block, including those after decl.
    PsiElement startFrom = blockContext != null ? blockContext.myLastStatement : decl;
    PsiElement lastParent = null;
    boolean checkDuplicatesInHierarchy = false;

    // Functions, variables that are not block-scoped, and namespace declarations resolve statics
    // according to their own static modifier, and they start the walk from their parent.
    if (decl instanceof JSFunction || decl instanceof JSVariable && blockContext == null || decl instanceof JSNamespaceDeclaration) {
      resolveProcessor.getAccessibilityProcessingHandler().setProcessStatics(JSPsiImplUtils.hasModifier((JSAttributeListOwner)decl,
                                                                                                        JSAttributeList.ModifierType.STATIC));
      // For an XML-backed class, startFrom and lastParent keep their earlier values.
      if (!(parent instanceof XmlBackedJSClass)) {
        lastParent = parent instanceof JSClass ? parent : parent.getFirstChild();
        startFrom = parent;
      }
      // Inherited members are searched only for declarations that are not override, not static and
      // not ES6 class implementations.
      checkDuplicatesInHierarchy = !JSPsiImplUtils.hasModifier((JSAttributeListOwner)decl, JSAttributeList.ModifierType.OVERRIDE) &&
                                   !JSPsiImplUtils.hasModifier((JSAttributeListOwner)decl, JSAttributeList.ModifierType.STATIC) &&
                                   !JSClassUtils.isES6ClassImplementation(decl)
      ;
    }
    resolveProcessor.setLocalResolve(true);
    if (checkDuplicatesInHierarchy) {
      // Without an enclosing class there is no hierarchy to search. The flag is cleared, which
      // later makes any match count as within scope.
      final JSClass clazzOfContext = JSResolveUtil.getClassOfContext(decl);
      if (clazzOfContext != null) {
        if (parent != clazzOfContext) resolveProcessor.configureClassScope(clazzOfContext);
        resolveProcessor.setToProcessHierarchy(true);
      }
      else checkDuplicatesInHierarchy = false;
    }

    // Function expressions are never walked for duplicates.
    if (!(decl instanceof JSFunctionExpression)) {
      JSResolveUtil.treeWalkUp(resolveProcessor, startFrom, lastParent, startFrom, scope);
    }
    final PsiElement result = resolveProcessor.getResult();
    // A match that is the scope itself, or that is no longer valid, is ignored.
    if (result != null && result != scope && result.isValid()) {
      final PsiElement resultParent = JSResolveUtil.findParent(result);

      // When either side is block-scoped, a match whose scopes do not overlap is not a duplicate.
      if (!checkVariableScopes(decl, result)) return;
      // A clash with a member of Object is not reported.
      if (resultParent instanceof JSQualifiedNamedElement &&
          "Object".equals(((JSQualifiedNamedElement)resultParent).getQualifiedName())) {
        return;
      }
      // The match lies within scope when no hierarchy search was made, when there is no scope,
      // when an XML file holds both under the same parent, or when the match and the scope's first
      // child meet at scope itself. Otherwise the match came from a superclass.
      boolean problemWithinScope = !checkDuplicatesInHierarchy || scope == null || (scope instanceof XmlFile && resultParent == JSResolveUtil.findParent(decl)) || PsiTreeUtil.findCommonParent(result, scope.getFirstChild()) == scope;
      if (!problemWithinScope) {
        // In ActionScript, an inherited function in the same namespace returns without a report.
        // An inherited member of a class gets the conflicting-definition message, which names the
        // qualified member and its namespace.
        if (DialectDetector.isActionScript(decl)) {
          final String namespace2 = getActionScriptNamespace(result);
          if (decl instanceof JSFunction && result instanceof JSFunction &&
              getActionScriptNamespace(decl).equals(getActionScriptNamespace(result))) {
            return;
          }

          if (resultParent instanceof JSClass) {
            final String qualifiedName = ((JSClass)resultParent).getQualifiedName();
            final String message = JSBundle.message("javascript.validation.message.conflicting.definition.was.found.with.the.same.name",
                                                    qualifiedName + "." + name, namespace2);
            reporter.registerProblem(nameIdentifier.getPsi(),
                                     message,
                                     getHighlightTypeWhenDuplicateFound(originalScope, result, decl),
                                     JSDuplicatedDeclarationInspection.SHORT_NAME);
            return;
          }
        }
      }

      // Any other match, including an inherited one outside ActionScript classes, gets the generic
      // duplicate message.
      reporter.registerProblem(nameIdentifier.getPsi(),
                               JSBundle.message("javascript.validation.message.duplicate.declaration"),
                               getHighlightTypeWhenDuplicateFound(originalScope, result, decl),
                               JSDuplicatedDeclarationInspection.SHORT_NAME);
    }
  }

  /**
   * Tells whether element lies where the block-scoped let is visible. A let parameter always
   * counts, and a parameter of a function that does not enclose let never does. Otherwise it is
   * true only when some sibling of let's var statement is, or contains, element.
   */
  private static boolean isInLetScope(@NotNull JSVariable let, @NotNull PsiElement element) {
    if (let instanceof JSParameter) return true;
    if (element instanceof JSParameter &&
        element.getParent() instanceof JSParameterList &&
        element.getParent().getParent() instanceof JSFunction &&
        !PsiTreeUtil.isAncestor(element.getParent().getParent(), let, true)) {
      return false;
    }
    // A variable is replaced by its parent, so that the sibling scan below looks for its
    // containing statement.
    element = element instanceof JSVariable ? element.getParent() : element;
    boolean elementIsLet = element instanceof JSVariable && ((JSVariable)element).hasBlockScope();
    JSVarStatement parent = PsiTreeUtil.getParentOfType(let, JSVarStatement.class);
    if (parent != null) {
      final PsiElement grand = parent.getParent();
      boolean found = false;
      // Example: in { let x; var x; }, the var's statement is a child of the block, so the check
      // returns true at that child.
      for (PsiElement child : grand.getChildren()) {
        if (elementIsLet ? child == element : PsiTreeUtil.isAncestor(child, element, false)) return true;
        if (!found && child == parent) {
          found = true;
        }
      }
    }
    return false;
  }

  /**
   * Describes the block that bounds a block-scoped variable. A context built by
   * createBlockContextForBlockHolder always has a block and a last statement, while EMPTY has
   * neither.
   */
  private static class BlockContext {
    /**
     * Shared marker for a block-scoped variable that has no usable block. Callers test myIsEmpty
     * before reading the other fields.
     */
    private static final BlockContext EMPTY = new BlockContext(true, null, null, null);
    private final boolean myIsEmpty;
    private final PsiElement myBlock;
    /**
     * The deepest last statement under the block, used as the starting point of the upward walk.
     */
    private final PsiElement myLastStatement;
    private final JSVariable myDeclAsVariable;

    private BlockContext(boolean isEmpty, PsiElement block, PsiElement lastStatement, JSVariable declAsVariable) {
      myIsEmpty = isEmpty;
      myBlock = block;
      myLastStatement = lastStatement;
      myDeclAsVariable = declAsVariable;
    }

    @Nullable
    public static BlockContext createBlockContext(@NotNull PsiElement decl) {
      // Only block-scoped variables that are not parameters get a context; every other declaration
      // gets null.
      if (decl instanceof JSVariable && ((JSVariable)decl).hasBlockScope() && !(decl instanceof JSParameter)) {
        final JSVarStatement parent = PsiTreeUtil.getParentOfType(decl, JSVarStatement.class);
        if (parent != null) {
          final PsiElement grand = parent.getParent();
          // Inside a switch case, the whole switch statement is the block, so lets in different
          // cases of one switch share a scope.
          if (grand instanceof JSCaseClause && grand.getParent() instanceof JSSwitchStatement) {
            final PsiElement switchStatement = grand.getParent();
            final BlockContext prev = createBlockContextForBlockHolder((JSVariable)decl, switchStatement);
            if (prev != null) return prev;
          }
          // A plain block, or statements at file top level, bound the variable directly.
          if (grand instanceof JSBlockStatement || grand instanceof PsiFile) {
            final BlockContext prev = createBlockContextForBlockHolder((JSVariable)decl, grand);
            if (prev != null) return prev;
          }
        }
        return EMPTY;
      }
      return null;
    }

    @Nullable
    private static BlockContext createBlockContextForBlockHolder(@NotNull JSVariable decl, PsiElement grand) {
      // Descends through last children until none is left. For example, from a block whose last
      // statement is an if, the search continues into that if's last statement child. If the
      // holder has no such child, the result is null.
      JSElement last = getLastChild(grand), prev = last;
      while (last != null) {
        prev = last;
        last = getLastChild(last);
      }
      if (prev != null) {
        return new BlockContext(false, grand, prev, decl);
      }
      return null;
    }

    @Nullable
    private static JSElement getLastChild(PsiElement grand) {
      JSElement last = null;
      for (JSElement next : SyntaxTraverser.psiTraverser().children(grand).filter(JSElement.class)) {
        if (next instanceof JSCaseClause || next instanceof JSSourceElement) {
          last = next;
        }
      }
      return last;
    }
  }

  /**
   * Returns true when the match really clashes with decl. If neither is block-scoped, they always
   * clash. If both are, they clash only when they share the same non-empty block. If exactly one
   * is, isInLetScope decides whether the other falls inside it.
   */
  private static boolean checkVariableScopes(final PsiElement decl, final PsiElement result) {
    final boolean resultIsLet = result instanceof JSVariable && ((JSVariable)result).hasBlockScope();
    final boolean declIsLet = decl instanceof JSVariable && ((JSVariable)decl).hasBlockScope();
    if (!declIsLet && !resultIsLet) return true;
    final BlockContext declContext = BlockContext.createBlockContext(decl);
    final BlockContext elementContext = BlockContext.createBlockContext(result);
    if (declIsLet && resultIsLet) {
      return !declContext.myIsEmpty && !elementContext.myIsEmpty && declContext.myBlock == elementContext.myBlock;
    }
    else if (resultIsLet && isInLetScope((JSVariable)result, decl)) {
      return true;
    }
    else if (declIsLet && isInLetScope((JSVariable)decl, result)) return true;
    return false;
  }

  @NotNull
  private static String getActionScriptNamespace(final PsiElement result) {
    String namespace = "internal";
    if (result instanceof JSAttributeListOwner) {
      final JSAttributeList attributeList = ((JSAttributeListOwner)result).getAttributeList();
      if (attributeList != null) {
        final JSAttributeList.AccessType accessType = attributeList.getAccessType();
        if (accessType == JSAttributeList.AccessType.PUBLIC) {
          namespace = "public";
        } else if (accessType == JSAttributeList.AccessType.PROTECTED) {
          namespace = "protected";
        } else if (accessType == JSAttributeList.AccessType.PRIVATE) {
          namespace = "private"; // private is reported under its own namespace
        } else if (accessType == JSAttributeList.AccessType.PACKAGE_LOCAL) {
          final String ns = JSResolveUtil.getNamespaceValue(attributeList);
          if (ns != null) {
            namespace = ns;
          }
        }
      }
    }
    return namespace;
  }

  private static ProblemHighlightType getHighlightTypeWhenDuplicateFound(PsiElement originalScope, PsiElement result, PsiElement decl) {
    // ECMAScript L4 files start as unconditional errors, which are softened only for the cases
    // below.
    boolean unconditionalError = originalScope.getContainingFile().getLanguage() == JavaScriptSupportLoader.ECMA_SCRIPT_L4;

    if (unconditionalError) {
      final PsiElement declParent = JSResolveUtil.findParent(decl);
      final PsiElement resultParent = JSResolveUtil.findParent(result);

      // A non-parameter that shadows a parameter, or two local variables that each sit inside a
      // function, get error-or-warning instead of error.
      if (result instanceof JSParameter && !(decl instanceof JSParameter)) {
        unconditionalError = false;
      } else if (decl instanceof JSVariable && !(decl instanceof JSParameter) &&
                 result instanceof JSVariable
        ) {
        if (isLocalVar(declParent) && isLocalVar(resultParent)) unconditionalError = false;
      }
    } else if ((result instanceof JSParameter && decl instanceof JSParameter) ||
               (result instanceof JSProperty && decl instanceof JSProperty)
      ) {
      // Outside ECMAScript L4, duplicate parameters or duplicate properties are hard errors only
      // in ECMAScript 5 code. All other cases get error-or-warning.
      if (JSResolveUtil.isEcmaScript5(decl)) {
        unconditionalError = true;
      }
    }

    return unconditionalError ? ProblemHighlightType.GENERIC_ERROR : ProblemHighlightType.GENERIC_ERROR_OR_WARNING;
  }

  private static boolean isLocalVar(final PsiElement declParent) {
    // Non-strict lookup, so a parent that is itself a function counts as local.
    return PsiTreeUtil.getNonStrictParentOfType(declParent, JSFunction.class) != null;
  }

  /**
   * Takes the name from the identifier token text rather than from getName().
   */
  public static void checkDuplicatesForVariable(final JSVariable var, final JSAnnotatorProblemReporter reporter) {
    final ASTNode nameIdentifier = var.findNameIdentifier();
    final ASTNode next = nameIdentifier != null ? nameIdentifier.getTreeNext() : null;
    final String name = nameIdentifier != null ? nameIdentifier.getText() : null;

    if (name != null &&
        // and not at least "varName::<text>" or "varName<text>" or "varName <text>" or "varName:"
        (next == null || next.getElementType() instanceof JSElementType || next.getPsi() instanceof PsiWhiteSpace)
      ) {
      checkForDuplicateDeclaration(name, var, nameIdentifier, reporter);
    }
  }
}
