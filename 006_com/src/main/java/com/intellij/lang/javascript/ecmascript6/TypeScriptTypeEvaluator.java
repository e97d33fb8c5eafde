/*
 * Evaluates expression types for TypeScript by overriding dialect hooks of `JSTypeEvaluator`. It
 * handles resolved property signatures, modules, import statements, call signatures, `require`
 * calls resolving to declaration modules, type assertions, and classes, interfaces and functions.
 * All results reach the type processor through `addType`. `myCallExpressionsToApply` is a stack of
 * pending call and new expressions: its last entry decides between static and instance types,
 * whether a return type is taken instead of the callee's type, and which exported elements are
 * used. For interfaces and modules, a scope processor is fed the declarations of every element
 * sharing the qualified name, so merged declarations complete together.
 */
package com.intellij.lang.javascript.ecmascript6;

import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.index.JSIndexEntry;
import com.intellij.lang.javascript.index.JavaScriptIndex;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptCallSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptExportAssignment;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptImportStatement;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptNewExpression;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeArgumentList;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeAssertion;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.impl.JSTextReference;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.JSTypeEvaluator;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.lang.javascript.psi.types.JSAnyType;
import com.intellij.lang.javascript.psi.types.JSGenericTypeImpl;
import com.intellij.lang.javascript.psi.types.JSGlobalTypeImpl;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.lang.javascript.psi.types.JSTypeSourceFactory;
import com.intellij.lang.javascript.psi.types.TypeScriptTypeParser;
import com.intellij.lang.typescript.psi.TypeScriptPsiUtil;
import com.intellij.lang.typescript.resolve.TypeScriptClassResolver;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class TypeScriptTypeEvaluator extends JSTypeEvaluator {

  public TypeScriptTypeEvaluator(final BaseJSSymbolProcessor.EvaluateContext context, final BaseJSSymbolProcessor.TypeProcessor _processor, final boolean ecma) {
    super(context, _processor, ecma);
  }

  @Override
  protected boolean addTypeFromDialectSpecificElements(JSReferenceExpression expression, final PsiElement resolveResult, boolean wasPrototype) {
    if (resolveResult instanceof TypeScriptPropertySignature) {
      final TypeScriptType propertyType = ((TypeScriptPropertySignature)resolveResult).getType();
      // A function-typed property is handled like a function declaration.
      if (propertyType instanceof JSFunction) {
        processFunction(expression, wasPrototype, (JSFunction)propertyType);
      } else if (propertyType != null) {
        JSType jsType = TypeScriptTypeParser.buildTypeFromTypeScript(propertyType);
        // When a call is pending, a callable property type is replaced by its return type if
        // `tryGetReturnType` finds one. Otherwise the property type itself is added.
        if (!myCallExpressionsToApply.isEmpty()) {
          final JSCallExpression callExpression = myCallExpressionsToApply.getLast();
          final JSType returnType = JSTypeUtils.tryGetReturnType(jsType, callExpression);
          if (returnType != null) {
            jsType = returnType;
          }
        }
        addType(jsType, resolveResult);
      }
      return true;
    } else if (resolveResult instanceof TypeScriptModule) {
      // compose the resulting JSType manually
      if (myTypeProcessor instanceof PsiScopeProcessor) {
        // complete the outside context
        processAllIdenticallyNamedElements(expression, resolveResult);
      } else {
        // Without a scope processor, the module becomes a named type built from its qualified
        // name, with static or instance left UNKNOWN.
        final String name = ((JSQualifiedNamedElement)resolveResult).getQualifiedName();
        JSType jsType = JSNamedType.createType(name, JSTypeSourceFactory.createTypeSource(expression, true), JSNamedType.StaticOrInstance.UNKNOWN);
        addType(jsType, expression);
      }
      return true;
    } else if (resolveResult instanceof TypeScriptImportStatement) {
      addTypeFromImportStatement(expression, (TypeScriptImportStatement)resolveResult, wasPrototype);
      return true;
    } else if (resolveResult instanceof TypeScriptCallSignature) {
      // The pending call is consumed here, because the call signature's declared return type
      // already answers it.
      myCallExpressionsToApply.pollLast();
      addType(((TypeScriptCallSignature)resolveResult).getReturnType(), resolveResult);
      return true;
    }
    return false;
  }

  private void addTypeFromImportStatement(JSReferenceExpression expression,
                                          TypeScriptImportStatement resolveResult, boolean wasPrototype) {
    final JSExpression refExpr = resolveResult.findReferenceExpression();
    if (refExpr instanceof JSReferenceExpression) {
      // INSTANCE when a `new` is pending or access went through a prototype, STATIC otherwise. For
      // example `import M = A.B;` with `new M()` yields an instance type named by the text "A.B".
      JSNamedType.StaticOrInstance staticOrInstance = myCallExpressionsToApply.peekLast() instanceof JSNewExpression || wasPrototype
                                          ? JSNamedType.StaticOrInstance.INSTANCE :  JSNamedType.StaticOrInstance.STATIC;
      JSTypeSource typeSource = JSTypeSourceFactory.createTypeSource(expression, true);
      JSType jsType = JSNamedType.createType(refExpr.getText(), typeSource, staticOrInstance);
      addType(jsType, expression);
    } else if (refExpr instanceof JSLiteralExpression) {
      final PsiReference[] references = refExpr.getReferences();
      if (references.length > 0) {
        final PsiElement resolve = references[references.length - 1].resolve();
        addTypeFromExternalModuleReferenceResolveResult(expression, resolve);
      }
    }
  }

  @Override
  protected JSExpression evaluateCallExpressionTypes(JSCallExpression callExpression) {
    final JSExpression methodExpression = callExpression.getMethodExpression();
    if (methodExpression instanceof JSReferenceExpression) {
      final JSReferenceExpression invoked = (JSReferenceExpression)methodExpression;
      final String referencedName = invoked.getReferencedName();
      if ("require".equals(referencedName) && invoked.getQualifier() == null) {
        final JSExpression[] arguments = callExpression.getArguments();
        if (arguments.length > 0 && (arguments[0] instanceof JSLiteralExpression)) {
          final PsiReference[] references = arguments[0].getReferences();
          for (PsiReference reference : references) {
            if (reference instanceof JSTextReference.JSDeclarationModuleReference) {
              final PsiElement resolve = reference.resolve();
              if (resolve != null) {
                addTypeFromExternalModuleReferenceResolveResult(invoked, resolve);
                return callExpression;
              }
            }
          }
        }
      }
    }
    return super.evaluateCallExpressionTypes(callExpression);
  }

  @Override
  protected boolean qualifierTypeIsExplicitlyDeclared(@Nullable JSExpression qualifier) {
    // For a TypeScript qualifier, the type counts as explicit only when it evaluates to something
    // other than null or `any` and its source is explicitly declared. A null or non-TypeScript
    // qualifier is always treated as explicit.
    if (qualifier != null && DialectDetector.isTypeScript(qualifier)) {
      final JSType qualifierType = evalExprType(qualifier);
      return qualifierType != null && !(qualifierType instanceof JSAnyType) && qualifierType.getSource().isExplicitlyDeclared();
    }
    return true;
  }

  private void addTypeFromExternalModuleReferenceResolveResult(JSReferenceExpression referenceExpression,
                                                               @Nullable PsiElement resolve) {
    // Nothing is added when the target is null, has no containing file, or that file has no index
    // entry.
    if (resolve == null) return;

    final PsiFile file = resolve.getContainingFile();
    if (file == null) {
      return;
    }
    final JSIndexEntry indexEntry = JavaScriptIndex.getInstance(resolve.getProject()).getEntryForFile(file);
    if (indexEntry == null) {
      return;
    }

    TypeScriptExportAssignment exportAssignment = TypeScriptPsiUtil.findExportAssignment(resolve);
    if (resolve instanceof JSFile) {
      // A resolved file restricts the processor to that file. Without an export assignment, the
      // file as a whole is added as a global type marked explicit.
      myTypeProcessor.setLimitedTo((PsiFile)resolve, true);
      if (exportAssignment == null) {
        JSTypeSource typeSource = JSTypeSourceFactory.createTypeSource(resolve, true);
        addType(new JSGlobalTypeImpl(typeSource), EXPLICIT_TYPE_MARKER_ELEMENT);
      }
    } else if (resolve instanceof TypeScriptModule) {
      if (exportAssignment == null) {
        // A module without an export assignment is treated as an ordinary resolve result.
        addTypeFromResolveResult(referenceExpression, referenceExpression.getParent(), resolve, false, true);
      }
    }

    if (exportAssignment != null) {

      // `processFunctions` is true only when a pending call exists and is not a `new`.
      final boolean processFunctions = !myCallExpressionsToApply.isEmpty() && !(myCallExpressionsToApply.peekLast() instanceof JSNewExpression);
      final Collection<JSElement> exported = exportAssignment.findReferencedElements();
      for (JSElement element : exported) {
        // The XOR keeps exported functions when `processFunctions` is true and only non-functions
        // otherwise. So `require('m')()` uses exported functions, while a bare or `new`-wrapped
        // use takes the rest.
        if (element instanceof JSFunction ^ !processFunctions) {
          addTypeFromResolveResult(referenceExpression, referenceExpression.getParent(), element, false, false);
        }
      }
    }
  }

  @Override
  protected boolean evaluateDialectSpecificTypes(JSExpression rawqualifier) {
    // A type assertion yields its asserted type directly. An assertion without a type falls back
    // to the base evaluator by returning false.
    if (rawqualifier instanceof TypeScriptTypeAssertion) {
      final TypeScriptType typeScriptType = ((TypeScriptTypeAssertion)rawqualifier).getType();
      if (typeScriptType != null) {
        final JSType type = TypeScriptTypeParser.buildTypeFromTypeScript(typeScriptType);
        addType(type, rawqualifier);
        return true;
      }

    }
    return false;
  }

  @Override
  protected void evaluateNewExpressionTypes(JSNewExpression newExpression) {
    final JSExpression methodExpr = newExpression.getMethodExpression();
    if (newExpression instanceof TypeScriptNewExpression) {
      // The new expression is pushed before its callee is evaluated, so `addTypeFromClass` sees it
      // on the stack and can read its type arguments.
      myCallExpressionsToApply.add(newExpression);
      evaluateTypes(methodExpr);
    } else {
      super.evaluateNewExpressionTypes(newExpression);
    }
  }

  @Override
  protected void addTypeFromClass(JSReferenceExpression expression,
                                  PsiElement parent, boolean wasPrototype,
                                  PsiElement resolveResult) {
    // Interfaces are not turned into a named type; their merged declarations are fed to the
    // processor instead.
    if (resolveResult instanceof TypeScriptInterface) {
      // complete all interfaces with same name in the context of the interface
      processAllIdenticallyNamedElements(expression, resolveResult);
    } else if (resolveResult instanceof JSClass) {
      final String qName = ((JSClass)resolveResult).getQualifiedName();
      final JSTypeSource typeSource = JSTypeSourceFactory.createTypeSource(resolveResult, true);
      // STATIC unless access was through a prototype or a `new` is pending. For example `new
      // Foo<string>()` gives an INSTANCE type "Foo", which is then wrapped as a generic with
      // argument `string`.
      JSNamedType.StaticOrInstance staticOrInstance = !wasPrototype && !(myCallExpressionsToApply.peekLast() instanceof JSNewExpression) ? JSNamedType.StaticOrInstance.STATIC : JSNamedType.StaticOrInstance.INSTANCE;
      JSType type = JSNamedType.createType(qName, typeSource, staticOrInstance);
      if (!myCallExpressionsToApply.isEmpty()) {
        final JSCallExpression callExpression = myCallExpressionsToApply.getLast();
        if (callExpression instanceof TypeScriptNewExpression) {
          final TypeScriptTypeArgumentList typeArgumentsList = ((TypeScriptNewExpression)callExpression).getTypeArguments();
          if (typeArgumentsList != null) {
            TypeScriptType[] typeArguments = typeArgumentsList.getTypeArguments();
            JSGenericTypeImpl genericType = new JSGenericTypeImpl(typeSource, type);
            for (TypeScriptType typeArgument : typeArguments) {
              genericType.addGenericArgument(TypeScriptTypeParser.buildTypeFromTypeScript(typeArgument));
            }
            type = genericType;
          }
        }
      }
      addType(type, resolveResult);
    } else if (resolveResult instanceof JSFunction) {
      // A function declared in an interface contributes its declared return type. Otherwise the
      // lookup repeats with the function's parent, so a function inside a class yields that
      // class's type; any other parent adds nothing.
      if (resolveResult.getParent() instanceof TypeScriptInterface) {
        // use the declared return type of interface members
        final JSType returnType = ((JSFunction)resolveResult).getReturnType();
        if (returnType != null) {
          addType(returnType, resolveResult);
          return;
        }
      }
      addTypeFromClass(expression, parent, wasPrototype, resolveResult.getParent());
    }
  }

  private void processAllIdenticallyNamedElements(final JSReferenceExpression expression, final PsiElement resolveResult) {
    // A `ResolveProcessor` is told its prefix resolved even when it is not a scope processor and
    // the method returns early.
    if (myTypeProcessor instanceof ResolveProcessor) {
      ((ResolveProcessor)myTypeProcessor).prefixResolved();
    }
    if (!(myTypeProcessor instanceof PsiScopeProcessor)) {
      return;
    }
    // Declarations in the element's own scope are processed first. Other elements with the same
    // qualified name are visited only when processing was not stopped and the element lies in the
    // target file.
    final boolean result =
        JSResolveUtil.processDeclarationsInScope(((JSQualifiedNamedElement)resolveResult), ((PsiScopeProcessor)myTypeProcessor),
                                                 ResolveState.initial(), resolveResult, expression);
    if (result) {
      // try to complete other variants
      if (resolveResult.getContainingFile() == myContext.targetFile) {
        // visit all other elements with the same qualified name
        final List<JSQualifiedNamedElement> elements = TypeScriptClassResolver.getInstance()
          .findElementsByQName(((JSQualifiedNamedElement)resolveResult).getQualifiedName(), JSResolveUtil.getResolveScope(resolveResult));
        for (JSQualifiedNamedElement element : elements) {
          if (!element.equals(resolveResult)) {
            // Iteration stops as soon as one element's `processDeclarations` returns false,
            // leaving later same-named elements unvisited.
            if (!element.processDeclarations(((PsiScopeProcessor)myTypeProcessor), ResolveState.initial(), element, expression)) {
              break;
            }
          }
        }
      }
    }
  }


}
