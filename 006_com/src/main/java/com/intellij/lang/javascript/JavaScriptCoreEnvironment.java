/*
 * Wires JavaScript, JSON and TypeScript support into the IntelliJ core (headless) environment, and
 * all of the work happens inside two constructors. ApplicationEnvironment takes a
 * CoreApplicationEnvironment and registers file types, extension points, parser definitions,
 * indices, search and resolve-scope extensions, highlighters and application services.
 * ProjectEnvironment takes a CoreProjectEnvironment and registers three project-level services.
 * Building either object performs its registrations, and nothing is kept in fields afterwards.
 * Within the application constructor, the extension points are registered before any extension is
 * added to them.
 */
package com.intellij.lang.javascript;

import com.intellij.core.CoreApplicationEnvironment;
import com.intellij.core.CoreProjectEnvironment;
import com.intellij.javascript.HtmlInlineJSScriptTokenTypesProvider;
import com.intellij.javascript.JSScriptContentProvider;
import com.intellij.lang.LanguageHtmlInlineScriptTokenTypesProvider;
import com.intellij.lang.LanguageHtmlScriptContentProvider;
import com.intellij.lang.findUsages.LanguageFindUsages;
import com.intellij.lang.folding.LanguageFolding;
import com.intellij.lang.javascript.dialects.AppleJSParserDefinition;
import com.intellij.lang.javascript.dialects.AppleJSSyntaxHighlighterFactory;
import com.intellij.lang.javascript.dialects.ECMA6ParserDefinition;
import com.intellij.lang.javascript.dialects.ECMA6SyntaxHighlighterFactory;
import com.intellij.lang.javascript.dialects.JS15ParserDefinition;
import com.intellij.lang.javascript.dialects.JS16ParserDefinition;
import com.intellij.lang.javascript.dialects.JS17ParserDefinition;
import com.intellij.lang.javascript.dialects.JS18ParserDefinition;
import com.intellij.lang.javascript.dialects.JSDialectSpecificHandlersFactory;
import com.intellij.lang.javascript.dialects.JSInHtmlParserDefinition;
import com.intellij.lang.javascript.dialects.JSXHarmonyParserDefinition;
import com.intellij.lang.javascript.dialects.JsInHtmlSyntaxHighlighterFactory;
import com.intellij.lang.javascript.dialects.TypeScriptParserDefinition;
import com.intellij.lang.javascript.dialects.TypeScriptSyntaxHighlighterFactory;
import com.intellij.lang.javascript.ecmascript6.TypeScriptResolveScopeProvider;
import com.intellij.lang.javascript.ecmascript6.TypeScriptSpecificHandlersFactory;
import com.intellij.lang.javascript.findUsages.JavaScriptFindUsagesProvider;
import com.intellij.lang.javascript.flex.JSResolveHelper;
import com.intellij.lang.javascript.flex.XmlBackedJSClassFactoryImpl;
import com.intellij.lang.javascript.folding.JSCodeFoldingSettings;
import com.intellij.lang.javascript.folding.JSCodeFoldingSettingsImpl;
import com.intellij.lang.javascript.folding.JavaScriptFoldingBuilder;
import com.intellij.lang.javascript.highlighting.JSHighlighter;
import com.intellij.lang.javascript.index.FrameworkIndexingHandler;
import com.intellij.lang.javascript.index.IndexedFileTypeProvider;
import com.intellij.lang.javascript.index.JSClassIndex;
import com.intellij.lang.javascript.index.JSEntryIndex;
import com.intellij.lang.javascript.index.JSFileIndexerFactory;
import com.intellij.lang.javascript.index.JSIndexPatternBuilder;
import com.intellij.lang.javascript.index.JSIndexedRootProvider;
import com.intellij.lang.javascript.index.JSPackageIndex;
import com.intellij.lang.javascript.index.JSSubclassIndex;
import com.intellij.lang.javascript.index.JSSuperClassIndex;
import com.intellij.lang.javascript.index.JSSymbolIndex;
import com.intellij.lang.javascript.index.JSTodoIndexer;
import com.intellij.lang.javascript.index.JSTypedefIndex;
import com.intellij.lang.javascript.index.JavaScriptIndex;
import com.intellij.lang.javascript.json.JSONFileType;
import com.intellij.lang.javascript.json.JSONLanguageDialect;
import com.intellij.lang.javascript.json.JSONParserDefinition;
import com.intellij.lang.javascript.json.JSONSyntaxHighlighterFactory;
import com.intellij.lang.javascript.library.JSCorePredefinedLibrariesProvider;
import com.intellij.lang.javascript.library.JSLibraryManager;
import com.intellij.lang.javascript.library.JSLibraryMappings;
import com.intellij.lang.javascript.library.JSPredefinedLibraryProvider;
import com.intellij.lang.javascript.psi.ecmal4.XmlBackedJSClassFactory;
import com.intellij.lang.javascript.psi.ecmal4.XmlBackedJSClassProvider;
import com.intellij.lang.javascript.psi.resolve.JSElementResolveScopeProvider;
import com.intellij.lang.javascript.psi.resolve.JavaScriptResolveScopeProvider;
import com.intellij.lang.javascript.psi.stubs.JSImplementedInterfacesIndex;
import com.intellij.lang.javascript.psi.stubs.JSMembersIndex;
import com.intellij.lang.javascript.psi.stubs.JSNameIndex;
import com.intellij.lang.javascript.psi.stubs.JSQualifiedElementIndex;
import com.intellij.lang.javascript.search.JSClassInheritorsProvider;
import com.intellij.lang.javascript.search.JSConstructorReferencesSearcher;
import com.intellij.openapi.extensions.KeyedFactoryEPBean;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.psi.ResolveScopeProvider;
import com.intellij.psi.impl.cache.impl.todo.TodoIndexers;
import com.intellij.psi.impl.search.IndexPatternBuilder;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.stubs.StubElementTypeHolderEP;
import com.intellij.psi.stubs.StubIndexExtension;
import com.intellij.util.indexing.FileBasedIndexExtension;
import com.intellij.util.indexing.IndexedRootsProvider;

