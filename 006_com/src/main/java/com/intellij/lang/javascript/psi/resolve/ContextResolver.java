/*
 * Works out the type name that serves as the owning or "this" context of a JavaScript expression
 * or element. The constructors fill four fields: a qualifying expression, an enclosing container,
 * a fixed type name and a forced type taken from JSDoc or a framework handler. resolveContext
 * climbs out of function expressions through assignments, properties, new expressions, apply/bind
 * calls and local variables, then adjusts for prototype references, exports, enclosing classes and
 * ActionScript. getQualifierAsString reads the fields in a fixed priority order, and
 * getQualifierAsJSType wraps that string in a JSType. Static helpers give a qualifier for a single
 * element and test whether a resolved element is a constructor.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.documentation.JSDocumentationProcessor;
import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.index.FrameworkIndexingHandler;
import com.intellij.lang.javascript.index.JSNamedElementIndexItem;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.index.JSSymbolUtil;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSLocalVariable;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSThisExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.ecmal4.JSSuperExpression;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.lang.javascript.psi.types.JSTypeSourceFactory;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ContextResolver {

  /**
   * Element whose text, name or local type supplies the qualifier. It may be a reference,
   * variable, literal or other element, or null.
   */
  private JSElement qualifyingExpression;
  /**
   * Nearest enclosing function or class, or a JSProperty when a function is a property value. Its
   * name is used only when qualifyingExpression yields nothing.
   */
  private JSNamedElement parentContainer;
  /**
   * Last-resort answer, set only to "exports" or "*" by resolveContext.
   */
  private String typeName;
  /**
   * Highest-priority answer. Each JSDoc lookup runs only while this is still null, so the first
   * value found sticks.
   */
  private String forcedContextType;

  /**
   * A this or super expression resolves through its enclosing scope. A reference becomes the
   * qualifier, replaced by the source element of its locally evaluated type when that is a
   * JSElement. Any other expression leaves every field null, so getQualifierAsString returns null.
   */
  public ContextResolver(JSExpression expr) {
    if (expr instanceof JSThisExpression || expr instanceof JSSuperExpression) {
      resolveContext(expr);
    } else if (expr instanceof JSReferenceExpression) {
      qualifyingExpression = expr;
      JSType type = JSSymbolUtil.evaluateTypeLocally((JSReferenceExpression) expr);
      if (type != null) {
        PsiElement sourceElement = type.getSource().getSourceElement();
        if (sourceElement instanceof JSElement) {
          qualifyingExpression = (JSElement) sourceElement;
        }
      }
    }
  }

  public ContextResolver(@NotNull PsiElement element) {
    resolveContext(element);
  }

  /**
   * Sets the fields for context in three stages: climb out of function expressions, rewrite a
   * reference qualifier, then apply class, ActionScript and JSDoc adjustments.
   */
  private void resolveContext(PsiElement context) {
    // The cast holds because both JSFunction and JSClass are named elements.
    parentContainer = (JSNamedElement)PsiTreeUtil.getParentOfType(context, JSFunction.class, JSClass.class);

    if (parentContainer instanceof JSFunctionExpression) {

      boolean changedFunctionScope = false;
      // Each pass either breaks or moves parentContainer to an outer function. Reaching a
      // non-expression function or null ends the loop.
      while (parentContainer instanceof JSFunctionExpression) {
        PsiElement parentContainerParent = parentContainer.getParent();

        if (forcedContextType == null) {
          forcedContextType = JSDocumentationUtils.findContextType(parentContainer);
        }
        if (forcedContextType == null) {
          forcedContextType = JSDocumentationUtils.findContextType(parentContainerParent);
        }

        // Arrow functions take this from the enclosing function, so the search skips to it.
        if (JSPsiImplUtils.isArrowFunction(((JSFunctionExpression)parentContainer)) != null) {
          parentContainer = (JSNamedElement)PsiTreeUtil.getParentOfType(parentContainer, JSFunction.class);
          continue;
        }

        // Handles code such as a.b = function(){}, where the assignment target names the owner.
        if (parentContainerParent instanceof JSAssignmentExpression) {
          JSExpression jsExpression = ((JSAssignmentExpression)parentContainerParent).getLOperand();

          final JSElement functionExpressionName = jsExpression instanceof JSDefinitionExpression ?
                                                          ((JSDefinitionExpression)jsExpression).getExpression() :
                                                          null;
          qualifyingExpression = functionExpressionName;

          if (functionExpressionName instanceof JSReferenceExpression) {
            final JSExpression functionExpressionNameQualifier = ((JSReferenceExpression)functionExpressionName).getQualifier();

            // For this.m = function(){}, the context is that of the function containing the
            // assignment. The flag disables the owner rule below on later passes.
            if (functionExpressionNameQualifier instanceof JSThisExpression) {
              parentContainer = (JSNamedElement)PsiTreeUtil.getParentOfType(functionExpressionName, JSFunction.class);
              qualifyingExpression = null;
              changedFunctionScope = true;
              continue;
            } else if (functionExpressionNameQualifier instanceof JSReferenceExpression) {
              String functionExpressionNameQualifierText = ((JSReferenceExpression)functionExpressionNameQualifier).getReferencedName();
              // For Foo.prototype.bar = function(){}, the qualifier becomes Foo.
              if ("prototype".equals(functionExpressionNameQualifierText)) {
                qualifyingExpression = ((JSReferenceExpression)functionExpressionNameQualifier).getQualifier();
                break;
              }
              else {
                String referencedName;
                // a member whose name does not start with an upper-case letter is qualified by its owner
                final boolean privateInterfaceMember = !changedFunctionScope &&
                                                       ((referencedName = ((JSReferenceExpression)functionExpressionName).getReferencedName()) == null
                                                       || referencedName.length() == 0 || !Character.isUpperCase(referencedName.charAt(0)));
                // For ns.helper = function(){}, the qualifier becomes ns. For ns.Helper it stays
                // ns.Helper.
                if (privateInterfaceMember) {
                  qualifyingExpression = functionExpressionNameQualifier;
                }
              }
            }
          }
          // For every other assignment shape, the qualifier is whatever was set above: the
          // left-hand expression, or null when the left operand is not a definition.
          break;
        }
        else if (parentContainerParent instanceof JSProperty) {
          // A function used as a property value makes the property the container. The owner is
          // then sought from the object literal around it.
          parentContainer = (JSProperty)parentContainerParent;
          proceedFromProperty(parentContainerParent.getParent());
          break;
        }
        else if (parentContainerParent instanceof JSNewExpression) {
          // For new function(){}, the instance owner is the variable or assignment target
          // receiving it. A nearer argument list stops the search and sets nothing.
          JSElement element = PsiTreeUtil.getParentOfType(
            parentContainerParent, JSVariable.class, JSAssignmentExpression.class, JSArgumentList.class
          );
          if (element instanceof JSVariable) {
            qualifyingExpression = element;
          }
          else if (element instanceof JSAssignmentExpression) {
            final JSExpression operand = ((JSAssignmentExpression)element).getLOperand();
            if (operand instanceof JSDefinitionExpression) {
              qualifyingExpression = ((JSDefinitionExpression)operand).getExpression();
            }
          }
          break;
        }
        else if (parentContainerParent instanceof JSReferenceExpression) {
          // Covers fn.apply(x) and fn.bind(this). When neither pattern matches, the climb
          // continues from the outer function.
          if (processRefExpr((JSReferenceExpression)parentContainerParent)) break;
          parentContainer = (JSNamedElement)PsiTreeUtil.getParentOfType(parentContainerParent, JSFunction.class);
        }
        else if (parentContainerParent instanceof JSParenthesizedExpression) {
          // For (function(){}).apply(...), the reference lies beyond the parentheses. The loop
          // ends whether or not processRefExpr matched.
          PsiElement parentContainerGrandParent = JSPsiImplUtils.getNonParenthesizeParent(parentContainerParent);
          if (parentContainerGrandParent instanceof JSReferenceExpression) {
            processRefExpr((JSReferenceExpression)parentContainerGrandParent);
          }
          break;
        }
        else if (parentContainerParent instanceof JSLocalVariable) {
          // A function expression held directly in a local variable gets a qualifier only when
          // JSSymbolUtil finds a reference for that name; otherwise the qualifier stays as it was.
          JSReferenceExpression expression = JSSymbolUtil.checkAnonymousCallForClassExtension(
            ((JSLocalVariable)parentContainerParent).getName(),
            (JSLocalVariable)parentContainerParent
          );
          if (expression != null) {
            qualifyingExpression = expression;
          }
          break;
        }
        else if (parentContainer.getName() == null) {
          parentContainer = (JSNamedElement)PsiTreeUtil.getParentOfType(parentContainerParent, JSFunction.class);
        }
        else {
          // A named function expression in any other position stays as the container.
          break;
        }
      }
    }
    else if (parentContainer == null) {
      // Outside any function or class, the owner comes from an enclosing object literal, or from
      // the first variable of a var statement.
      final JSObjectLiteralExpression objectLiteral = PsiTreeUtil.getParentOfType(context, JSObjectLiteralExpression.class);
      if (objectLiteral != null) {
        proceedFromProperty(objectLiteral);
      } else if (context instanceof JSVarStatement) {
        JSVariable[] vars = ((JSVarStatement)context).getVariables();
        if (vars.length != 0) {
          proceedFromProperty(vars[0]);
        }
      }
    }

    // For a reference qualifier, X.prototype reduces to X. Otherwise the reference is replaced by
    // the source of its local type when one is found.
    if (qualifyingExpression instanceof JSReferenceExpression) {
      JSReferenceExpression qualifyingReferenceExpression = (JSReferenceExpression)qualifyingExpression;
      String functionExpressionNameQualifierText = qualifyingReferenceExpression.getReferencedName();
      if ("prototype".equals(functionExpressionNameQualifierText)) {
        qualifyingExpression = qualifyingReferenceExpression.getQualifier();
      }
      else {
        JSType type = JSSymbolUtil.evaluateTypeLocally(qualifyingReferenceExpression);
        if (type != null) {
          PsiElement sourceElement = type.getSource().getSourceElement();
          if (sourceElement instanceof JSElement) {
            qualifyingExpression = (JSElement) sourceElement;
          }
        } else {
          qualifyingExpression = qualifyingReferenceExpression;
        }

        // An explicit export reference discards the qualifier and container, so the answer becomes
        // "exports" unless a forced type is found later.
        if (qualifyingExpression instanceof JSReferenceExpression &&
            JSSymbolUtil.isExplicitExportReference((JSReferenceExpression) qualifyingExpression)) {
          qualifyingExpression = null;
          parentContainer = null;
          typeName = "exports";
        }
      }
    }

    // At top level the file stands in for the container's parent. A file may map to a class
    // through its XML context, and a class parent becomes the container, so its methods are
    // qualified by the class.
    PsiElement parentContainerParent = parentContainer != null ? parentContainer.getParent() : context.getContainingFile();
    if (parentContainerParent instanceof JSFile) {
      parentContainerParent = JSResolveUtil.getClassReferenceForXmlFromContext(parentContainerParent);
    }

    if (parentContainerParent instanceof JSClass) {
      parentContainer = (JSClass)parentContainerParent;
    }

    // In ActionScript, a function container yields "*" unless a JSDoc context type is found below.
    if (parentContainer instanceof JSFunction && DialectDetector.isActionScript(parentContainer)) {
      parentContainer = null;
      qualifyingExpression = null;
      typeName = "*";
    }

    // The remaining JSDoc lookups run in order: context, container, qualifier.
    if (forcedContextType == null) {
      forcedContextType = JSDocumentationUtils.findContextType(context);
    }
    if (forcedContextType == null) {
      forcedContextType = JSDocumentationUtils.findContextType(parentContainer);
    }
    if (forcedContextType == null) {
      forcedContextType = JSDocumentationUtils.findContextType(qualifyingExpression);
    }
  }

  /**
   * Matches fn.apply(obj) with exactly one reference argument, making obj the qualifier, and
   * fn.bind(this), which resolves the context of that this and overwrites the fields. Returns true
   * only in these two cases.
   */
  private boolean processRefExpr(JSReferenceExpression parentContainerGrandParent) {
    PsiElement parentContainerGrandSecondParent = parentContainerGrandParent.getParent();
    String referencedName = null;
    // referencedName is assigned only when the parent is a call, so the bind branch below is
    // reached only for calls.
    if (parentContainerGrandSecondParent instanceof JSCallExpression &&
        "apply".equals(referencedName = parentContainerGrandParent.getReferencedName())) {
      final JSArgumentList argumentList = ((JSCallExpression)parentContainerGrandSecondParent).getArgumentList();
      if (argumentList != null) {
        JSExpression[] args = argumentList.getArguments();
        // fn.apply(obj, args), with two arguments, does not match.
        if (args.length == 1 && args[0] instanceof JSReferenceExpression) {
          qualifyingExpression = args[0];
          return true;
        }
      }

    } else if ("bind".equals(referencedName)) {
      final JSArgumentList argumentList = ((JSCallExpression)parentContainerGrandSecondParent).getArgumentList();
      if (argumentList != null) {
        JSExpression[] args = argumentList.getArguments();
        if (args.length == 1 && args[0] instanceof JSThisExpression) {
          resolveContext(args[0]);
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Framework indexing handlers are asked first, and the first non-null context type ends the
   * method. Otherwise the nearest variable, assignment or argument list, the element itself
   * included, decides the qualifier.
   */
  private void proceedFromProperty(PsiElement parentContainerParent) {
    if (parentContainerParent instanceof JSObjectLiteralExpression) {
      for (FrameworkIndexingHandler handler : Extensions.getExtensions(FrameworkIndexingHandler.EP_NAME)) {
        if ((forcedContextType = handler.resolveContextFromProperty((JSObjectLiteralExpression)parentContainerParent)) != null) {
          return;
        }
      }
    }

    final JSElement element = PsiTreeUtil.getNonStrictParentOfType(
      parentContainerParent, JSVariable.class, JSAssignmentExpression.class,
      JSArgumentList.class
    );
    if (element instanceof JSVariable) {
      qualifyingExpression = element;
    }
    else if (element instanceof JSAssignmentExpression) {
      final JSExpression loperand = ((JSAssignmentExpression)element).getLOperand();
      if (loperand != null) {
        qualifyingExpression = ((JSDefinitionExpression)loperand).getExpression();
      }
    } else if (element instanceof JSArgumentList) {
      // For an object literal passed as a call argument, the qualifier comes from JSSymbolUtil.
      qualifyingExpression = JSSymbolUtil.findQualifyingExpressionFromArgumentList((JSArgumentList)element);
    }
  }

  /**
   * Returns null when no qualifier string exists. The type counts as explicitly declared when a
   * forced type exists or the container carries a constructor, class, memberOf, name or this JSDoc
   * tag.
   */
  @Nullable
  public JSType getQualifierAsJSType(final PsiElement scope) {
    final String typeString = getQualifierAsString();
    if (typeString == null) return null;
    final JSDocumentationProcessor.MetaDocType[] classMarkers = {
      JSDocumentationProcessor.MetaDocType.CONSTRUCTOR, JSDocumentationProcessor.MetaDocType.CLASS,
      JSDocumentationProcessor.MetaDocType.MEMBER_OF, JSDocumentationProcessor.MetaDocType.NAME,
      JSDocumentationProcessor.MetaDocType.THIS
    };
    boolean explicitlyDeclared = forcedContextType != null || JSDocumentationUtils.hasJSDocTag(parentContainer, classMarkers);
    final JSTypeSource source = JSTypeSourceFactory.createTypeSource(scope, explicitlyDeclared);
    return JSTypeUtils.createType(typeString, source);
  }

  @Nullable
  public String getQualifierAsString() {
    String qualifierAsString;
    qualifierAsString = getOriginalQualifierAsString();
    return normalizeQualifier(qualifierAsString);
  }

  /**
   * Only the exact string "Document" changes, becoming "document". Null and every other value pass
   * through unchanged.
   */
  private static String normalizeQualifier(String qualifierAsString) {
    if ("Document".equals(qualifierAsString)) {
      qualifierAsString = StringUtil.decapitalize(qualifierAsString);
    }
    return qualifierAsString;
  }

  /**
   * Priority order: forced type, then a literal's unquoted text, then a reference's local type
   * text or raw text, then a named element's name, then the container's qualified name, then
   * typeName.
   */
  private String getOriginalQualifierAsString() {

    if (forcedContextType != null) {
      return  forcedContextType;
    }
    if (qualifyingExpression instanceof JSLiteralExpression) {
      return StringUtil.stripQuotesAroundValue(qualifyingExpression.getText());
    }

    if (qualifyingExpression instanceof JSReferenceExpression) {
      // When local-variable replacement yields a type, its simple text is used; otherwise the
      // reference's source text is used.
      final JSType type = JSSymbolUtil.replaceLocalVars((JSReferenceExpression)qualifyingExpression);
      if (type != null) {
        return type.getTypeText(JSType.TypeTextFormat.SIMPLE);
      }
      else {
        return qualifyingExpression.getText();
      }
    }

    if (qualifyingExpression instanceof JSNamedElement) {
      return qualifyingExpression.getName();
    }

    if (parentContainer instanceof JSQualifiedNamedElement) {
      final JSFunction outer = PsiTreeUtil.getParentOfType(parentContainer, JSFunction.class);
      String name = ((JSQualifiedNamedElement) parentContainer).getQualifiedName();
      if (outer != null && name != null) {
        // A container nested in a function is prefixed with the qualifier of its own context. For
        // example, outer qualifier "A" and name "b" give "A.b".
        String parentQualifier = new ContextResolver(parentContainer).getOriginalQualifierAsString();
        if (parentQualifier != null) name = parentQualifier + "." + name;
      }
      if (name != null) return name;
    }

    return typeName;
  }

  /**
   * A named element gives its name. X.prototype gives the text of X. Anything else gives its text
   * with surrounding quotes removed, so 'Document' becomes "document".
   */
  public static String getQualifierOfExprAsString(@NotNull JSElement expr) {
    if (expr instanceof JSNamedElement) return expr.getName();
    if (expr instanceof JSReferenceExpression &&
        "prototype".equals(((JSReferenceExpression)expr).getReferencedName())) {
      JSExpression qualifier = ((JSReferenceExpression)expr).getQualifier();
      if (qualifier != null) expr = qualifier;
    }
    return normalizeQualifier(StringUtil.stripQuotesAroundValue(expr.getText()));
  }

  /**
   * A PSI function answers from its own constructor flag. An index proxy needs a function symbol
   * type with the Constructor property. Null and all other elements give false.
   */
  public static boolean isDefinitivelyConstructor(@Nullable final PsiElement resolve) {
    if (resolve instanceof JSFunction) {
      return ((JSFunction)resolve).isConstructor();
    } else if (resolve instanceof JSNamedElementProxy) {
      final JSNamedElementIndexItem indexItem = ((JSNamedElementProxy)resolve).getIndexItem();
      return BaseJSSymbolProcessor.isFunctionSymbol(indexItem.getType()) &&
             indexItem.hasProperty(JSNamedElementIndexItem.Property.Constructor);
    }
    return false;
  }
}
