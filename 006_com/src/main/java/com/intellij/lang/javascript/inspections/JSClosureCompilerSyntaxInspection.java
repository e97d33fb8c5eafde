/*
 * Checks JavaScript code against Closure-style JSDoc rules and reports problems through the shared
 * ProblemsHolder. For each doc comment, the visitor checks every @implements tag, which must name
 * an interface, and notes @extends. It checks that the type text of other tags parses. When the
 * comment belongs to a named class, it walks the type hierarchy to report cyclic inheritance and
 * to sort ancestors into interfaces and classes. processNonimplementedMethods then scans all
 * indexed symbols to report interface instance methods that no class in the hierarchy defines. The
 * visitor also flags `new` applied to an interface and any parameter that follows a rest
 * parameter.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.documentation.JSDocumentationProcessor;
import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.index.JSNamedElementIndexItem;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.index.JSNamespace;
import com.intellij.lang.javascript.index.JSSymbolUtil;
import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.index.JavaScriptIndex;
import com.intellij.lang.javascript.index.JavaScriptSymbolProcessor;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.jsdoc.JSDocComment;
import com.intellij.lang.javascript.psi.jsdoc.JSDocTag;
import com.intellij.lang.javascript.psi.jsdoc.JSDocTagValue;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor;
import com.intellij.lang.javascript.psi.types.JSGenericTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeParser;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.lang.javascript.validation.fixes.ImplementJSDocMethodsFix;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.containers.OrderedSet;

import gnu.trove.THashMap;
import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class JSClosureCompilerSyntaxInspection extends JSInspection {
  @NotNull
  @Override
  public String getDisplayName() {
    return JSBundle.message("js.closure.compiler.syntax.inspection.name");
  }

  @NotNull
  @Override
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WARNING;
  }

  @NotNull
  protected PsiElementVisitor createVisitor(final ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor() {
      @Override
      public void visitJSDocComment(JSDocComment docComment) {
        // Comments outside the plain JavaScript dialect are skipped entirely.
        if (!DialectDetector.isJavaScript(docComment)) return;

        // May be null; every problem reported on it then falls back to the comment itself.
        final PsiElement errorElement = JSDocumentationUtils.findAttachedElementFromComment(docComment);
        // Names from @implements tags already confirmed as interfaces, so the hierarchy walk below
        // can classify them without another index lookup.
        final Set<String> commentInterfaces = new THashSet<String>();
        boolean hasImplements = false;
        boolean hasExtends    = false;

        for (JSDocTag tag : docComment.getTags()) {
          final JSDocumentationUtils.DocTag docTag = JSDocumentationUtils.getDocTag(tag.getText());

          // Tags that getDocTag does not recognise are ignored.
          if (docTag == null) {
            continue;
          }

          if (docTag.type == JSDocumentationProcessor.MetaDocType.IMPLEMENTS) {
            hasImplements = true;
            final JSDocTagValue tagValue = tag.getValue();
            // An @implements tag without a value still sets hasImplements but is neither checked
            // nor recorded.
            if (tagValue != null) {

              JSType type = JSTypeUtils.createType(docTag.matchName, JSTypeSource.EMPTY);
              // A generic type is reduced to its base type before the interface test, while the
              // full matchName text is what gets recorded.
              if (type instanceof JSGenericTypeImpl) type = ((JSGenericTypeImpl)type).getType();
              // Only a plain named type whose simple text resolves to an interface is accepted;
              // any other type is reported on the tag value.
              if (type instanceof JSTypeImpl && JSSymbolUtil.isInterface(type.getTypeText(JSType.TypeTextFormat.SIMPLE), docComment)) {
                commentInterfaces.add(docTag.matchName);
              } else {
                holder.registerProblem(
                  tagValue,
                  JSBundle.message("js.closure.compiler.syntax.implements.not.interface", docTag.matchName)
                );
              }
            }
          } else if (docTag.type == JSDocumentationProcessor.MetaDocType.EXTENDS) {
            // @extends is only recorded here and never reaches checkTypeInDocTag.
            hasExtends = true;
          } else {
            checkTypeInDocTag(tag, docTag);
          }
        }

        final String className = JSDocumentationUtils.findNameOfClassAppliedTo(docComment);

        // The hierarchy checks run only for a comment attached to a named class with at least one
        // @implements or @extends tag.
        if (className != null && (hasImplements || hasExtends)) {
          // An ordered set, so that each interface keeps a stable index which
          // processNonimplementedMethods uses to name the interface in its messages.
          final OrderedSet<String> implementedInterfaces = new OrderedSet<String>();
          final Set<String> classesInHierarchy = new THashSet<String>();
          // The class itself is seeded in, so its own methods count as implementations.
          classesInHierarchy.add(className);

          JSTypeEvaluateManager.iterateTypeHierarchy(docComment, Collections.singleton(className), false, new JSTypeEvaluateManager.NamespaceProcessor() {
            @Override
            public boolean process(String serializedType, VirtualFile file) {
              final String qName = JSTypeUtils.getTypeMatchingNamespace(serializedType);
              // Reaching the starting class again while walking its ancestors means it inherits
              // from itself, and this is reported as a cycle.
              if (className.equals(qName)) {
                holder.registerProblem(
                  errorElement != null ? errorElement : docComment,
                  JSBundle.message("js.closure.compiler.syntax.cyclic.inheritance", className)
                );
              } else if (commentInterfaces.contains(qName) || JSSymbolUtil.isInterface(qName, docComment)) {
                // Ancestors named by this comment's @implements tags or resolved as interfaces are
                // requirements; every other ancestor is treated as a class whose methods satisfy
                // them.
                implementedInterfaces.add(qName);
              } else {
                classesInHierarchy.add(qName);
              }
              // Returning true keeps the walk going after a cycle is found.
              return true;
            }
          });

          // An interface that declares @implements is not required to provide methods, so only
          // non-interfaces are checked.
          if (hasImplements && !JSSymbolUtil.isInterface(className, docComment)) {
            processNonimplementedMethods(
              className,
              errorElement != null ? errorElement : docComment,
              implementedInterfaces,
              classesInHierarchy,
              holder);
          }
        }
      }

      // Chooses where the type text lives: matchName for type-like tags, matchValue for @param and
      // @property, and null for any other tag, which leaves it unchecked.
      private void checkTypeInDocTag(@NotNull JSDocTag psiTag, JSDocumentationUtils.DocTag tag) {
        final String type = tag.type == JSDocumentationProcessor.MetaDocType.TYPE || tag.type == JSDocumentationProcessor.MetaDocType.ENUM ||
                            tag.type == JSDocumentationProcessor.MetaDocType.TYPEDEF || tag.type == JSDocumentationProcessor.MetaDocType.EXTENDS ||
                            tag.type == JSDocumentationProcessor.MetaDocType.IMPLEMENTS || tag.type == JSDocumentationProcessor.MetaDocType.RETURN ||
                            tag.type == JSDocumentationProcessor.MetaDocType.THIS || tag.type == JSDocumentationProcessor.MetaDocType.LENDS ||
                            tag.type == JSDocumentationProcessor.MetaDocType.MIXIN || tag.type == JSDocumentationProcessor.MetaDocType.MIXES ||
                            tag.type == JSDocumentationProcessor.MetaDocType.THROWS ?
                            tag.matchName:
                            tag.type == JSDocumentationProcessor.MetaDocType.PARAMETER || tag.type == JSDocumentationProcessor.MetaDocType.PROPERTY
                            ? tag.matchValue: null;

        final JSDocTagValue value = psiTag.getValue();

        if (value != null && type != null) {
          // Type text that is only whitespace is reported as an empty type and is not parsed.
          if (type.trim().isEmpty()) {
            holder.registerProblem(value, JSBundle.message("js.closure.compiler.syntax.empty.type"));
          } else {
            // @param text goes through parseParameterType and other tags through parse; a null
            // result from either marks the text as invalid.
            final boolean parsedCorrectly =
              tag.type == JSDocumentationProcessor.MetaDocType.PARAMETER ?
              new JSTypeParser(type, JSTypeSource.EMPTY).parseParameterType() != null :
              new JSTypeParser(type, JSTypeSource.EMPTY).parse() != null;

            if (!parsedCorrectly) {
              holder.registerProblem(value, JSBundle.message("js.closure.compiler.syntax.invalid.type"));
            }
          }
        }
      }

      @Override
      public void visitJSNewExpression(JSNewExpression node) {
        // Calling super first keeps the default visiting before the dialect check.
        super.visitJSNewExpression(node);

        if (!DialectDetector.isJavaScript(node)) return;

        final JSExpression expression = node.getMethodExpression();

        // Only a plain reference callee is checked, by its source text, so for `new ns.Foo()` the
        // text "ns.Foo" is looked up as an interface.
        if (expression instanceof JSReferenceExpression &&
            JSSymbolUtil.isInterface(expression.getText(), expression)
          ) {
            holder.registerProblem(expression, JSBundle.message("javascript.interface.can.not.be.instantiated.message"));
        }
      }

      @Override
      public void visitJSParameterList(JSParameterList node) {
        // The dialect comes from the containing file; an unknown dialect also skips the check.
        final DialectOptionHolder dialect = DialectDetector.dialectOfFile(node.getContainingFile());

        if (dialect == null || !dialect.isJavaScript()) return;

        // Every parameter after the first rest parameter is reported on its own, so for (a, ...b,
        // c, d) both c and d are flagged.
        boolean foundRest = false;

        for(JSParameter parameter:node.getParameters()) {
          if (parameter.isRest()) {
            foundRest = true;
          } else if (foundRest) {
            holder.registerProblem(
              parameter,
              JSBundle.message("javascript.validation.message.parameter.is.not.allowed.after.rest.parameter")
            );
          }

        }
      }
    };
  }

  /**
   * Reports each instance method of the given interfaces that no class in classesInHierarchy
   * defines. A single index scan fills methodsToImplement and implementedMethods, and their
   * difference is reported on errorElement.
   */
  private static void processNonimplementedMethods(final String cls,
                                                   @NotNull final PsiElement errorElement,
                                                   final OrderedSet<String> implementedInterfaces,
                                                   final Set<String> classesInHierarchy,
                                                   final ProblemsHolder holder) {
    // Each interface name is split into components at the same index it has in
    // implementedInterfaces.
    final List<String>[] nameComponents = new List[implementedInterfaces.size()];

    for(int i = 0; i < implementedInterfaces.size(); ++i) {
      final String anInterface = implementedInterfaces.get(i);

      nameComponents[i] = new ArrayList<String>(3);
      BaseJSSymbolProcessor.addIndexListFromQName(anInterface, nameComponents[i]);
    }

    final PsiFile file = errorElement.getContainingFile();
    // Maps a method name to the index of an interface declaring it; if several interfaces declare
    // the name, the last match found overwrites the earlier ones.
    final THashMap<String,Integer> methodsToImplement = new THashMap<String, Integer>();
    final ArrayList<String> implementedMethods   = new ArrayList<String>(3);

    final JavaScriptSymbolProcessor processor = new JavaScriptSymbolProcessor.DefaultSymbolProcessor() {
      @Override
      public boolean processFunction(JSNamespace namespace,  String name, JSNamedElement function) {
        // Static functions are neither requirements nor implementations.
        if (((JSNamedElementProxy)function).getIndexItem().hasProperty(JSNamedElementIndexItem.Property.Static)) return true;
        JSNamespace currentNs = namespace;

        // A function in a hierarchy class counts as implemented whether or not it is an instance
        // member.
        if (classesInHierarchy.contains(currentNs.getQualifiedName())) {
          implementedMethods.add(name);
          return true;
        }

        // Only instance functions can be interface requirements.
        if (!((JSNamedElementProxy)function).getIndexItem().hasProperty(JSNamedElementIndexItem.Property.Instance)) return true;

        for (int j = 0; j < nameComponents.length; ++j) {
          final List<String> myNameComponents = nameComponents[j];
          boolean completeMatch = true;
          currentNs = namespace;

          // Compares components from last to first with the namespace and its successive parents;
          // a mismatch, or a null parent after a match, fails the match.
          for(int i = myNameComponents.size() - 1; i >= 0; --i) {
            if (!myNameComponents.get(i).equals(currentNs.getName()) || (currentNs = currentNs.getParent()) == null) {
              completeMatch = false;
              break;
            }
          }

          // Requiring that currentNs moved rules out a match from an empty component list.
          if (completeMatch && currentNs != namespace) {
            methodsToImplement.put(name, j);
          }
        }
        return true;
      }

      @Override
      protected boolean process(PsiElement namedElement, JSNamespace namespace) {
        // Non-function symbols are ignored, but the scan continues.
        return true;
      }

      @Override
      public PsiFile getBaseFile() {
        return file;
      }

      @Override
      public String getRequiredName() {
        return null;
      }
    };

    // Drives processFunction over every indexed symbol; both collections are complete only after
    // this returns.
    JavaScriptIndex.getInstance(errorElement.getProject()).processAllSymbols(processor);

    List<String> notImplemented = new ArrayList<String>(3);

    // The resulting order follows THashMap iteration, not declaration order.
    for(String methodToImplement:methodsToImplement.keySet()) {
      if (!implementedMethods.contains(methodToImplement)) {
        notImplemented.add(methodToImplement);
      }
    }

    if (!notImplemented.isEmpty()) {
      // The fix needs an enclosing source element, counting errorElement itself; without one,
      // missing methods are not reported at all.
      final JSSourceElement parent = PsiTreeUtil.getParentOfType(errorElement, JSSourceElement.class, false);

      if (parent != null) {
        final THashSet<String> notImplementedNames = new THashSet<String>();

        for(int i = 0; i < notImplemented.size(); ++i) {
          String notImplementedName = notImplemented.get(i);
          notImplementedNames.add(notImplementedName);
          final String message = JSBundle.message(
            "javascript.validation.message.interface.method.not.implemented",
            notImplementedName,
            implementedInterfaces.get(methodsToImplement.get(notImplemented.get(i)))
          );
          // Only the last problem carries the fix; by then notImplementedNames holds every missing
          // name, so one fix covers them all.
          final LocalQuickFix[] fix = (i == notImplemented.size() - 1)
                                      ? new LocalQuickFix[] {new ImplementJSDocMethodsFix(parent, cls, notImplementedNames)}
                                      :LocalQuickFix.EMPTY_ARRAY;

          holder.registerProblem(
            errorElement,
            message,
            fix
          );
        }
      }
    }
  }
}
