// Stand-in for the JavaScript plug-in's symbol indexing utilities (symbol index not rebuilt): the processor contracts; a file is walked by the part's symbol visitor of its dialect and the registered indexer factories' visitors into the part's indexer.
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSLocalVariable;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterTypeDecorator;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.jsdoc.JSDocComment;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.util.indexing.FileContent;

import java.util.List;

public class JSSymbolUtil {
  /** Takes the symbols a file walk meets. */
  public interface JavaScriptSymbolProcessor {
    boolean processFunction(JSNamespace namespace, String name, JSNamedElement function);

    boolean processClass(JSNamespace namespace, String name, JSNamedElement clazz);

    boolean processNamespace(JSNamespace namespace, String name, JSNamedElement ns);

    boolean processImplicitNamespace(JSNamespace namespace, String name, PsiElement refExpr, boolean finalReference);

    boolean processImplicitFunction(JSNamespace namespace, String name, PsiElement refExpr, List<Pair<String, JSParameterTypeDecorator>> parameters);

    boolean processImplicitProperty(JSNamespace namespace, String name, PsiElement refExpr);

    boolean processImplicitVariable(JSNamespace namespace, String name, PsiElement refExpr);

    boolean processParameter(JSNamespace namespace, String name, JSNamedElement parameter);

    boolean processVariable(JSNamespace namespace, String name, JSNamedElement variable);

    boolean processProperty(JSNamespace namespace, String name, JSNamedElement property);

    boolean processDefinition(JSNamespace namespace, String name, JSNamedElement expression);

    boolean processTag(JSNamespace namespace, String name, PsiNamedElement namedElement, String attrName);

    PsiFile getBaseFile();

    String getRequiredName();

    boolean acceptsFile(VirtualFile file);
  }

  /** What the indexer records besides symbols. */
  public interface JavaScriptSymbolProcessorEx extends JavaScriptSymbolProcessor {
    void setProcessingHost(JavaScriptSymbolProcessingHost host);

    void setBaseType(String classQualifiedName, String superType);

    void setIsCommonJSModule();

    void setIsTestFile();

    void setMinified();

    void addTypedefName(String typedefName, String typedefType, int typedefElementOffset);

    void addJSClass(String className);

    void addJSInterface(String interfaceName);

    void addReferencedFile(String filePath);

    void addImportReference(String importQName, String reference);

    void addExportedNamespace(JSNamespace outerNamespace, JSType innerType);

    void addGenericParameter(String typeString, JSNamespace ns);

    void storeCustomSingleEntry(String key, String value);

    void storeAdditionalData(PsiElement element, String key, String data, int offset, String dataValue);
  }

  /** The state of the item being indexed, as the walk knows it. */
  public interface JavaScriptSymbolProcessingHost {
    void setAccessType(JSAttributeList.AccessType accessType);

    JSAttributeList.AccessType getAccessType();

    void setCurrentItemInstance(boolean instance);

    boolean isCurrentItemGetter();

    boolean isCurrentItemSetter();

    boolean isCurrentItemDeprecated();

    boolean isCurrentItemConstructor();

    boolean isCurrentItemConstant();

    boolean isCurrentItemStatic();

    boolean isCurrentItemInstance();

    boolean isCurrentItemHasMinorImportance();

    String getBrowser();

    String getCurrentItemType();

    boolean isCurrentItemTypeExplicitlyDeclared();

    AttributeName getAttributeName();

    void resetState();
  }

  /** The result of indexing one file. */
  public static class IndexedFile {
    public final JSIndexEntry indexEntry;

    public IndexedFile(JSIndexEntry indexEntry) {
      this.indexEntry = indexEntry;
    }
  }

  public static IndexedFile indexFile(PsiFile file, FileContent content) {
    CompositeIndexContent indexContent = new CompositeIndexContent(content);
    JSSymbolIndexer indexer = new JSSymbolIndexer(indexContent, file);
    JSNamespace namespace = indexContent.indexEntry.getTopLevelNs();
    file.accept(com.intellij.lang.javascript.DialectDetector.isTypeScript(file)
                ? new com.intellij.lang.javascript.ecmascript6.TypeScriptSymbolVisitor(namespace, indexer, file)
                : new JavaScriptSymbolVisitor(namespace, indexer, file));
    for (JSFileIndexerFactory factory : com.intellij.openapi.extensions.Extensions.getExtensions(JSFileIndexerFactory.EP_NAME)) {
      com.intellij.lang.javascript.psi.JSElementVisitor visitor = factory.createVisitor(namespace, indexer, file);
      if (visitor != null) file.accept(visitor);
    }
    return new IndexedFile(indexContent.indexEntry);
  }

  public static JSType evaluateTypeLocally(JSReferenceExpression expression) {
    return null;
  }

  public static JSType replaceLocalVars(JSReferenceExpression expression) {
    return null;
  }

  public static JSType evaluateModuleInnerAlias(JSFunctionExpression function, String ns) {
    return null;
  }

  public static JSReferenceExpression checkAnonymousCallForClassExtension(String name, JSLocalVariable variable) {
    return null;
  }

  public static boolean isExplicitExportReference(JSReferenceExpression expression) {
    return false;
  }

  public static JSExpression findQualifyingExpressionFromArgumentList(JSArgumentList argumentList) {
    return null;
  }

  public static JSLiteralExpression getParameterInitializationIfRequireArgument(JSParameter parameter) {
    return null;
  }

  public static boolean isAccurateReferenceExpression(JSReferenceExpression expression) {
    return false;
  }

  public static boolean isInterface(String name, PsiElement context) {
    return false;
  }
}
