/*
 * Holds the application-wide database tool settings and persists them as XML through IntelliJ's
 * PersistentStateComponent. The platform reads State via getState and hands a deserialized State
 * back through loadState. The xmlb annotations on the nested classes map fields to tags and
 * attributes, and the extractor list can hold three state types that the serializer tells apart by
 * tag. After loading, default extractors are filled in and fireSettingsChanged recompiles the
 * text-mode parameter regex before publishing on TOPIC, so listeners see a fresh compiled pattern.
 * The setters and getExtractors write straight into the one shared State object.
 */
package com.intellij.database.settings;

import com.intellij.database.run.actions.CopyAction;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.components.StorageScheme;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.PatternUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.messages.Topic;
import com.intellij.util.xmlb.annotations.AbstractCollection;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.OptionTag;
import com.intellij.util.xmlb.annotations.Property;
import com.intellij.util.xmlb.annotations.Tag;
import com.intellij.util.xmlb.annotations.Transient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.intellij.lang.annotations.RegExp;
import org.jetbrains.annotations.Nullable;

@com.intellij.openapi.components.State(name = "DatabaseSettings", storages = {@Storage(
  file = "$APP_CONFIG$/databaseSettings.xml",
  scheme = StorageScheme.DIRECTORY_BASED
)})
public class DatabaseSettings implements PersistentStateComponent<DatabaseSettings.State> {
  // Default regexes for query parameters: ? with optional digits, :name, @name, ${...} without
  // braces or $ inside, $name$ and #name#. They seed each new TextMode and are later joined into
  // one alternation.
  @RegExp
  public static String[] PARAMETER_PATTERNS = {
    "\\?\\d*",
    "\\:\\w+",
    "\\@\\w+",
    "\\$\\{[^$\\{\\}]*\\}",
    "\\$\\w+\\$",
    "\\#\\w+\\#",
  };
  public static final Topic<Listener> TOPIC = new Topic<>("Database settings", Listener.class);

  // Returns the application service instance; the static helpers below reach the settings through
  // it rather than through any particular instance.
  public static DatabaseSettings getSettings() {
    return ServiceManager.getService(DatabaseSettings.class);
  }

  private State myState = new State();

  // Order matters: the compiled pattern is rebuilt before listeners are notified, so a subscriber
  // reading parameterPatternsCompiled in settingsChanged gets the new one. Call this after editing
  // parameterPatterns, since nothing else shown here recompiles them.
  public static void fireSettingsChanged() {
    updateState();
    ApplicationManager.getApplication().getMessageBus().syncPublisher(TOPIC).settingsChanged();
  }

  public DatabaseSettings() {
    ensureDefaultsSet();
  }

  @Nullable
  @Override
  public State getState() {
    // Returns the live object, not a copy, so the serializer writes whatever the setters last
    // stored.
    return myState;
  }

  @Override
  public void loadState(State state) {
    // The loaded State replaces the current one wholesale; defaults are then re-added if its
    // extractor list came back empty.
    myState = state;
    ensureDefaultsSet();
    fireSettingsChanged();
  }

  public int getPageSize() {
    return myState.pageSize;
  }

