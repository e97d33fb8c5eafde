/*
 * Keeps the application-wide database tool settings in one State bean, which the platform
 * serializes to XML and returns through loadState; the public accessors read and write that bean
 * directly. Loading fills in default parameter patterns and extractors when those lists are empty.
 * fireSettingsChanged then rebuilds the compiled parameter regexes for each scope and notifies
 * Listener subscribers on TOPIC. The compiled map changes only in updateState, so it matches
 * parameterPatterns only as of the last rebuild. The nested classes are the serialized shapes:
 * text-mode options, parameter patterns and the extractor hierarchy.
 */
package com.intellij.database.settings;

import com.intellij.database.run.actions.CopyAction;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.components.StorageScheme;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.PatternUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.MultiMap;
import com.intellij.util.messages.Topic;
import com.intellij.util.xmlb.annotations.AbstractCollection;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.OptionTag;
import com.intellij.util.xmlb.annotations.Property;
import com.intellij.util.xmlb.annotations.Tag;
import com.intellij.util.xmlb.annotations.Transient;

import gnu.trove.THashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

/**
 * Stored once per application in databaseSettings.xml under the config directory; the platform
 * calls getState when saving and loadState when reading.
 */
@com.intellij.openapi.components.State(
  name = "DatabaseSettings",
  storages = {
    @Storage(file = "$APP_CONFIG$/databaseSettings.xml", scheme = StorageScheme.DIRECTORY_BASED)
  }
)
public class DatabaseSettings implements PersistentStateComponent<DatabaseSettings.State> {
  // Returns the registered application service; fireSettingsChanged works on this instance, not on
  // the object it is called through.
  public static DatabaseSettings getSettings() {
    return ServiceManager.getService(DatabaseSettings.class);
  }

  // The live settings bean; loadState replaces it wholesale, so references to its nested objects
  // taken before a load still point at the old bean afterwards.
  private State myState = new State();
  /** Whether SQL files get the console toolbar before a console works on them. */
  public boolean alwaysShowConsoleToolbar;
  // The patterns are rebuilt before publishing, so synchronous listeners on TOPIC already see the
  // new parameterPatternsCompiled.
  public static void fireSettingsChanged() {
    getSettings().updateState();
    ApplicationManager.getApplication().getMessageBus().syncPublisher(TOPIC).settingsChanged();
  }

  // Only defaults are filled here; parameterPatternsCompiled stays empty until updateState runs
  // through fireSettingsChanged or initTestDefaults.
  public DatabaseSettings() {
    ensureDefaultsSet();
  }

  // Built-in parameter syntaxes such as ?1, :name, %name, ${name}, $name$ and #name#; all are
  // unscoped (scope ""), so updateState applies them to every scope.
  private static ParameterPattern[] DEFAULT_PATTERNS = {
    new ParameterPattern("\\?\\d+"),
    new ParameterPattern(":\\w+"),
    new ParameterPattern("%\\w+"),
    new ParameterPattern("\\$\\{[^$\\{\\}]*\\}"),
    new ParameterPattern("\\$\\w+\\$"),
    new ParameterPattern("#\\w+#")
  };

  // ensureDefaultsSet does nothing in unit-test mode, so tests call this to turn on both pattern
  // flags, install the defaults and compile them at once.
  public void initTestDefaults() {
    getTextMode().useParameterPatternsInSql = true;
    getTextMode().useParameterPatternsInLiterals = true;
    getTextMode().parameterPatterns = ContainerUtil.newArrayList(DEFAULT_PATTERNS);
    updateState();
  }

  @Nullable
  @Override
  public State getState() {
    return myState;
  }

  // Takes the deserialized bean as it is, patches empty lists with defaults, then recompiles and
  // notifies listeners.
  @Override
  public void loadState(State state) {
    myState = state;
    ensureDefaultsSet();
    fireSettingsChanged();
  }

  public int getPageSize() {
    return myState.pageSize;
  }

