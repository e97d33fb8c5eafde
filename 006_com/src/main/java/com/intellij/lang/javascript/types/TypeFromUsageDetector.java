/*
 * Infers a type name as a string for a variable or a function. For a variable it takes the
 * initializer's type and shortens it against that type's source scope. For a function it visits
 * the return statements of the first body element, ignoring nested functions, evaluates each
 * returned expression and resolves each distinct type to a class. It then picks "void", a single
 * name, "*" or a common ancestor from calcCommonType, which walks class hierarchies through
 * processNontrivialAncestors.
 */
package com.intellij.lang.javascript.types;

import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSRecursiveElementVisitor;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.JSTypeEvaluator;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.Processor;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class TypeFromUsageDetector {

  /**
   * Returns null for any other element, for a variable without an initializer and for a function
   * with an empty body.
   */
  @Nullable
  public static String detectTypeFromUsage(PsiElement parent,final PsiFile containingFile) {
    if (parent instanceof JSVariable) {
      JSExpression expression = ((JSVariable) parent).getInitializer();
      if (expression != null) {
        JSType type = JSResolveUtil.getExpressionJSType(expression);
        // An initializer whose type cannot be evaluated gives null.
        return type != null ? JSResolveUtil.getShortenedType(type.getTypeText(),type.getSource().getScope()):null;
      }
    } else if (parent instanceof JSFunction) {
      final JSFunction function = (JSFunction)parent;

      final JSSourceElement[] body = function.getBody();

      if (body.length > 0) {
        // Distinct presentable type texts, so each distinct returned type is resolved only once.
        final THashSet<String> usedTypes = new THashSet<String>();
        final List<JSClass> classesList = new ArrayList<JSClass>();
        // Flags held in Refs so the anonymous visitor can set them; null means unset, and they are
        // only ever set to true.
        final Ref<Boolean> hasUnresolvedTypes = new Ref<Boolean>();
        final Ref<Boolean> hasValuelessReturns = new Ref<Boolean>();
        
        // Only the first body element is searched for return statements.
        JSSourceElement leaveRoot = body[0];
        leaveRoot.acceptChildren(new JSRecursiveElementVisitor() {
          public void visitJSReturnStatement(JSReturnStatement node) {
            // collect return types and find most common ancestor of them
            super.visitJSReturnStatement(node);

            final JSExpression expression = node.getExpression();
            if (expression != null) {
              final JSType jsType = JSTypeEvaluator.forceEvaluateType(parent, expression, containingFile);

              // add returns false for a repeated type text, so duplicates neither resolve again
              // nor add a second class.
              if (jsType != null && usedTypes.add(jsType.getTypeText(JSType.TypeTextFormat.PRESENTABLE))) {
                final PsiElement psiElement = JSResolveUtil.findType(jsType.getTypeText(), parent, true);
                if (psiElement instanceof JSClass) {
                  classesList.add((JSClass)psiElement);
                } else {
                  // Any type that does not resolve to a class marks the result as not purely
                  // class-based.
                  hasUnresolvedTypes.set(true);
                }
              }
            } else {
              // A bare "return;" is recorded, which later rules out a single class name.
              hasValuelessReturns.set(true);
            }
          }

          // returns of nested functions are not collected
          public void visitJSFunctionExpression(JSFunctionExpression node) {
          }

          public void visitJSFunctionDeclaration(JSFunction node) {
          }
        });

        final String type;
        // With no returned class and nothing unresolved, as for no returns or only bare returns,
        // the result is "void".
        if (classesList.size() == 0 && hasUnresolvedTypes.get() == null) type = "void";
        else if (classesList.size()==0 || hasUnresolvedTypes.get() != null || hasValuelessReturns.get() != null) {
          // If there is exactly one distinct type text and it failed to resolve, that text is used
          // as is; any other mix gives "*".
          if (hasUnresolvedTypes.get() != null && usedTypes.size() == 1) {
            type = usedTypes.iterator().next();
          } else {
            type = "*";
          }
        } else if (classesList.size() == 1) {
          // Exactly one class with no bare returns gives its qualified name.
          type = classesList.get(0).getQualifiedName();
        } else {
          // Several classes are reduced to their nearest shared ancestor.
          type = calcCommonType(classesList);
        }

        return type;
      }
    }
    return null;
  }

  /**
   * Folds the classes into one candidate name. The first class's name is the candidate, and it and
   * its non-Object ancestors fill the set. For each later class, the first ancestor found in the
   * set becomes the new candidate. Example: A and B both extend C gives candidate A and set {A,
   * C}; B is not in the set but C is, so the result is C.
   */
  public static String calcCommonType(List<JSClass> aClasses) {
    if (aClasses.size() == 0) return "*";

    final Ref<String> typeRef = new Ref<String>(aClasses.get(0).getQualifiedName());
    final Set<String> descendantClasses = new THashSet<String>();
    processNontrivialAncestors(aClasses.get(0), new Processor<JSClass>() {
      public boolean process(JSClass jsClass) {
        descendantClasses.add(jsClass.getQualifiedName());
        return true;
      }
    }, new THashSet<JSClass>());

    for(JSClass clazz:aClasses.subList(1,aClasses.size())) {
      // A class equal to the current candidate cannot narrow it.
      if (typeRef.get().equals(clazz.getQualifiedName())) {
        continue;
      }

      Set<JSClass> visitedClasses = new THashSet<JSClass>();
      boolean res = processNontrivialAncestors(clazz, new Processor<JSClass>() {
        public boolean process(JSClass jsClass) {
          final String qName = jsClass.getQualifiedName();
          if (descendantClasses.contains(qName)) {
            typeRef.set(qName);
            // The set is rebuilt from the new candidate's ancestors, so later classes must meet at
            // or above it.
            descendantClasses.clear();
            processNontrivialAncestors(jsClass, new Processor<JSClass>() {
              public boolean process(JSClass ancestor) {
                descendantClasses.add(ancestor.getQualifiedName());
                return true;
              }
            }, new THashSet<JSClass>());
            return false;
          }
          return true;
        }
      }, visitedClasses);
      // The walk ran to the end without reaching any candidate ancestor, so there is no common
      // type.
      if (res) {
        typeRef.set("*");
        break;
      }
    }
    return typeRef.get();
  }

  /**
   * Depth-first walk over a class, its supers and its implemented interfaces. It returns false as
   * soon as the processor asks to stop or the start class was already visited, and true when the
   * whole walk completes.
   */
  private static boolean processNontrivialAncestors(JSClass aClass, Processor<JSClass> processor, Set<JSClass> visited) {
    if (!visited.add(aClass)) return false;
    if (!processor.process(aClass)) return false;
    for(JSClass superClazz:aClass.getSupers()) {
      // Scanning stops at a class named Object, so Object is never collected and anything listed
      // after it is skipped.
      if ("Object".equals(superClazz.getQualifiedName())) break;
      if (visited.contains(superClazz)) continue;
      if (!processor.process(superClazz)) return false;
      if (!processNontrivialAncestors(superClazz, processor, visited)) return false;
    }
    for(JSClass superClazz:aClass.getImplementedInterfaces()) {
      if ("Object".equals(superClazz.getQualifiedName())) break;
      if (visited.contains(superClazz)) continue;
      if (!processor.process(superClazz)) return false;
      if (!processNontrivialAncestors(superClazz, processor, visited)) return false;
    }
    return true;
  }
}
