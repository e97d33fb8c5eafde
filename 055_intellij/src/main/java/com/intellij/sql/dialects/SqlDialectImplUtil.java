/*
 * Shared helpers for SQL dialects. They load help text and token lists from resources found next
 * to a dialect class, and build token sets from a class's static IElementType fields. They also
 * work out which schema or database "imports" apply at a point in a SQL file. Imports come from
 * two places, the connections of matching data sources and the file's USE statements, and are
 * cached per file by buildImports. getNearestImportInfo and placeBefore then choose the latest
 * import of the needed type that comes before a given element.
 */
package com.intellij.sql.dialects;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbDataSourceElementImpl;
import com.intellij.persistence.database.psi.DbElementInfo;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.psi.PsiElement;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlUseDatabaseStatement;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.PairConsumer;
import com.intellij.util.PairProcessor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.text.CaseInsensitiveStringHashingStrategy;

import gnu.trove.THashSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDialectImplUtil {
  public static Logger LOG = Logger.getInstance("com.intellij.sql.dialects.DialectSupport");

  private SqlDialectImplUtil() {
  }

  @NotNull
  public static String getDialectHelpResource(Class dialect, @NonNls String resource) throws IOException {
    String fileName = null;
    InputStream stream = null;

    for (Class d = dialect; d != null && d.getClassLoader() != null; d = d.getSuperclass()) {
      String name = "help/" + getSqlDialectName(d) + "-help.zip";
      stream = d.getClassLoader().getResourceAsStream(name);
      // Keeps the first name tried when later lookups fail, so the error message reports the most
      // specific zip. A successful lookup overwrites it with the name actually found.
      fileName = stream == null && fileName != null ? fileName : name;
      if (stream != null) break;
    }

    if (stream == null) throw new IOException(SqlMessages.message("help.file.0.not.found", fileName));
    String s = null;

    try {
      s = loadFileFromZip(stream, resource);
    }
    catch (IOException e) {
      LOG.warn(e);
      throw new IOException(SqlMessages.message("help.file.0.not.found", resource) + "\n" + e.getMessage(), e);
    }

    if (s == null) throw new IOException(SqlMessages.message("help.file.0.not.found", fileName + "!/" + resource));

    return s;
  }

  @Nullable
  public static String loadFileFromZip(InputStream resource, @NonNls String name) throws IOException {
    if (resource == null) return null;
    ZipInputStream zip = null;

    try {
      zip = new ZipInputStream(resource);

      for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
        if (entry.getName().equalsIgnoreCase(name)) {
          // The reader wraps the zip stream while it is positioned at this entry, so only this
          // entry's bytes are read, using the platform default charset.
          final char[] chars = FileUtil.adaptiveLoadText(new InputStreamReader(zip));
          return new String(chars);
        }
      }
    }
    finally {
      if (zip != null) zip.close();
    }

    return null;
  }

  /**
   * Adds every keyword name from all prototypes of the definitions into tokens, then returns that
   * same set so calls can be chained.
   */
  public static Set<String> getAllKeywordsFromDefinition(Collection<SqlFunctionDefinition> definitions, Set<String> tokens) {
    for (SqlFunctionDefinition definition : definitions) {
      for (SqlFunctionDefinition.Prototype prototype : definition.getPrototypes()) {
        getAllKeywordsFromDefinition(prototype, tokens);
      }
    }

    return tokens;
  }

  /**
   * Recurses into nested parameter blocks, so keywords inside optional or grouped parts are
   * collected too.
   */
  public static void getAllKeywordsFromDefinition(SqlFunctionDefinition.ParameterBlock block, Set<String> tokens) {
    for (SqlFunctionDefinition.Parameter p : block.getParams()) {
      if (p instanceof SqlFunctionDefinition.Keyword) {
        tokens.add(((SqlFunctionDefinition.Keyword)p).getName());
      }
      else if (p instanceof SqlFunctionDefinition.ParameterBlock) {
        getAllKeywordsFromDefinition((SqlFunctionDefinition.ParameterBlock)p, tokens);
      }
    }
  }

  /**
   * Collects the IElementType values of the class's static fields whose field name fully matches
   * the regex. A null or empty pattern takes all of them. For example, a pattern ending in
   * "_KEYWORD" would select only fields named that way.
   */
  public static TokenSet createTokenSet(Class file, @NonNls String pattern) {
    final ArrayList<IElementType> types = new ArrayList<IElementType>();

    final Pattern p = StringUtil.isEmpty(pattern) ? null : Pattern.compile(pattern);

    SqlTokenRegistry.processStaticFields(file, new PairProcessor<Field, Object>() {
      public boolean process(Field field, Object value) {
        if (value instanceof IElementType && (p == null || p.matcher(field.getName()).matches())) {
          types.add((IElementType)value);
        }

        // Returning true keeps the processor going over every field.
        return true;
      }
    });

    return TokenSet.create(types.toArray(new IElementType[types.size()]));
  }

  /**
   * Takes the simple class name up to "Dialect" and lowercases it. For example,
   * "com.intellij.sql.dialects.MysqlDialect" gives "mysql". A name without "Dialect" is used
   * whole, lowercased.
   */
  private static String getSqlDialectName(Class aClass) {
    String name = aClass.getName();
    int i = name.indexOf("Dialect");
    return name.substring(name.lastIndexOf('.') + 1, i > -1 ? i : name.length()).toLowerCase();
  }

  /**
   * True when the nearest preceding import of the element's type names the element, compared
   * ignoring case.
   */
  public static boolean checkFileImports(SqlFile file, DbElementInfo elementInfo, @Nullable PsiElement place) {
    final ImportInfo nearestImportInfo = getNearestImportInfo(place, buildImports(file), elementInfo.getType());
    return nearestImportInfo != null && Comparing.strEqual(elementInfo.getName(), nearestImportInfo.name, false);
  }

  @Nullable
  public static ImportInfo getNearestImportInfo(final PsiElement place, List<ImportInfo> imports, DbElementType type) {
    // Walks the list backwards, so the last import added that still comes before place is chosen.
    // USE statements are added after connection imports, in file order, so a later USE overrides
    // earlier ones.
    for (ImportInfo i : ContainerUtil.reverse(imports)) {
      if (i.type == type && placeBefore(i.element, place)) {
        return i;
      }
    }

    return null;

  }

  public static boolean placeBefore(PsiElement importElement, PsiElement place) {
    // A null import element marks an import from a connection, which applies anywhere in the file.
    // A null place accepts any import.
    if (importElement == null || place == null) return true;

    // when both elements have stubs, compare their positions in the stub tree instead of the text
    if (importElement instanceof StubBasedPsiElement && place instanceof StubBasedPsiElement) {
      StubElement s1 = ((StubBasedPsiElement)importElement).getStub();
      StubElement s2 = ((StubBasedPsiElement)place).getStub();
      if (s1 != null && s2 != null) {
        ArrayList<StubElement> p1 = new ArrayList<StubElement>();

        // p1 holds the import's stub followed by all its ancestors, with p1[0] being s1 itself.
        for (StubElement se = s1; se != null; se = se.getParentStub()) {
          p1.add(se);
        }

        StubElement<?> prev = null;
        // Climbs from the place's stub, with prev remembering the child just left, until it
        // reaches a stub that is also on the import's path.
        for (StubElement<?> se = s2; se != null; ) {
          // The import encloses the place, so it counts as coming before it.
          if (se == s1) return true;
          int i = p1.indexOf(se);
          if (i == -1) {
            prev = se;
            se = se.getParentStub();
            continue;
          }

          // prev == null means the place's own stub is an ancestor of the import, which is also
          // treated as before.
          if (i == 0 || prev == null) {
            return true;
          }

          // At the common ancestor, the child on the import's path is compared with the child on
          // the place's path, and whichever appears first in child order decides. For example,
          // with children [A, B], an import under A and a place under B gives true.
          StubElement prevParent = p1.get(i - 1);
          for (StubElement c : se.getChildrenStubs()) {
            if (c == prevParent) {
              return true;
            }

            if (c == prev) {
              return false;
            }
          }

          throw new AssertionError();
        }
      }
    }

    // Without stubs on both sides, text start offsets decide, and equal offsets count as not
    // before.
    return importElement.getTextRange().getStartOffset() < place.getTextRange().getStartOffset();
  }


  /**
   * Import provider that treats the connection's user name as an imported schema.
   */
  public static final PairConsumer<DatabaseConnectionInfo, PairConsumer<String, DbElementType>>
    USER_NAME_SCHEMA_PROVIDER =
    new PairConsumer<DatabaseConnectionInfo, PairConsumer<String, DbElementType>>() {
      public void consume(DatabaseConnectionInfo connectionInfo, PairConsumer<String, DbElementType> consumer) {
        consumer.consume(connectionInfo.getUsername(), DbElementType.SCHEMA);
      }
    };

  private static final Key<CachedValue<List<ImportInfo>>> IMPORT_INFOS_KEY = Key.create("IMPORT_INFOS_KEY");

  /**
   * Cached per file, depending on the file and the DbPsiFacade. Connection imports come first,
   * with a null element, followed by one import per USE statement in DDL order.
   */
  @NotNull
  public static List<ImportInfo> buildImports(final SqlFile sqlFile) {
    CachedValue<List<ImportInfo>> value = sqlFile.getUserData(IMPORT_INFOS_KEY);

    if (value == null) {
      sqlFile.putUserData(IMPORT_INFOS_KEY, value = CachedValuesManager.getManager(sqlFile.getProject()).createCachedValue(new CachedValueProvider<List<ImportInfo>>() {
        public Result<List<ImportInfo>> compute() {
          final List<ImportInfo> result = new ArrayList<ImportInfo>();

          final PairConsumer<DatabaseConnectionInfo, PairConsumer<String, DbElementType>> importProvider = ((SqlLanguageDialectEx)sqlFile.getSqlLanguage()).getImportProvider();
          if (importProvider != null) {
            final PairConsumer<String, DbElementType> consumer = new PairConsumer<String, DbElementType>() {
              public void consume(String s, DbElementType elementType) {
                result.add(new ImportInfo(null, s, elementType));
              }
            };

            final SqlLanguageDialect language = sqlFile.getSqlLanguage();
            final DatabaseDialect dialect = language.getDatabaseDialect();

            for (DbDataSourceElement e : SqlDataSourceMappings.getInstance(sqlFile.getProject()).getDataSources(sqlFile)) {
              if (!(e.getDelegate() instanceof DatabaseConnectionInfo)) continue;
              // Only data sources whose database dialect is the same instance as the file's
              // dialect contribute imports.
              if (((DbDataSourceElementImpl)e).getDatabaseDialect() != dialect) continue;

              DatabaseConnectionInfo ci = (DatabaseConnectionInfo)e.getDelegate();
              importProvider.consume(ci, consumer);
            }
          }

          for (SqlStatement statement : sqlFile.getDdl()) {
            if (!(statement instanceof SqlUseDatabaseStatement)) continue;

            SqlReferenceExpression referenceExpression = ((SqlUseDatabaseStatement)statement).getNameElement();
            if (referenceExpression != null) {
              // The USE statement itself is the element, so placeBefore can limit this import to
              // what follows it.
              result.add(new ImportInfo(statement, referenceExpression.getName(), referenceExpression.getReferenceElementType().getTargetType()));
            }
          }

          return new Result<List<ImportInfo>>(result, sqlFile, DbPsiFacade.getInstance(sqlFile.getProject()));
        }
      }, false));
    }

    return value.getValue();
  }

  public static Set<String> loadSystemVars(SqlLanguageDialect d) {
    return loadTokens(d, "systemVars.txt");
  }

  /**
   * Reads the dialect's resource and splits it on whitespace into a set that compares ignoring
   * case. For example, "NOW SYSDATE\nUSER" gives three tokens, and "now" is found. A missing
   * resource gives an empty set, and a read error is logged and still returns whatever was
   * collected.
   */
  public static Set<String> loadTokens(SqlLanguageDialect d, String fileName) {
    THashSet<String> result = new THashSet<String>(CaseInsensitiveStringHashingStrategy.INSTANCE);
    try {
      String txt = SqlDialectImplUtil.loadDialectResource(d.getClass(), fileName);
      if (StringUtil.isNotEmpty(txt)) {
        Collections.addAll(result, txt.split("(?m)\\s+"));
      }
    }
    catch (IOException e) {
      LOG.error(e);
    }

    return result;
  }

  /**
   * Resolves fileName relative to the dialect class's package through its class loader. For
   * example, com.intellij.sql.dialects.MysqlDialect with "systemVars.txt" reads
   * "com/intellij/sql/dialects/systemVars.txt". A missing resource gives an empty string, not an
   * exception.
   */
  public static String loadDialectResource(Class dialect, String fileName) throws IOException {
    String name = dialect.getName();
    String pack = name.substring(0, name.lastIndexOf('.') + 1);
    pack = pack.replace('.', '/');
    String path = pack + fileName;
    InputStream xmlIs = dialect.getClassLoader().getResourceAsStream(path);

    return xmlIs == null ? "" : FileUtil.loadTextAndClose(new InputStreamReader(xmlIs));
  }

  /**
   * One import: the name and kind of database object it brings into scope, and the element it
   * comes from. The element is null for imports derived from a connection.
   */
  public static class ImportInfo {
    public final PsiElement element;
    public final String name;
    public final DbElementType type;

    private ImportInfo(@Nullable PsiElement e, String name, DbElementType type) {
      this.element = e;
      this.name = name;
      this.type = type;
    }
  }
}