  // Like the other setters, this is a plain write into the bean; no listener is told until
  // fireSettingsChanged runs.
  public void setPageSize(int pageSize) {
    myState.pageSize = pageSize;
  }

  /** Whether a grid reads its rows a page at a time: while the page size is positive. */
  public boolean isLimitPageSize() {
    return myState.pageSize > 0;
  }

  /** How many bytes of a large value are read for showing it. */
  public int getBytesLimitPerValue() {
    return myState.bytesLimitPerValue;
  }

  /** Whether a grid's changes go to the database as they are made, rather than when submitted. */
  public boolean isSubmitImmediately() {
    return myState.submitImmediately;
  }

  public void setSubmitImmediately(boolean submitImmediately) {
    myState.submitImmediately = submitImmediately;
  }

  public boolean isReuseResultTab() {
    return myState.reuseResultTab;
  }

  public void setReuseResultTab(boolean reuseResultTab) {
    myState.reuseResultTab = reuseResultTab;
  }

  public int getPreviewRows() {
    return myState.previewRows;
  }

  public void setPreviewRows(int rows) {
    myState.previewRows = rows;
  }

  public int getFiltersHistorySize() {
    return myState.filtersHistorySize;
  }

  public void setFiltersHistorySize(int filtersHistorySize) {
    myState.filtersHistorySize = filtersHistorySize;
  }

  public boolean isShowErrorInEditor() {
    return myState.showErrorInEditor;
  }

  public void setShowErrorInEditor(boolean show) {
    myState.showErrorInEditor = show;
  }

  // Returns the persisted list itself, so edits to it change what is saved.
  public List<BaseState> getExtractors() {
    return myState.extractorList;
  }

  public TextMode getTextMode() {
    return myState.textMode;
  }

  // Skipped when there is no Application or in unit-test mode, which leaves the lists as loaded.
  // Only empty lists are filled, so a user list with any entry is kept unchanged.
  private void ensureDefaultsSet() {
    Application application = ApplicationManager.getApplication();
    if (application == null || application.isUnitTestMode()) {
      return;
    }

    if (myState.textMode.parameterPatterns.isEmpty()) myState.textMode.parameterPatterns = ContainerUtil.newArrayList(DEFAULT_PATTERNS);
    if (myState.extractorList.isEmpty()) {
      // Adds one default extractor per copy action, named after the action's presentation text;
      // createState decides the concrete state class.
      for (CopyAction action : CopyAction.getAllCopyActions()) {
        BaseState state = action.createState();
        // XSV extractors are not added to the default list
        if (state instanceof XsvState) continue;
        state.name = action.getTemplatePresentation().getText();
        myState.extractorList.add(state);
      }
    }
  }

  // Groups the non-blank patterns by scope token, then compiles one alternation per scope. A null
  // or empty scope yields the single token "", which marks a pattern used everywhere.
  private void updateState() {
    TextMode mode = getTextMode();

    MultiMap<String, String> scopeMap = MultiMap.createLinkedSet();
    for (ParameterPattern p : mode.parameterPatterns) {
      // Splitting "sql, xml" gives sql and xml; splitting "" gives one empty token.
      for (String s: StringUtil.notNullize(p.scope).split("[\\s,]+")) {
        if (!StringUtil.isEmptyOrSpaces(p.pattern)) {
          scopeMap.putValue(s, p.pattern);
        }
      }
    }
    THashMap<String, Pattern> map = ContainerUtil.newTroveMap();
    for (Map.Entry<String, Collection<String>> entry : scopeMap.entrySet()) {
      // Adds every unscoped pattern to each scope's set. The linked set keeps insertion order and
      // drops duplicates, so the "" entry stays unchanged. Example: "\\?\\d+" with scope "" and
      // ":\\w+" with scope "sql" end as sql mapped to ":\\w+|\\?\\d+" and "" mapped to "\\?\\d+".
      scopeMap.putValues(entry.getKey(), scopeMap.get(""));
      String joinedText = StringUtil.join(entry.getValue(), "|");
      map.put(entry.getKey(), PatternUtil.compileSafe(joinedText, null));
    }
    // Each rebuild replaces the map rather than changing it, and the read-only view stops
    // consumers from altering it.
    mode.parameterPatternsCompiled = Collections.unmodifiableMap(map);
  }

