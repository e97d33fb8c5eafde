/*
 * Static helpers for TypeScript code: recognising declaration files, choosing the constructor a
 * call refers to, normalising module-name quotes, finding files named by reference paths, locating
 * external modules, collecting a class's supertypes and listing its members. findExternalModule
 * relies on findFileByReferencePath, whose results are kept in a per-file map that is dropped
 * whenever any PSI changes. The other helpers keep no state.
 */
package com.intellij.lang.javascript.ecmascript6;

import com.intellij.lang.javascript.index.JSIndexEntry;
import com.intellij.lang.javascript.index.JavaScriptIndex;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeMember;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.SinkResolveProcessor;
import com.intellij.lang.typescript.resolve.TypeScriptClassResolver;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataCache;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.THashMap;
import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"UtilityClassWithoutPrivateConstructor"})
public class TypeScriptUtil {

  public static final String TYPESCRIPT_FILE_EXTENSION = ".ts";
  public static final String TYPESCRIPT_DECLARATIONS_FILE_EXTENSION = ".d.ts";

  /** Whether the path names a declarations file (.d.ts). */
  public static boolean isDefinitionFile(@NotNull String path) {
    // A ".d.ts" path also ends with ".ts", so callers that need to tell the two apart must check
    // this first.
    return path.endsWith(TYPESCRIPT_DECLARATIONS_FILE_EXTENSION);
  }

  @NotNull
  public static ResolveResult resolveConstructorMatchingArguments(JSClass clazz, final PsiElement methodExpression) {
    // The processor collects members named "constructor", checking their parameter types against
    // the call's arguments.
    SinkResolveProcessor processor = new TypeScriptResolveProcessor("constructor", methodExpression.getContainingFile(), methodExpression);
    processor.setCheckArgumentTypes(true);

    Set<String> processedClasses = new THashSet<>();
    Queue<JSClass> queue = new LinkedList<>();
    queue.add(clazz);

    while (!queue.isEmpty()) {
      JSClass curClass = queue.poll();
      // Classes are tracked by qualified name, so a class reached twice through the hierarchy is
      // processed once and a cyclic hierarchy ends.
      if (!processedClasses.add(curClass.getQualifiedName())) continue;
      JSResolveUtil.processDeclarationsInScope(curClass, processor, ResolveState.initial(), null, methodExpression);
      final ResolveResult[] resultsOfSink = processor.getResultsAsResolveResults();

      // find at first valid result
      for (ResolveResult resolveResult : resultsOfSink) {
        // The first valid constructor found is returned as a valid result.
        if (resolveResult.isValidResult() && resolveResult.getElement() instanceof JSFunction) {
          return new PsiElementResolveResult(resolveResult.getElement(), true);
        }
      }

      // if there is only one result (collect all otherwise)
      if (resultsOfSink.length == 1) return resultsOfSink[0];
      else if (resultsOfSink.length > 0) {
        break;
      }

      // Supertypes are queued only when the current class yielded no constructor at all, giving a
      // breadth-first search upward.
      Collections.addAll(queue, curClass.getSuperClasses());
    }

    final PsiElement parent = methodExpression.getParent();
    // "new C()" with no arguments resolves to the class itself as a valid result.
    if (parent instanceof JSNewExpression && ((JSNewExpression)parent).getArguments().length == 0) {
      return new PsiElementResolveResult(clazz, true);
    }

    // a single constructor is returned; with several, the class itself
    PsiElement resolveResult = clazz;
    boolean constructorFound = false;
    // Only the given class's own functions are scanned: one "constructor" is returned, while a
    // second resets the result to the class. Either way the result is marked not valid.
    for (JSFunction ctor : clazz.getFunctions()) {
      if ("constructor".equals(ctor.getName())) {
        if (constructorFound) {
          resolveResult = clazz;
          break;
        }
        resolveResult = ctor;
        constructorFound = true;
      }
    }

    return new PsiElementResolveResult(resolveResult, false);
  }

  public static String unifyModuleName(String qualifiedName) {
    if (qualifiedName == null) return null;
    // For example 'foo' becomes "foo", so both quote styles produce the same module name; null
    // passes through.
    return StringUtil.replaceChar(qualifiedName, '\'', '"');
  }

  private static final Key<CachedValue<Map<String, VirtualFile>>> MY_TYPESCRIPT_REFERENCES_KEY = Key.create("typescript.file.references.cache");
  // One cached map per context file, stored in that file's user data under the key above; the map
  // is synchronized and recreated after any PSI modification.
  private static final UserDataCache<CachedValue<Map<String, VirtualFile>>, VirtualFile, Project> ourTypeScriptReferencesCache = new UserDataCache<CachedValue<Map<String, VirtualFile>>, VirtualFile, Project>() {
    @Override
    protected CachedValue<Map<String, VirtualFile>> compute(final VirtualFile contextFile, final Project project) {
      return CachedValuesManager.getManager(project).createCachedValue(new CachedValueProvider<Map<String, VirtualFile>>() {
        public CachedValueProvider.Result<Map<String, VirtualFile>> compute() {
          return CachedValueProvider.Result.create(
            Collections.synchronizedMap(new THashMap<String,VirtualFile>()),
            PsiModificationTracker.MODIFICATION_COUNT);
        }
      }, false);
    }
  };

