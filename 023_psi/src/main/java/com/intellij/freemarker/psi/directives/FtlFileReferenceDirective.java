/*
 * Builds and resolves references for FreeMarker directives whose string literal names another
 * template. createFileReferences splits the literal into FtlFileReference segments, chooses the
 * base directories they resolve from, and appends an FtlCustomFileReference for names supplied by
 * FtlGlobalVariableProvider extensions. resolveFile caches the first of these references that
 * yields a PsiFile. processDeclarationsInFile then replays that file's directive declarations,
 * cached on its root tag, to a scope processor under a recursion guard.
 */
package com.intellij.freemarker.psi.directives;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.freemarker.FtlCompletionContributor;
import com.intellij.freemarker.FtlFileIndex;
import com.intellij.freemarker.FtlIndexInfo;
import com.intellij.freemarker.psi.FtlStringLiteral;
import com.intellij.freemarker.psi.FtlXmlRootTag;
import com.intellij.freemarker.psi.FtlXmlTag;
import com.intellij.freemarker.psi.files.FtlFile;
import com.intellij.freemarker.psi.files.FtlGlobalVariableProvider;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.RecursionGuard;
import com.intellij.openapi.util.RecursionManager;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.JarFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;
import com.intellij.psi.scope.BaseScopeProcessor;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.NullableFunction;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.indexing.FileBasedIndex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FtlFileReferenceDirective extends FtlDirective {

  /**
   * User-data key for the declaration cache kept on an included file's root tag, created lazily in
   * processDeclarationsInFile.
   */
  private static final Key<FtlDeclarationCache> FILE_DECLARATIONS = Key.create("FILE_DECLARATIONS");

  public FtlFileReferenceDirective(@NotNull final ASTNode node) {
    super(node);
  }

  @Nullable
  public PsiFile resolveFile() {
    // The result is cached until the out-of-code-block modification count changes.
    return CachedValuesManager.getManager(getProject()).getCachedValue(this, new CachedValueProvider<PsiFile>() {
      @Nullable
      @Override
      public Result<PsiFile> compute() {
        return Result.create(doResolveFile(), PsiModificationTracker.OUT_OF_CODE_BLOCK_MODIFICATION_COUNT);
      }
    });
  }

  private PsiFile doResolveFile() {
    final FtlStringLiteral literal = getReferenceLiteral();
    if (literal == null) return null;
    // Path segments other than the last resolve to directories, so the PsiFile check skips them
    // and normally only the final segment or the custom reference produces the result.
    for (PsiReference reference : literal.getReferences()) {
      final PsiElement resolve = reference.resolve();
      if (resolve instanceof PsiFile) {
        return (PsiFile)resolve;
      }
    }
    return null;
  }

  @Nullable
  public FtlStringLiteral getReferenceLiteral() {
    return findChildByClass(FtlStringLiteral.class);
  }

  /**
   * Returns false only when the processor asked to stop. A missing or non-FreeMarker target
   * returns true, and so does a blocked recursive visit, where the guard yields null.
   */
  public boolean processDeclarationsInFile(final PsiScopeProcessor processor, final ResolveState state) {
    final PsiFile file = resolveFile();
    if (!(file instanceof FtlFile)) return true;
    final Boolean result = FILE_RECURSION_GUARD.doPreventingRecursion(file, false, new Computable<Boolean>() {
      @Override
      public Boolean compute() {
        final FtlXmlRootTag tag = ((FtlFile)file).getRootTag();
        // Keying the cache on the root tag lets every directive that includes the same file share
        // one declaration snapshot.
        FtlDeclarationCache cache = tag.getUserData(FILE_DECLARATIONS);
        if (cache == null) {
          tag.putUserData(FILE_DECLARATIONS, cache = new FtlTagDeclarationCache(tag));
        }
        return cache.processDirectiveDeclarations(processor, state, true);
      }
    });
    return result == null || result;
  }

  /**
   * Group 1 captures the quoted root path.
   */
  @NonNls
  public static final Pattern FTL_ROOT_PATTERN = Pattern.compile(".#-- @ftlroot \"(.+)\"( *)--.");
  /**
   * Keyed by the included file, so templates that include each other cannot recurse without end.
   */
  public static final RecursionGuard FILE_RECURSION_GUARD = RecursionManager.createGuard("Ftl File Declarations");

  public static PsiReference[] createFileReferences(final FtlStringLiteral literal) {
    // The first child's text length is the offset of the value inside the literal, so ranges are
    // measured after the opening quote.
    int start = literal.getFirstChild().getTextLength();
    String text = literal.getValueText();
    boolean acquisition = false;
    // a "*/" prefix means the path is looked up in the directory of the file and its ancestors
    if (text.startsWith("*/")) {
      start += 2;
      text = text.substring(2);
      acquisition = true;
    }
    // Soft references are not flagged as errors when they fail to resolve.
    final FileReferenceSet set = new FileReferenceSet(text, literal, start, null, true, true) {
      protected boolean isSoft() {
        return true;
      }
      @Override
      public FileReference createFileReference(TextRange range, int index, String text) {
        return new FtlFileReference(range, index, text, this);
      }
    };
    // The segment references are built before the customization is added because the acquisition
    // closure below walks them.
    final FileReference[] references = set.getAllReferences();

    if (acquisition) {
      set.addCustomization(FileReferenceSet.DEFAULT_PATH_EVALUATOR_OPTION, new Function<PsiFile, Collection<PsiFileSystemItem>>() {
        @Override
        public Collection<PsiFileSystemItem> fun(final PsiFile file) {
          final List<PsiFileSystemItem> allDirs = new ArrayList<PsiFileSystemItem>();
          for (PsiDirectory dir = file.getContainingDirectory(); dir != null; dir = dir.getParentDirectory()) {
            allDirs.add(dir);
            PsiFileSystemItem context = dir;
            for (final FileReference reference : references) {
              context = ((FtlFileReference)reference).resolveInContext(context);
              // Breaking leaves context null, so the PsiFile test below fails for this directory.
              if (context == null) break;
            }
            if (context instanceof PsiFile) {
              return Collections.singletonList(dir);
            }
          }
          return allDirs;
        }
      });
    }
    else {
      set.addCustomization(FileReferenceSet.DEFAULT_PATH_EVALUATOR_OPTION, new NullableFunction<PsiFile, Collection<PsiFileSystemItem>>() {
        @Override
        public Collection<PsiFileSystemItem> fun(final PsiFile psiFile) {
          final Collection<PsiFileSystemItem> result = new LinkedHashSet<PsiFileSystemItem>();
          // Declared roots apply only to absolute paths and bare names without a slash. Relative
          // paths containing a slash use only the containing directory.
          if (set.isAbsolutePathReference() || !set.getPathString().contains("/")) {
            // Using the original file's virtual file avoids passing a LightVirtualFile copy, which
            // getDefinedFtlRoots rejects by assertion.
            final VirtualFile vFile = psiFile.getOriginalFile().getViewProvider().getVirtualFile();
            result.addAll(getDefinedFtlRoots(psiFile.getManager(), vFile));
            // When the file declares no roots, the roots declared by the module's implicitly
            // included files are used instead.
            if (result.isEmpty()) {
              Module module = ModuleUtil.findModuleForPsiElement(psiFile);
              if (module != null) {
                collectFtlRoots(module, result);
              }
            }
          }
          if (set.isAbsolutePathReference()) {
            if (result.isEmpty()) {
              // Absolute paths with no FreeMarker roots fall back to the top-level directories and
              // then every visible source root.
              result.addAll(FileReferenceSet.getAbsoluteTopLevelDirLocations(psiFile));
              Collections.addAll(result, getAllVisibleSourceRoots(psiFile));
            }
          }
          else {
            // The LinkedHashSet keeps roots ahead of the containing directory and drops
            // duplicates.
            ContainerUtil.addIfNotNull(result, psiFile.getContainingDirectory());
          }
          // An empty collection is reported as null.
          return result.isEmpty() ? null : result;
        }
      });
    }
    // The custom reference covers the whole value range and is appended after all path segments.
    final PsiReferenceBase<FtlStringLiteral> custom = new FtlCustomFileReference(literal);
    return ArrayUtil.append(references, custom, PsiReference.class);
  }

  private static PsiDirectory[] getAllVisibleSourceRoots(final PsiFile psiFile) {
    final Project project = psiFile.getProject();
    return CachedValuesManager.getManager(project).getCachedValue(psiFile, new CachedValueProvider<PsiDirectory[]>() {
      @Nullable
      @Override
      public Result<PsiDirectory[]> compute() {
        // The default package's directories within the file's resolve scope are the visible source
        // roots. The cache is also invalidated by project root changes.
        final PsiPackage rootPkg = JavaPsiFacade.getInstance(project).findPackage("");
        final PsiDirectory[] result = rootPkg != null ? rootPkg.getDirectories(psiFile.getResolveScope()) : PsiDirectory.EMPTY_ARRAY;
        return Result.create(result, PsiModificationTracker.OUT_OF_CODE_BLOCK_MODIFICATION_COUNT, ProjectRootManager.getInstance(project));
      }
    });
  }

  public static void collectFtlRoots(final Module module, final Collection<PsiFileSystemItem> result) {
    for (FtlFile file : FtlFile.getImplicitlyIncludedFiles(module)) {
      collectFtlRoots(file, result);
    }
  }

  /**
   * Resolves roots against psiFile.getVirtualFile(), which is annotated as not null in
   * getDefinedFtlRoots.
   */
  public static void collectFtlRoots(@NotNull final PsiFile psiFile, final Collection<PsiFileSystemItem> result) {
    result.addAll(getDefinedFtlRoots(psiFile.getManager(), psiFile.getVirtualFile()));
  }

  public static Set<PsiDirectory> getDefinedFtlRoots(final PsiManager manager, @NotNull final VirtualFile vFile) {
    assert !(vFile instanceof LightVirtualFile);
    // Root paths come from the index entry for this one file, restricted by fileScope, and are
    // resolved relative to its parent directory. Paths that resolve to no directory are skipped.
    return CachedValuesManager.getManager(manager.getProject()).getCachedValue(vFile, new CachedValueProvider<Set<PsiDirectory>>() {
      @Nullable
      @Override
      public Result<Set<PsiDirectory>> compute() {
        final Set<PsiDirectory> set = new HashSet<PsiDirectory>();
        FileBasedIndex.getInstance().processValues(FtlFileIndex.NAME, FtlFileIndex.FtlIndexKey.DATA, vFile, new FileBasedIndex.ValueProcessor<FtlIndexInfo>() {
          @Override
          public boolean process(final VirtualFile file, final FtlIndexInfo value) {
            for (String rootPath : value.roots) {
              final VirtualFile root = getFtlRoot(rootPath, vFile);
              if (root != null) {
                ContainerUtil.addIfNotNull(set, manager.findDirectory(root));
              }
            }
            return true;
          }
        }, GlobalSearchScope.fileScope(manager.getProject(), vFile));
        return Result.create(set, PsiModificationTracker.OUT_OF_CODE_BLOCK_MODIFICATION_COUNT);
      }
    });
  }

  @Nullable
  public static VirtualFile getFtlRoot(final String path, @NotNull final VirtualFile file) {
    final VirtualFile parent = file.getParent();
    if (parent == null) return null;
    // A path such as "lib/t.jar!/templates" is looked up in the jar file system under the parent's
    // path. A separator at index 0 falls through to the plain relative lookup.
    int jarSeparator = path.indexOf(JarFileSystem.JAR_SEPARATOR);
    if (jarSeparator > 0) {
      return JarFileSystem.getInstance().findFileByPath(parent.getPath() + "/" + path);
    }
    return parent.findFileByRelativePath(path);
  }

  @Nullable
  public static String getRelativePath(final VirtualFile from, final VirtualFile to) {
    // Uses '/' as the separator.
    return VfsUtil.getPath(from, to, '/');
  }

  /**
   * Snapshots a tag's declarations with their resolve states once per parameter set, so later
   * processors replay the list instead of walking the tag again.
   */
  private static class FtlTagDeclarationCache extends FtlDeclarationCache<FtlXmlTag> {
    public FtlTagDeclarationCache(final FtlXmlTag tag) {
      super(tag);
    }
    @Override
    protected FtlDeclarationHolder calcDeclarationHolder(final ResolveStateParameters parameters) {
      final List<Pair<PsiElement, ResolveState>> declarations = ContainerUtil.newArrayList();
      myTag.processDirectiveDeclarations(new BaseScopeProcessor() {
        @Override
        public boolean execute(@NotNull final PsiElement element, final ResolveState state) {
          declarations.add(Pair.create(element, state));
          return true;
        }
      }, parameters.createState(), null, true);
      return new FtlDeclarationHolder() {
        @Override
        public boolean processDirectiveDeclarations(final PsiScopeProcessor processor, final ResolveState state) {
          for (Pair<PsiElement, ResolveState> pair : declarations) {
            // Stops at the first declaration the processor rejects and reports false.
            if (!processor.execute(pair.first, pair.second)) return false;
          }
          return true;
        }
      };
    }
  }

  public static class FtlCustomFileReference extends PsiReferenceBase<FtlStringLiteral> {
    private final FtlStringLiteral myLiteral;

    public FtlCustomFileReference(final FtlStringLiteral literal) {
      super(literal, literal.getValueRange(), true);
      myLiteral = literal;
    }

    /**
     * Asks each provider extension, in extension order, for its special names, and returns the
     * file mapped to the literal's text by the first provider that has it.
     */
    @Override
    public PsiElement resolve() {
      for (FtlGlobalVariableProvider provider : Extensions.getExtensions(FtlGlobalVariableProvider.EP_NAME)) {
        final Map<String, FtlFile> values = provider.getSpecialFileReferenceValues(myLiteral.getContainingFile());
        final FtlFile target = values.get(getCanonicalText());
        if (target != null) {
          return target;
        }
      }
      return null;
    }
    @Override
    @NotNull
    public Object[] getVariants() {
      // Collects every special name from every provider, and a name offered by several providers
      // appears once per provider.
      final List<LookupElement> result = new SmartList<LookupElement>();
      for (FtlGlobalVariableProvider provider : Extensions.getExtensions(FtlGlobalVariableProvider.EP_NAME)) {
        final Map<String, FtlFile> values = provider.getSpecialFileReferenceValues(myLiteral.getContainingFile());
        for (String s : values.keySet()) {
          result.add(FtlCompletionContributor.createFileReferenceLookupItem(s));
        }
      }
      return result.toArray();
    }
  }
}