  // Subscribers get settingsChanged on the application message bus after each loadState or
  // explicit fireSettingsChanged.
  public interface Listener {
    void settingsChanged();
  }

  public static final Topic<Listener> TOPIC = Topic.create("Database settings", Listener.class);

  // Each field is written as an option under the given tag name, and the defaults here are what a
  // fresh install has before loadState. textMode is written inline with no extra wrapper tag.
  public static class State {
    @OptionTag("page-size")
    public int pageSize = 500;

    @OptionTag("reuse-result-tab")
    public boolean reuseResultTab = true;

    @OptionTag("submit-immediately")
    public boolean submitImmediately;

    @OptionTag("bytes-limit-per-value")
    public int bytesLimitPerValue = 200 * 1024;

    @OptionTag("preview-rows")
    public int previewRows = 10;

    @OptionTag("filters-history-size")
    public int filtersHistorySize = 10;

    @OptionTag("error-in-editor")
    public boolean showErrorInEditor = true;

    @Property(surroundWithTag = false)
    public TextMode textMode = new TextMode();

    /**
     * elementTypes lets the serializer map extractor, std-extractor and xsv-extractor elements
     * back to their classes.
     */
    @Tag("extractors")
    @AbstractCollection(
      surroundWithTag = false,
      elementTypes = {BaseState.class, StdState.class, XsvState.class}
    )
    public List<BaseState> extractorList = new ArrayList<>();
  }

  @Tag("text-mode")
  public static class TextMode {
    @Attribute("in-literals")
    public boolean useParameterPatternsInLiterals;

    @Attribute("in-scripts")
    public boolean useParameterPatternsInSql;

    @Tag("parameter-patterns")
    @AbstractCollection(surroundWithTag = false)
    public List<ParameterPattern> parameterPatterns = ContainerUtil.newArrayList();

    /**
     * Derived from parameterPatterns by updateState and never serialized; its keys are scope
     * tokens, with "" for the unscoped set.
     */
    @Transient
    public Map<String, Pattern> parameterPatternsCompiled = Collections.emptyMap();

    /**
     * Equality covers the two flags and the pattern list but not the compiled map, which is
     * derived from the list.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      TextMode mode = (TextMode)o;
      if (useParameterPatternsInLiterals != mode.useParameterPatternsInLiterals) return false;
      if (useParameterPatternsInSql != mode.useParameterPatternsInSql) return false;
      if (!parameterPatterns.equals(mode.parameterPatterns)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = parameterPatterns.hashCode();
      result = 31 * result + (useParameterPatternsInLiterals ? 1 : 0);
      result = 31 * result + (useParameterPatternsInSql ? 1 : 0);
      return result;
    }
  }

  // One user-defined parameter regex; scope is a list of tokens separated by whitespace or commas,
  // and an empty scope means all scopes.
  @Tag("parameter-pattern")
  public static class ParameterPattern implements Cloneable {
    @Attribute("value")
    public String pattern;
    @Attribute("scope")
    public String scope;

    /**
     * Empty pattern and scope; updateState skips any pattern that is blank.
     */
    public ParameterPattern() {
      this("", "");
    }

    public ParameterPattern(String pattern) {
      this(pattern, "");
    }

    public ParameterPattern(String pattern, String scope) {
      this.pattern = pattern;
      this.scope = scope;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      ParameterPattern pattern1 = (ParameterPattern)o;
      if (pattern != null ? !pattern.equals(pattern1.pattern) : pattern1.pattern != null) return false;
      if (scope != null ? !scope.equals(pattern1.scope) : pattern1.scope != null) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = pattern != null ? pattern.hashCode() : 0;
      result = 31 * result + (scope != null ? scope.hashCode() : 0);
      return result;
    }