  @Nullable
  public static VirtualFile findFileByReferencePath(@NotNull VirtualFile file, String referencePath, Project project) {
    final Map<String, VirtualFile> referencesMap = ourTypeScriptReferencesCache.get(MY_TYPESCRIPT_REFERENCES_KEY, file, project).getValue();
    VirtualFile result = referencesMap.get(referencePath);
    // A cached null reads the same as an absent key, so paths that could not be resolved are
    // searched again on each call.
    if (result != null) {
      return result;
    }

    // Backslashes become slashes before lookup, so Windows-style paths resolve the same way.
    referencePath = StringUtil.replaceChar(referencePath, '\\', '/');

    // A path starting with "." is resolved only against the referring file's own directory.
    if (referencePath.startsWith(".")) {
      // Relative path
      VirtualFile dir = file.getParent();
      VirtualFile imported = dir.findFileByRelativePath(referencePath);
      // Candidates are tried in order: the exact path unless it is a directory, then with ".ts",
      // then with ".d.ts"; "./lib" tries lib, lib.ts and lib.d.ts.
      if (imported == null || imported.isDirectory()){
        imported = dir.findFileByRelativePath(referencePath + TYPESCRIPT_FILE_EXTENSION);
      }
      if (imported == null){
        imported = dir.findFileByRelativePath(referencePath + TYPESCRIPT_DECLARATIONS_FILE_EXTENSION);
      }
      result = imported;
    }
    else {
      // search upwards through the parent directories
      VirtualFile dir = file.getParent();
      VirtualFile imported = null;

      while (true) {
        // The upward search stops at the first hit, at the root, or on reaching a directory
        // outside the local file system.
        if (imported != null || (dir == null || !dir.isInLocalFileSystem())) break;

        imported = dir.findFileByRelativePath(referencePath);

        if (imported == null || imported.isDirectory()){
          imported = dir.findFileByRelativePath(referencePath + TYPESCRIPT_FILE_EXTENSION);
        }

        if (imported == null) {
          imported = dir.findFileByRelativePath(referencePath + TYPESCRIPT_DECLARATIONS_FILE_EXTENSION);
        }

        // The same three candidates are then tried in the parent directory.
        dir = dir.getParent();
      }

      result = imported;
    }

    referencesMap.put(referencePath, result);
    return result;
  }

  @Nullable
  public static PsiElement findExternalModule(@NotNull VirtualFile refFile, final String moduleReference, final Project project) {
    // The bare name drives the file lookup, while a double-quoted form such as "\"foo\"" is what
    // the index holds for declared modules.
    String unquotedModuleName = StringUtil.stripQuotesAroundValue(moduleReference);
    final String quotedModuleName = unifyModuleName("\"" + unquotedModuleName + "\"");

    final VirtualFile referencedFile = findFileByReferencePath(refFile, unquotedModuleName, project);
    final JavaScriptIndex index = JavaScriptIndex.getInstance(project);
    final PsiManager psiManager = PsiManager.getInstance(project);

    // A file found by path wins only when the index marks it as a CommonJS module.
    if (JavaScriptIndex.isAcceptableFile(referencedFile)) {
      assert referencedFile != null;
      final PsiFile psiFile = psiManager.findFile(referencedFile);
      final JSIndexEntry entry = index.getEntryForFile(referencedFile, JSResolveUtil.getJavaScriptSymbolsResolveScope(project));
      if (entry != null && entry.isCommonJSModule()) {
        return psiFile;
      }
    }

    final GlobalSearchScope scope = JSResolveUtil.getJavaScriptSymbolsResolveScope(project);
    final List<JSQualifiedNamedElement> modules = TypeScriptClassResolver.getInstance().findElementsByQName(quotedModuleName, scope);

    // Among indexed elements with the quoted name, the first TypeScriptModule is returned.
    for (JSQualifiedNamedElement module : modules) {
      if (module instanceof TypeScriptModule) return module;
    }

    return null;
  }

  /**
   * Retrieves superclasses of given class and their superclasses excluding interfaces if corresponding flag is false
   * @param clazz        class
   * @param withInterfaces whether superclasses should be retrieved including interfaces
   * @return             set of classes
   */
  @NotNull
  public static Set<JSClass> getNonStrictParents(@NotNull final JSClass clazz, final boolean withInterfaces) {
    // The class itself is included. The set doubles as the visited check, so a shared or cyclic
    // supertype is queued only once, and any type named "Object" is skipped.
    Set<JSClass> parents = new THashSet<>();
    parents.add(clazz);

    Queue<JSClass> queue = new LinkedList<>();
    queue.add(clazz);

    while (!queue.isEmpty()) {
      JSClass current = queue.poll();
      for (JSClass parent: current.getSupers()) {
        if ((withInterfaces || !(parent instanceof TypeScriptInterface)) && !"Object".equals(parent.getName()) && parents.add(parent)) {
          queue.add(parent);
        }
      }
    }

    return parents;
  }

  @NotNull
  public static Iterable<JSNamedElement> getClassMembers(@NotNull JSClass aClass) {
    // Interfaces contribute only named members of their body, and an empty list when there is no
    // body; classes give their fields followed by their functions.
    if (aClass instanceof TypeScriptInterface) {
      TypeScriptObjectType body = ((TypeScriptInterface)aClass).getBody();
      if (body == null) return Collections.emptyList();
      TypeScriptTypeMember[] members = body.getTypeMembers();
      List<JSNamedElement> result = new ArrayList<JSNamedElement>();
      for (final TypeScriptTypeMember member : members) {
        if (member instanceof JSNamedElement) result.add((JSNamedElement)member);
      }
      return result;
    }
    else {
      return ContainerUtil.concat(aClass.getFields(), aClass.getFunctions());
    }
  }
}