  public void setPageSize(int pageSize) {
    myState.pageSize = pageSize;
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

  public boolean isShowErrorInEditor() {
    return myState.showErrorInEditor;
  }

  public void setShowErrorInEditor(boolean show) {
    myState.showErrorInEditor = show;
  }

  // Live list: adding or removing entries changes the persisted state directly.
  public List<BaseState> getExtractors() {
    return myState.extractorList;
  }

  public TextMode getTextMode() {
    return myState.textMode;
  }

  // Also runs from loadState, so a user who deletes every extractor gets the defaults back on the
  // next load, not only the first time.
  private void ensureDefaultsSet() {
    // called from test under a temp environment
    if (ApplicationManager.getApplication().isUnitTestMode()) return;

    // Add default copy actions and only in a "first time ever"
    if (myState.extractorList.isEmpty()) {
      for (CopyAction action : CopyAction.getAllCopyActions()) {
        BaseState state = action.createState();
        // CSV-style states are left out of the defaults; the other kinds the copy actions create
        // are added, each named after its action's presentation text.
        if (state instanceof XsvState) continue;
        state.name = action.getTemplatePresentation().getText();
        myState.extractorList.add(state);
      }
    }
  }

  private static void updateState() {
    //noinspection ConstantConditions
    TextMode tm = getSettings().getTextMode();
    // Each pattern becomes one branch of an alternation; for example, the first two defaults give
    // \?\d*|\:\w+, which matches both ?1 and :id.
    String text = StringUtil.join(tm.parameterPatterns, "|");
    tm.parameterPatternsCompiled = PatternUtil.compileSafe(text, null);
  }

  public static class State {
    @OptionTag("page-size")
    public int pageSize = 500;
    @OptionTag("reuse-result-tab")
    public boolean reuseResultTab = true;
    @OptionTag("preview-rows")
    public int previewRows = 10;
    @OptionTag("error-in-editor")
    public boolean showErrorInEditor = true;
    @Property(surroundWithTag = false)
    public TextMode textMode = new TextMode();

    /**
     * The element types let the serializer read back subclasses, each recognized by its own tag:
     * extractor, std-extractor or xsv-extractor.
     */
    @Tag("extractors")
    @AbstractCollection(surroundWithTag = false, elementTypes = {
      BaseState.class,
      StdState.class,
      XsvState.class
    })
    public List<BaseState> extractorList = new ArrayList<>();
  }

  @Tag("text-mode")
  public static class TextMode {
    @Attribute("in-literals")
    public boolean useParameterPatternsInLiterals = false;
    @Attribute("in-scripts")
    public boolean useParameterPatternsInSql = false;

    @Tag("parameter-patterns")
    @AbstractCollection(surroundWithTag = false, elementTag = "parameter-pattern")
    public List<String> parameterPatterns = ContainerUtil.newArrayList(PARAMETER_PATTERNS);
    /**
     * Not serialized and left out of equals and hashCode; it stays null until updateState runs.
     */
    @Transient
    public Pattern parameterPatternsCompiled;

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
      // Standard 31-multiplier mix; with both flags true the result is (h*31+1)*31+1, where h is
      // the list hash.
      int result = parameterPatterns.hashCode();
      result = 31 * result + (useParameterPatternsInLiterals ? 1 : 0);
      result = 31 * result + (useParameterPatternsInSql ? 1 : 0);
      return result;
    }
  }

  @Tag("extractor")
  public static class BaseState implements Cloneable {
    @Attribute("type")
    public String type = "";
    @Attribute("name")
    public String name = "";

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      // getClass rather than instanceof keeps equality symmetric across the hierarchy: a StdState
      // never equals a BaseState with the same name and type.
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

    @Override
    protected BaseState clone() {
      try {
        // Shallow copy via Object.clone, so the string fields are shared with the original. The
        // catch does not trigger because the class implements Cloneable.
        return (BaseState)super.clone();
      }
      catch (CloneNotSupportedException e) {
        throw new InternalError();
      }
    }
  }

  @Tag("std-extractor")
  public static class StdState extends BaseState {
    @OptionTag("row-numbers")
    public boolean rowNumber = false;
    @OptionTag("column-names")
    public boolean columnNames = false;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      // The base fields name and type are compared first, then the two flags.
      if (!super.equals(o)) return false;

      StdState state = (StdState)o;

      if (columnNames != state.columnNames) return false;
      if (rowNumber != state.rowNumber) return false;

      return true;
    }

    @Override
    public int hashCode() {
      int result = super.hashCode();
      result = 31 * result + (rowNumber ? 1 : 0);
      result = 31 * result + (columnNames ? 1 : 0);
      return result;
    }
  }

  @Tag("xsv-extractor")
  public static class XsvState extends StdState {
    @OptionTag("opening-quote")
    public String openingQuote = "\"";
    @OptionTag("closing-quote")
    public String closingQuote = "\"";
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

    public XsvState() {
      // Only this kind sets a default type; BaseState and StdState leave it as the empty string.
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

  // Subscribers on TOPIC receive this after every fireSettingsChanged, including the one inside
  // loadState.
  public interface Listener {
    void settingsChanged();
  }
}
