/*
 * Resolves a type name, possibly dotted, as written at a source element to a qualified name plus
 * the search scope in which to look that name up. The first name part is searched among the
 * declarations of each enclosing module or file, moving outward. An import found there is followed
 * to its module or referenced element. An export assignment restarts resolution from the exported
 * value, with a set of visited files ending cycles. Failing that, the name is tried as a class
 * inside each prefix of the enclosing module's name, and is otherwise returned unchanged with the
 * source's scope.
 */
package com.intellij.lang.javascript.ecmascript6;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptExportAssignment;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptImportStatement;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.JSTypeResolveResult;
import com.intellij.lang.javascript.psi.resolve.ResolveResultSink;
import com.intellij.lang.javascript.psi.resolve.SinkResolveProcessor;
import com.intellij.lang.typescript.psi.TypeScriptPsiUtil;
import com.intellij.lang.typescript.resolve.TypeScriptClassResolver;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveState;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.QualifiedName;

import gnu.trove.THashSet;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptTypeNameResolver {

  @Nullable
  public static JSTypeResolveResult resolveTypeName(final String type, @NotNull final PsiElement source) {
    // Starts with no visited-file set; the set is created the first time an export assignment is
    // followed.
    return resolveTypeName(type, source, null);
  }

  @Nullable
  private static JSTypeResolveResult resolveTypeName(String type, @NotNull final PsiElement source, @Nullable Set<VirtualFile> visitedFiles) {
    if (type == null) return null;
    QualifiedName qualifiedName = QualifiedName.fromDottedString(type);
    // Only the first component is resolved and the rest is reattached: "A.B.C" gives first part
    // "A" and suffix ".B.C", while "A" gives an empty suffix.
    final String resolvedTypeNameSuffix = qualifiedName.getComponentCount() > 1 ? ("." + qualifiedName.removeHead(1).join(".")) : "";
    String firstNamePart = qualifiedName.getFirstComponent();
    assert firstNamePart != null;

    PsiElement context = PsiTreeUtil.getParentOfType(source, TypeScriptModule.class, PsiFile.class);
    final Project project = source.getProject();

    // The processor matches only the first name part, in type position, and does not walk class
    // hierarchies.
    SinkResolveProcessor<?> processor = new SinkResolveProcessor<>(firstNamePart, new ResolveResultSink(null, firstNamePart));
    processor.setLocalResolve(true);
    processor.setTypeContext(true);
    processor.setToProcessHierarchy(false);

    // search for imports
    while (context != null) {
      // Only declarations of the current context are processed here; the processor's result is
      // checked after each context before moving outward.
      context.processDeclarations(processor, ResolveState.initial(), context, source);
      PsiElement result = processor.getResult();

      String typeName = null;
      GlobalSearchScope scope = null;
      if (result instanceof TypeScriptImportStatement) {
        final JSExpression referenceExpression = ((TypeScriptImportStatement)result).findReferenceExpression();
        if (referenceExpression instanceof JSLiteralExpression) {
          // resolve to the module expected
          final PsiReference[] references = referenceExpression.getReferences();
          if (references.length > 0) {
            // The last reference on the module literal is taken as the one that points at the
            // module itself.
            final PsiElement resolve = references[references.length - 1].resolve();
            if (resolve != null) {
              // A target that is not a TypeScriptModule, such as a file, yields an empty name, so
              // the suffix alone becomes the type name.
              typeName = resolve instanceof TypeScriptModule ? ((TypeScriptModule)resolve).getQualifiedName() : "";
              final TypeScriptExportAssignment exportAssignment = TypeScriptPsiUtil.findExportAssignment(resolve);
              if (exportAssignment != null) {
                final VirtualFile currentFile = resolve.getContainingFile().getVirtualFile();
                if (visitedFiles == null) {
                  visitedFiles = new THashSet<>();
                }
                else if (visitedFiles.contains(currentFile)) {
                  // Reaching an already visited file means export assignments form a cycle, so the
                  // import search stops and the module-class fallback below runs.
                  break;
                }
                visitedFiles.add(currentFile);
                // For "M.T", where M's module exports "Foo", resolution restarts for "Foo.T" from
                // the export assignment element.
                return resolveTypeName(exportAssignment.getExportedValue() + resolvedTypeNameSuffix, exportAssignment,visitedFiles);
              }
              PsiFile psiFile = resolve.getContainingFile();
              final VirtualFile file = psiFile.getVirtualFile();
              if (file != null) {
                scope = GlobalSearchScope.fileScope(project, file);
              }
            }
          }
          if (typeName == null) {
            // When the literal did not resolve, its own text is used as the name, with single
            // quotes turned into double quotes.
            typeName = TypeScriptUtil.unifyModuleName(referenceExpression.getText());
          }
        }
        else if (referenceExpression instanceof JSReferenceExpression) {
          final PsiElement resolved = ((JSReferenceExpression)referenceExpression).resolve();
          if (resolved instanceof JSQualifiedNamedElement) {
            typeName = ((JSQualifiedNamedElement)resolved).getQualifiedName();
            final VirtualFile file = resolved.getContainingFile().getVirtualFile();
            if (file != null) {
              scope = GlobalSearchScope.fileScope(project, file);
            }
          }
          else {
            typeName = referenceExpression.getText();
          }
        }
      }
      else if (result instanceof JSQualifiedNamedElement) {
        typeName = ((JSQualifiedNamedElement)result).getQualifiedName();
      }

      if (typeName != null) {
        // Worked cases: name "" with suffix ".B.C" gives "B.C", name "mod" gives "mod.B.C", and ""
        // with no suffix stays "".
        final String resolvedName = typeName.isEmpty() && !resolvedTypeNameSuffix.isEmpty() ? resolvedTypeNameSuffix.substring(1)
                                                                                            : typeName + resolvedTypeNameSuffix;
        if (scope == null) {
          // Without a file found for the target, the result element's resolve scope is used
          // instead.
          scope = JSResolveUtil.getResolveScope(result);
        }
        return new JSTypeResolveResult(resolvedName, scope);
      }
      context = PsiTreeUtil.getParentOfType(context, TypeScriptModule.class, PsiFile.class);
    }

    // search for internal classes in modules
    TypeScriptModule module = PsiTreeUtil.getParentOfType(source, TypeScriptModule.class);
    if (module != null) {
      // Tries the full type under each prefix of the module name, longest first: in module "a.b",
      // type "T" is tried as "a.b.T" and then "a.T", stopping once no dot is left.
      for (String moduleName = module.getQualifiedName(); moduleName != null; ) {
        final PsiElement clazz = TypeScriptClassResolver.getInstance().findAnyClassByQName(moduleName + "." + type, JSResolveUtil.getResolveScope(source));
        if (clazz != null) {
          final VirtualFile file = clazz.getContainingFile().getVirtualFile();
          final GlobalSearchScope scope = file != null ? GlobalSearchScope.fileScope(project, file) : JSResolveUtil.getResolveScope(clazz);
          return new JSTypeResolveResult(((JSQualifiedNamedElement)clazz).getQualifiedName(), scope);
        }
        int lastIndexOfDot = moduleName.lastIndexOf('.');
        moduleName = lastIndexOfDot >= 0 ? moduleName.substring(0, lastIndexOfDot) : null;
      }
    }

    // Nothing matched, so the name is returned as written, scoped to the source.
    return new JSTypeResolveResult(type, JSResolveUtil.getResolveScope(source));
  }

  @NotNull
  public static String resolveClassNameInParentModules(@NotNull final String type, @NotNull final PsiElement source) {
    QualifiedName qualifiedName = QualifiedName.fromDottedString(type);
    String name = qualifiedName.getFirstComponent();
    if (name == null) return type;

    JSElement context =
      PsiTreeUtil.getParentOfType(source, TypeScriptModule.class, JSFile.class);
    while (context != null) {
      final Collection<JSElement> results = JSResolveUtil.findNamedElementsInScope(name, context);
      for (JSElement result : results) {
        if (result instanceof JSClass) {
          String resultQName = ((JSClass)result).getQualifiedName();
          if (resultQName != null) {
            String suffix = qualifiedName.getComponentCount() > 1 ? "." + qualifiedName.removeHead(1).join(".") : "";
            return resultQName + suffix;
          }
        }
      }
      context = PsiTreeUtil.getParentOfType(context, TypeScriptModule.class, JSFile.class);
    }
    return type;
  }
}