    /**
     * Object.clone copies both String fields. The AssertionError cannot occur, because the class
     * implements Cloneable.
     */
    @Override
    public ParameterPattern clone() {
      try {
        return (ParameterPattern)super.clone();
      } catch (CloneNotSupportedException e) {
        throw new AssertionError();
      }
    }
  }

  // Root of the extractor hierarchy. equals compares the exact runtime class, so a StdState never
  // equals an XsvState even when their shared fields match. name and type must stay non-null,
  // because equals and hashCode call methods on them.
  @Tag("extractor")
  public static class BaseState implements Cloneable {
    @Attribute("type")
    public String type = "";

    @Attribute("name")
    public String name = "";

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      BaseState state = (BaseState)o;
      if (!name.equals(state.name)) return false;
      if (!type.equals(state.type)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = name.hashCode();
      result = 31 * result + type.hashCode();
      return result;
    }

    /**
     * Object.clone keeps the runtime class, so cloning a StdState or XsvState gives the same
     * subclass despite the BaseState return type.
     */
    @Override
    public BaseState clone() {
      try {
        return (BaseState)super.clone();
      } catch (CloneNotSupportedException e) {
        throw new AssertionError();
      }
    }
  }

  @Tag("std-extractor")
  public static class StdState extends BaseState {
    @OptionTag("row-numbers")
    public boolean rowNumber;

    @OptionTag("column-names")
    public boolean columnNames;

    @OptionTag("honor-transposed-mode")
    public boolean honorTransposedMode = true;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      if (!super.equals(o)) return false;
      StdState state = (StdState)o;
      if (columnNames != state.columnNames) return false;
      if (honorTransposedMode != state.honorTransposedMode) return false;
      if (rowNumber != state.rowNumber) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = super.hashCode();
      result = 31 * result + (rowNumber ? 1 : 0);
      result = 31 * result + (columnNames ? 1 : 0);
      result = 31 * result + (honorTransposedMode ? 1 : 0);
      return result;
    }
  }

  // Separated-values extractor; equals and hashCode include its quote, separator, prefix and
  // suffix fields along with StdState's.
  @Tag("xsv-extractor")
  public static class XsvState extends StdState {
    @OptionTag("opening-quote")
    public String openingQuote = "\"";

    @OptionTag("closing-quote")
    public String closingQuote = "\"";

    /**
     * Holds the two characters backslash and n as stored text, not a newline character.
     */
    @OptionTag("line-separator")
    public String lineSeparator = "\\n";

    @OptionTag("value-separator")
    public String valueSeparator = ",";

    @OptionTag("line-prefix")
    public String linePrefix = "";

    @OptionTag("line-suffix")
    public String lineSuffix = "";

    @OptionTag("always-quote")
    public boolean alwaysQuote = false;

    /**
     * Overrides BaseState's empty type, so every XsvState carries type "xsv".
     */
    public XsvState() {
      type = "xsv";
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      if (!super.equals(o)) return false;
      XsvState state = (XsvState)o;
      if (alwaysQuote != state.alwaysQuote) return false;
      if (!closingQuote.equals(state.closingQuote)) return false;
      if (!linePrefix.equals(state.linePrefix)) return false;
      if (!lineSeparator.equals(state.lineSeparator)) return false;
      if (!lineSuffix.equals(state.lineSuffix)) return false;
      if (!openingQuote.equals(state.openingQuote)) return false;
      if (!valueSeparator.equals(state.valueSeparator)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = super.hashCode();
      result = 31 * result + openingQuote.hashCode();
      result = 31 * result + closingQuote.hashCode();
      result = 31 * result + lineSeparator.hashCode();
      result = 31 * result + valueSeparator.hashCode();
      result = 31 * result + linePrefix.hashCode();
      result = 31 * result + lineSuffix.hashCode();
      result = 31 * result + (alwaysQuote ? 1 : 0);
      return result;
    }
  }
}
