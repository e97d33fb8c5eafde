/*
 * Builds the multi-language view of a JSP file, which has three views: the JSP language, a
 * template data language and Java. It also works out which taglib prefixes and which template
 * language the file uses, by merging the prefixes declared in the file with prefixes taken from
 * the surrounding context through JspWithOtherWorldIntegrationService. Three cached values hold
 * this state, and each one is invalidated by a different tracker. The template-language value is
 * derived from the other two through getKeyPrefixes. clearCaches bumps this provider's own
 * modification count, which drops the local-prefix cache, and it also resets the lazily built
 * language set.
 */
package com.intellij.lang.jsp;

import com.intellij.lang.Language;
import com.intellij.lang.html.HTMLLanguage;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.SimpleModificationTracker;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.jsp.jspXml.JspXmlFile;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.util.containers.ConcurrentHashSet;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JspFileViewProviderImpl extends JspxFileViewProviderImpl implements JspFileViewProvider, ModificationTracker {
  /**
   * Every PrefixesWithLanguage is seeded with this prefix, so "jsp" is always among the known
   * prefixes, even when nothing else is found.
   */
  @NonNls private static final String JSP_NS_PREFIX = "jsp";

  /**
   * Built lazily by getLanguages and set back to null by clearCaches.
   */
  private Set<Language> myLanguages;
  /**
   * Prefixes taken from the file's context, recomputed only when the Java structure modification
   * count changes.
   */
  private final CachedValue<PrefixesWithLanguage> myContextPrefixes;
  /**
   * Prefixes declared in this file, recomputed when this provider's modification count or the
   * virtual file changes.
   */
  private final CachedValue<PrefixesWithLanguage> myLocalPrefixes;
  private final CachedValue<Language> myTemplateLanguage;

  /**
   * Holds a set of taglib prefixes and an optional template language. The set is concurrent, so
   * prefixes can be added while other threads read it.
   */
  public static class PrefixesWithLanguage {
    private final Set<String> myKnownPrefixes = new ConcurrentHashSet<String>();
    private Language myTemplateLanguage;

    public PrefixesWithLanguage() {
      myKnownPrefixes.add(JSP_NS_PREFIX);
    }

    public void setTemplateLanguage(Language templateLanguage) {
      myTemplateLanguage = templateLanguage;
    }

    public void addKnownPrefixes(Collection<String> prefixes) {
      myKnownPrefixes.addAll(prefixes);
    }

    public Language getTemplateLanguage() {
      // A null or Language.ANY value counts as unset and yields HTML; for example, a file with no
      // template language found is treated as HTML.
      return isLanguageSet() ? myTemplateLanguage : HTMLLanguage.INSTANCE;
    }

    public Set<String> getKnownPrefixes() {
      return myKnownPrefixes;
    }

    private boolean isLanguageSet() {
      return myTemplateLanguage != null && myTemplateLanguage != Language.ANY;
    }

    /**
     * Prefixes are unioned. The language is copied from other only while this one is unset, so the
     * first real language merged in wins; for example, if local is ANY and context is XML, the
     * result ends up XML.
     */
    public void merge(PrefixesWithLanguage other) {
      addKnownPrefixes(other.myKnownPrefixes);
      if (!isLanguageSet()) {
        myTemplateLanguage = other.myTemplateLanguage;
      }
    }
  }

  /**
   * Bumped by clearCaches. Because this provider is a dependency of the local-prefix cache, each
   * bump invalidates that cache.
   */
  private final SimpleModificationTracker myContentModificationCount = new SimpleModificationTracker();

  public long getModificationCount() {
    return myContentModificationCount.getModificationCount();
  }

  public JspFileViewProviderImpl(final PsiManager manager, final VirtualFile virtualFile, final boolean physical) {
    super(manager, virtualFile, physical);

    final CachedValuesManager cachedValuesManager = CachedValuesManager.getManager(manager.getProject());
    myLocalPrefixes = cachedValuesManager.createCachedValue(new CachedValueProvider<PrefixesWithLanguage>() {
      public Result<PrefixesWithLanguage> compute() {
        // Dumb mode is sampled at compute time, and the result stays cached until this provider or
        // its file changes, not when dumb mode ends.
        final boolean dumb = DumbService.getInstance(getManager().getProject()).isDumb();
        final PrefixesWithLanguage data = JspWithOtherWorldIntegrationService.getInstance().getLocalPrefixes(JspFileViewProviderImpl.this, dumb);
        return Result.create(data, JspFileViewProviderImpl.this, JspFileViewProviderImpl.this.getVirtualFile());
      }
    }, false);

    myContextPrefixes = cachedValuesManager.createCachedValue(new CachedValueProvider<PrefixesWithLanguage>() {
      public Result<PrefixesWithLanguage> compute() {
        final PrefixesWithLanguage prefixes = new PrefixesWithLanguage();
        JspWithOtherWorldIntegrationService.getInstance().fillContextPrefixes(JspFileViewProviderImpl.this, prefixes);
        return Result.create(prefixes, PsiModificationTracker.JAVA_STRUCTURE_MODIFICATION_COUNT);
      }
    }, false);

    myTemplateLanguage = cachedValuesManager.createCachedValue(new CachedValueProvider<Language>() {
      @Nullable
      public Result<Language> compute() {
        // Derived from the merged prefixes, and recomputed on any PSI change in the project, not
        // only changes to this file.
        return Result.create(getKeyPrefixes(null).getTemplateLanguage(), PsiModificationTracker.MODIFICATION_COUNT);
      }
    }, false);
  }

  @NotNull
  public Language getTemplateDataLanguage() {
    // The cached lookup runs inside a read action because computing it reads PSI through
    // getKeyPrefixes.
    final Language language = ApplicationManager.getApplication().runReadAction(new Computable<Language>() {
      public Language compute() {
        return myTemplateLanguage.getValue();
      }
    });
    return language;
  }

  /**
   * Local prefixes of the file, merged with the context prefixes unless the project is the default one.
   */
  @NotNull
  protected PrefixesWithLanguage getKeyPrefixes(@Nullable CharSequence newContent) {
    // When new text is given, local prefixes are computed from that text directly, bypassing the
    // cache, which reflects only the current contents.
    final PrefixesWithLanguage localPrefixes =
      newContent == null ? myLocalPrefixes.getValue() : JspWithOtherWorldIntegrationService.getInstance().getLocalPrefixes(this, newContent);

    // In the default project no context prefixes are merged, so the local object itself is
    // returned.
    if (getManager().getProject().isDefault()) {
      return localPrefixes;
    }
    final PrefixesWithLanguage contextPrefixes = myContextPrefixes.getValue();
    // A fresh object is filled with the local prefixes first, so the local template language, when
    // set, takes priority over the context's.
    final PrefixesWithLanguage result = new PrefixesWithLanguage();
    result.merge(localPrefixes);
    result.merge(contextPrefixes);
    return result;
  }

  public void fillLocalPrefixes(PrefixesWithLanguage prefixesWithLanguage) {
    // A null cached value is skipped, leaving the caller's object unchanged.
    final PrefixesWithLanguage localValue = JspFileViewProviderImpl.this.myLocalPrefixes.getValue();
    if (localValue != null) {
      prefixesWithLanguage.merge(localValue);
    }
  }

  @NotNull
  public Language getBaseLanguage() {
    return NewJspLanguage.INSTANCE;
  }

  @Override
  protected JspFileViewProviderImpl cloneInner(final VirtualFile copy) {
    // The copy is non-physical and delegates getKeyPrefixes to the provider it was cloned from.
    // Its prefixes and its template language therefore follow the source file's declarations and
    // context.
    return new JspFileViewProviderImpl(getManager(), copy, false) {
      @NotNull
      @Override
      protected PrefixesWithLanguage getKeyPrefixes(final CharSequence newContent) {
        return JspFileViewProviderImpl.this.getKeyPrefixes(newContent);
      }
    };
  }

  public Set<String> getKnownTaglibPrefixes() {
    return getKnownTaglibPrefixes(null);
  }

  public Set<String> getKnownTaglibPrefixes(@Nullable CharSequence newContent) {
    // The result is a copy, so callers can change the returned set without touching the cached
    // prefixes.
    return new HashSet<String>(getKeyPrefixes(newContent).getKnownPrefixes());
  }

  @NotNull
  public Set<Language> getLanguages() {
    if (myLanguages != null) {
      return myLanguages;
    }
    // The order is JSP, template data, then Java. LinkedHashSet keeps that order and drops the
    // template language if it equals one of the other two.
    final Set<Language> views = new LinkedHashSet<Language>(3);
    views.add(NewJspLanguage.INSTANCE);
    views.add(getTemplateDataLanguage());
    views.add(JspWithOtherWorldIntegrationService.getJavaLanguage());

    // Kept until clearCaches runs, so a later change of template language is not reflected here
    // until then.
    myLanguages = views;
    return views;
  }

  @Override
  public void beforeContentsSynchronized() {
    super.beforeContentsSynchronized();
    // The contents are about to change, so the language set and the local prefixes are
    // invalidated.
    clearCaches();
  }

  public void clearCaches() {
    myLanguages = null;
    myContentModificationCount.incModificationCount();
  }

  @Override
  protected PsiFile createFile(@NotNull final Language lang) {
    final PsiFile psiFile = super.createFile(lang);
    // When the superclass produces no file for the template data language, a JspXmlFile bound to
    // this provider is used instead.
    if (psiFile == null && lang == getTemplateDataLanguage()) {
      return new JspXmlFile(this);
    }
    return psiFile;
  }

  public String toString() {
    return getVirtualFile().getName();
  }
}
