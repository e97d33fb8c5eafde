/*
 * Holds the project's event filters in one state object, which the platform persists in the
 * workspace file and replaces through loadState. The state holds filters and each filter holds
 * type-and-value conditions. Every level has a deep clone and value equality, so a copy can be
 * edited apart from the stored state and then compared with it. For matching, a filter turns its
 * non-empty conditions of one type into whole-string regular expressions and tests a name against
 * each of them.
 */
package com.intellij.javascript.trace.settings;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The project's event filters. A filter mutes the events whose name, or whose files, match one of its conditions'
 * patterns ('*' stands for any text).
 */
@State(name = "SpyJSSettings", storages = @Storage(file = "$WORKSPACE_FILE$"))
public class TraceProjectSettings implements PersistentStateComponent<TraceProjectSettings.TraceSettingsState> {
  /**
   * getState returns this same object, so edits made through it are what gets saved.
   */
  private TraceSettingsState myState = new TraceSettingsState();

  /**
   * One instance per project, obtained as a project service.
   */
  public static TraceProjectSettings getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, TraceProjectSettings.class);
  }

  @NotNull
  @Override
  public TraceSettingsState getState() {
    return myState;
  }

  @Override
  public void loadState(TraceSettingsState state) {
    myState = state;
  }

  public static class TraceSettingsState implements Cloneable {
    private List<EventFilterState> myEventFilters = new ArrayList<>();

    public List<EventFilterState> getEventFilters() {
      return myEventFilters;
    }

    public void setEventFilters(List<EventFilterState> eventFilters) {
      myEventFilters = eventFilters;
    }

    public void addEventFilter(EventFilterState filter) {
      myEventFilters.add(filter);
    }

    public void removeEventFilter(EventFilterState filter) {
      myEventFilters.remove(filter);
    }

    @Nullable
    public EventFilterState findEventFilterByName(@Nullable String name) {
      for (EventFilterState filter : myEventFilters) {
        // Matches by exact name; the first filter in list order wins.
        if (filter.getName().equals(name)) return filter;
      }
      return null;
    }

    /** The filter whose one condition has the given value. */
    @Nullable
    public EventFilterState findEventFilterByOnlyCondition(@NotNull String conditionValue) {
      // Filters with zero or several conditions are skipped even if one condition has the value;
      // the first qualifying filter in list order wins.
      for (EventFilterState filter : myEventFilters) {
        List<EventFilterConditionState> conditions = filter.getEventFilterConditions();
        if (conditions.size() == 1 && conditionValue.equals(conditions.get(0).getValue())) return filter;
      }
      return null;
    }

    @Override
    public Object clone() {
      TraceSettingsState copy = new TraceSettingsState();
      // Each filter is cloned, so editing the copy's filters or conditions leaves this state
      // untouched.
      for (EventFilterState filter : myEventFilters) copy.addEventFilter((EventFilterState)filter.clone());
      return copy;
    }

    @Override
    public boolean equals(Object o) {
      // Value equality via the list, so order and each filter's fields and conditions all count.
      return o instanceof TraceSettingsState && myEventFilters.equals(((TraceSettingsState)o).myEventFilters);
    }

    @Override
    public int hashCode() {
      return myEventFilters.hashCode();
    }
  }

  public static class EventFilterState implements Cloneable {
    /** No filter: nothing is muted. */
    public static final EventFilterState NULL_FILTER = new EventFilterState("", false);
    /** Mutes every event. */
    public static final EventFilterState ALL_FILTER = new EventFilterState("*", true);

    static {
      // This block must follow the field initializers, since ALL_FILTER is null until they run.
      // The condition keeps the default type EVENT, so ALL_FILTER matches every event name but,
      // having no FILE condition, no file name.
      EventFilterConditionState all = new EventFilterConditionState();
      all.setValue("*");
      ALL_FILTER.addEventFilterCondition(all);
    }

    private String myName;
    private boolean myActive;
    private List<EventFilterConditionState> myConditions = new ArrayList<>();

    public EventFilterState() {
      this("", true);
    }

    public EventFilterState(String name, boolean active) {
      myName = name;
      myActive = active;
    }

    /**
     * Identity, not equals: a clone of either constant is equal to it but yields false here.
     */
    public static boolean isAllOrNothingFilter(EventFilterState filter) {
      return filter == NULL_FILTER || filter == ALL_FILTER;
    }

    public String getName() {
      return myName;
    }

    public void setName(String name) {
      myName = name;
    }

    public boolean isActive() {
      return myActive;
    }

    public void setActive(boolean active) {
      myActive = active;
    }

    public List<EventFilterConditionState> getEventFilterConditions() {
      return myConditions;
    }

    public void setEventFilterConditions(List<EventFilterConditionState> conditions) {
      myConditions = conditions;
    }

    public void addEventFilterCondition(EventFilterConditionState condition) {
      myConditions.add(condition);
    }

    public void removeEventFilterCondition(EventFilterConditionState condition) {
      myConditions.remove(condition);
    }

    public String[] getEventNameRegularExpressions() {
      return getRegularExpressions(EventFilterConditionState.EVENT);
    }

    public String[] getFileNameRegularExpressions() {
      return getRegularExpressions(EventFilterConditionState.FILE);
    }

    /**
     * Conditions of other types and those with empty values are dropped, so a filter with none
     * yields an empty array.
     */
    private String[] getRegularExpressions(String type) {
      List<String> result = new ArrayList<>();
      for (EventFilterConditionState condition : myConditions) {
        if (type.equals(condition.getType()) && !StringUtil.isEmpty(condition.getValue())) result.add(condition.toRegularExpression());
      }
      return result.toArray(new String[0]);
    }

    /** Whether the filter mutes the code of the given file. */
    public boolean matchesFileName(String fileName) {
      for (String expression : getFileNameRegularExpressions()) {
        // Pattern.matches needs the whole name to match, so "app.js" matches "*.js" but not "*.j".
        // A null file name matches nothing.
        if (fileName != null && Pattern.matches(expression, fileName)) return true;
      }
      return false;
    }

    /** Whether the filter mutes events of the given name. */
    public boolean matchesEventName(String eventName) {
      for (String expression : getEventNameRegularExpressions()) {
        if (Pattern.matches(expression, eventName)) return true;
      }
      return false;
    }

    @Override
    public Object clone() {
      // Conditions are cloned one by one, so the copy shares no mutable list or condition with
      // this filter.
      EventFilterState copy = new EventFilterState(myName, myActive);
      for (EventFilterConditionState condition : myConditions) copy.addEventFilterCondition((EventFilterConditionState)condition.clone());
      return copy;
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof EventFilterState)) return false;
      EventFilterState that = (EventFilterState)o;
      return myActive == that.myActive && Objects.equals(myName, that.myName) && myConditions.equals(that.myConditions);
    }

    @Override
    public int hashCode() {
      return Objects.hash(myName, myActive, myConditions);
    }
  }

  public static class EventFilterConditionState implements Cloneable {
    public static final String EVENT = "event";
    public static final String FILE = "file";

    /**
     * New conditions start as event conditions with an empty value, which getRegularExpressions
     * ignores until a value is set.
     */
    private String myType = EVENT;
    private String myValue = "";

    public static String[] getTypes() {
      return new String[]{EVENT, FILE};
    }

    public static String getTypeDisplayName(String type) {
      // Any type other than FILE, including null, displays as "Event".
      return FILE.equals(type) ? "File" : "Event";
    }

    public String getTypeDisplayName() {
      return getTypeDisplayName(myType);
    }

    public String getType() {
      return myType;
    }

    public void setType(String type) {
      myType = type;
    }

    public String getValue() {
      return myValue;
    }

    public void setValue(String value) {
      myValue = value;
    }

    /** The pattern as a regular expression: '*' any text, everything else literally. */
    String toRegularExpression() {
      // The limit -1 keeps trailing empty parts, so "*" splits into two empty parts and gives
      // ".*". "*.min.js" gives ".*" followed by the quoted ".min.js".
      String[] parts = myValue.split("\\*", -1);
      StringBuilder result = new StringBuilder();
      for (int i = 0; i < parts.length; i++) {
        if (i > 0) result.append(".*");
        // Quoting makes dots and other regex characters in the pattern literal.
        if (!parts[i].isEmpty()) result.append(Pattern.quote(parts[i]));
      }
      return result.toString();
    }

    @Override
    public Object clone() {
      EventFilterConditionState copy = new EventFilterConditionState();
      // Both fields are strings, so copying the references gives an independent condition.
      copy.myType = myType;
      copy.myValue = myValue;
      return copy;
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof EventFilterConditionState && Objects.equals(myType, ((EventFilterConditionState)o).myType) &&
             Objects.equals(myValue, ((EventFilterConditionState)o).myValue);
    }

    @Override
    public int hashCode() {
      return Objects.hash(myType, myValue);
    }
  }
}