/**
 * Groups the two setup steps as nested static classes, so a caller can build the application part
 * and the project part separately, each against its own core environment.
 */
public class JavaScriptCoreEnvironment {

  public static class ApplicationEnvironment {
    /**
     * Registration runs entirely in the constructor, so constructing this object with a given
     * appEnvironment is what installs the JavaScript support. Constructing it twice would repeat
     * every registration.
     */
    public ApplicationEnvironment(CoreApplicationEnvironment appEnvironment) {
      // The extension list is a single semicolon-separated string, so one file type covers all
      // three extensions here.
      appEnvironment.registerFileType(JavaScriptSupportLoader.JAVASCRIPT, "js;AppleJS;jsx");
      // Keeps JSON's own default extension and appends jsb2 and jsb3 to it, so those files are
      // treated as JSON as well.
      appEnvironment.registerFileType(JSONFileType.JSON, JSONFileType.JSON.getDefaultExtension() + ";jsb2;jsb3");
      appEnvironment.registerFileType(TypeScriptFileType.INSTANCE, "ts");

      // These application extension points are declared here so that extensions can be added to
      // them. JSCorePredefinedLibrariesProvider, added further down, targets the
      // JSPredefinedLibraryProvider point declared in this block, so this block has to run before
      // that call.
      CoreApplicationEnvironment.registerApplicationExtensionPoint(JSResolveHelper.EP_NAME, JSResolveHelper.class);
      CoreApplicationEnvironment.registerApplicationExtensionPoint(JSClassInheritorsProvider.EP_NAME, JSClassInheritorsProvider.class);
      CoreApplicationEnvironment.registerApplicationExtensionPoint(JSPredefinedLibraryProvider.EP_NAME,
                                                                   JSPredefinedLibraryProvider.class);
      CoreApplicationEnvironment.registerApplicationExtensionPoint(IndexedFileTypeProvider.EP_NAME, IndexedFileTypeProvider.class);
      CoreApplicationEnvironment.registerApplicationExtensionPoint(JSFileIndexerFactory.EP_NAME, JSFileIndexerFactory.class);
      CoreApplicationEnvironment.registerApplicationExtensionPoint(XmlBackedJSClassProvider.EP_NAME, XmlBackedJSClassProvider.class);
      CoreApplicationEnvironment.registerApplicationExtensionPoint(FrameworkIndexingHandler.EP_NAME, FrameworkIndexingHandler.class);

      // Each language or dialect gets its own parser definition instance, keyed by the language
      // object that a file's language resolves to when it is parsed.
      appEnvironment.registerParserDefinition(JavascriptLanguage.INSTANCE, new JavascriptParserDefinition());
      appEnvironment.registerParserDefinition(JSONLanguageDialect.JSON, new JSONParserDefinition());
      appEnvironment.registerParserDefinition(JavaScriptSupportLoader.APPLE_JS, new AppleJSParserDefinition());
      appEnvironment.registerParserDefinition(JavaScriptSupportLoader.JSX_HARMONY, new JSXHarmonyParserDefinition());
      appEnvironment.registerParserDefinition(JavaScriptSupportLoader.ECMA_SCRIPT_6, new ECMA6ParserDefinition());
      appEnvironment.registerParserDefinition(JavaScriptSupportLoader.JAVASCRIPT_1_5, new JS15ParserDefinition());
      appEnvironment.registerParserDefinition(JavaScriptSupportLoader.JAVASCRIPT_1_6, new JS16ParserDefinition());
      appEnvironment.registerParserDefinition(JavaScriptSupportLoader.JAVASCRIPT_1_7, new JS17ParserDefinition());
      appEnvironment.registerParserDefinition(JavaScriptSupportLoader.JAVASCRIPT_1_8, new JS18ParserDefinition());
      appEnvironment.registerParserDefinition(JavaScriptSupportLoader.TYPESCRIPT, new TypeScriptParserDefinition());
      appEnvironment.registerParserDefinition(JavaScriptSupportLoader.JS_IN_HTML_DIALECT, new JSInHtmlParserDefinition());

      // File-based indices, registered as plain extensions on the shared FileBasedIndexExtension
      // point.
      appEnvironment.addExtension(FileBasedIndexExtension.EXTENSION_POINT_NAME, new JSPackageIndex());
      appEnvironment.addExtension(FileBasedIndexExtension.EXTENSION_POINT_NAME, new JSSymbolIndex());
      appEnvironment.addExtension(FileBasedIndexExtension.EXTENSION_POINT_NAME, new JSSubclassIndex());
      appEnvironment.addExtension(FileBasedIndexExtension.EXTENSION_POINT_NAME, new JSSuperClassIndex());
      appEnvironment.addExtension(FileBasedIndexExtension.EXTENSION_POINT_NAME, new JSClassIndex());
      appEnvironment.addExtension(FileBasedIndexExtension.EXTENSION_POINT_NAME, new JSEntryIndex());
      appEnvironment.addExtension(FileBasedIndexExtension.EXTENSION_POINT_NAME, new JSTypedefIndex());
      // Stub indices go to a separate extension point from the file-based ones above.
      appEnvironment.addExtension(StubIndexExtension.EP_NAME, new JSNameIndex());
      appEnvironment.addExtension(StubIndexExtension.EP_NAME, new JSMembersIndex());
      appEnvironment.addExtension(StubIndexExtension.EP_NAME, new JSQualifiedElementIndex());
      // Written fully qualified because the simple name JSSuperClassIndex is already taken by the
      // file-based index imported from the index package. This one is the stub-index class of the
      // same name.
      appEnvironment.addExtension(StubIndexExtension.EP_NAME, new com.intellij.lang.javascript.psi.stubs.JSSuperClassIndex());
      appEnvironment.addExtension(StubIndexExtension.EP_NAME, new JSImplementedInterfacesIndex());
      appEnvironment.addExtension(ReferencesSearch.EP_NAME, new JSConstructorReferencesSearcher());
      appEnvironment.addExtension(IndexPatternBuilder.EP_NAME, new JSIndexPatternBuilder());
      appEnvironment.addExplicitExtension(TodoIndexers.INSTANCE, JavaScriptFileType.INSTANCE, new JSTodoIndexer());

      // One instance serves two registrations: the general ResolveScopeProvider point and the
      // language-keyed JSElementResolveScopeProvider for JavascriptLanguage.
      JavaScriptResolveScopeProvider javaScriptResolveScopeProvider = new JavaScriptResolveScopeProvider();
      appEnvironment.addExtension(ResolveScopeProvider.EP_NAME, javaScriptResolveScopeProvider);

      // Registered directly on the extension point's own explicit-extension list rather than
      // through appEnvironment, keyed by JavascriptLanguage and reusing the instance created
      // above.
      JSElementResolveScopeProvider.EP_NAME.addExplicitExtension(JavascriptLanguage.INSTANCE, javaScriptResolveScopeProvider);

      // TypeScript repeats the JavaScript pattern: one provider instance, added both as a general
      // ResolveScopeProvider and as the language-keyed provider for the TYPESCRIPT dialect.
      TypeScriptResolveScopeProvider typeScriptResolveScopeProvider = new TypeScriptResolveScopeProvider();
      appEnvironment.addExtension(ResolveScopeProvider.EP_NAME, typeScriptResolveScopeProvider);
      JSElementResolveScopeProvider.EP_NAME.addExplicitExtension(JavaScriptSupportLoader.TYPESCRIPT, typeScriptResolveScopeProvider);
      // Dialect-specific handlers are looked up by dialect, so this factory applies when the key
      // is TYPESCRIPT.
      appEnvironment.addExplicitExtension(JSDialectSpecificHandlersFactory.EP_NAME,
                                          JavaScriptSupportLoader.TYPESCRIPT,
                                          new TypeScriptSpecificHandlersFactory());

      appEnvironment.addExtension(IndexedRootsProvider.EP_NAME, new JSIndexedRootProvider());
      // Requests for the XmlBackedJSClassFactory service are answered by this
      // XmlBackedJSClassFactoryImpl instance.
      appEnvironment.registerApplicationService(XmlBackedJSClassFactory.class, new XmlBackedJSClassFactoryImpl());
      appEnvironment.addExtension(JSPredefinedLibraryProvider.EP_NAME, new JSCorePredefinedLibrariesProvider());

      // The stub element type holder is described by class name rather than by instance, so
      // holderClass must be the fully qualified name of JSElementTypes.
      StubElementTypeHolderEP stubElementTypeHolderBean = new StubElementTypeHolderEP();
      stubElementTypeHolderBean.holderClass = JSElementTypes.class.getName();
      appEnvironment.addExtension(StubElementTypeHolderEP.EP_NAME, stubElementTypeHolderBean);

      // The highlighter bean is also name-based: implementationClass names JSHighlighter, and key
      // is the JavaScript language ID string, which selects this highlighter for that language.
      KeyedFactoryEPBean highlighterBean = new KeyedFactoryEPBean();
      highlighterBean.implementationClass = JSHighlighter.class.getName();
      highlighterBean.key = JavascriptLanguage.INSTANCE.getID();
      appEnvironment.addExtension(SyntaxHighlighter.EP_NAME, highlighterBean);

      // Syntax highlighter factories are explicit extensions keyed by language object, one per
      // dialect listed here.
      SyntaxHighlighterFactory.LANGUAGE_FACTORY.addExplicitExtension(JavascriptLanguage.INSTANCE, new JSSyntaxHighlighterFactory());
      SyntaxHighlighterFactory.LANGUAGE_FACTORY.addExplicitExtension(JSONLanguageDialect.JSON, new JSONSyntaxHighlighterFactory());
      SyntaxHighlighterFactory.LANGUAGE_FACTORY.addExplicitExtension(JavaScriptSupportLoader.APPLE_JS, new AppleJSSyntaxHighlighterFactory());
      SyntaxHighlighterFactory.LANGUAGE_FACTORY.addExplicitExtension(JavaScriptSupportLoader.ECMA_SCRIPT_6, new ECMA6SyntaxHighlighterFactory());
      SyntaxHighlighterFactory.LANGUAGE_FACTORY.addExplicitExtension(JavaScriptSupportLoader.JS_IN_HTML_DIALECT,
                                                                   new JsInHtmlSyntaxHighlighterFactory());
      SyntaxHighlighterFactory.LANGUAGE_FACTORY
        .addExplicitExtension(JavaScriptSupportLoader.TYPESCRIPT, new TypeScriptSyntaxHighlighterFactory());

      // HTML support for inline scripts is keyed by JavascriptLanguage: one provider supplies the
      // token types for inline script content, and the other supplies the script content provider.
      appEnvironment.addExplicitExtension(LanguageHtmlInlineScriptTokenTypesProvider.INSTANCE, JavascriptLanguage.INSTANCE,
                                          new HtmlInlineJSScriptTokenTypesProvider());
      appEnvironment.addExplicitExtension(LanguageHtmlScriptContentProvider.INSTANCE, JavascriptLanguage.INSTANCE,
                                          new JSScriptContentProvider());

      // The folding settings service is registered on the same application environment as the
      // folding builder below.
      appEnvironment.registerApplicationService(JSCodeFoldingSettings.class, new JSCodeFoldingSettingsImpl());
      appEnvironment.addExplicitExtension(LanguageFolding.INSTANCE, JavascriptLanguage.INSTANCE, new JavaScriptFoldingBuilder());
      // Find-usages support is registered, like folding, only under JavascriptLanguage itself.
      appEnvironment.addExplicitExtension(LanguageFindUsages.INSTANCE, JavascriptLanguage.INSTANCE, new JavaScriptFindUsagesProvider());
    }
  }

  /**
   * Project-level counterpart to ApplicationEnvironment. It relies only on the
   * CoreProjectEnvironment it is given.
   */
  public static class ProjectEnvironment {
    public ProjectEnvironment(CoreProjectEnvironment projectEnvironment) {
      // Each service is registered by class alone, with no instance supplied, so the project is
      // left to create it on request.
      projectEnvironment.getProject().registerService(JSLibraryManager.class);
      projectEnvironment.getProject().registerService(JSLibraryMappings.class);
      projectEnvironment.getProject().registerService(JavaScriptIndex.class);
    }
  }
}
