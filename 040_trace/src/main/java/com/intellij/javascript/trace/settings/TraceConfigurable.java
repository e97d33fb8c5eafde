/*
 * Provides the settings page for trace event filters: a checkbox list of filters on the left and,
 * on the right, an EventFilterPanel for the selected one. reset() clones the stored settings into
 * myCurrentState and fills the list, which createComponent must already have built. Adds, copies,
 * removals, renames and checkbox toggles then change only that working copy and the list together,
 * keeping their rows in the same order. isModified compares the working copy with the stored
 * state, and apply() repairs names, stores a deep copy and tells TraceSettingsManager which filter
 * to activate, using myActiveEventFilter as the choice carried between calls.
 */
package com.intellij.javascript.trace.settings;

import com.intellij.execution.RunManager;
import com.intellij.icons.AllIcons;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.settings.TraceProjectSettings.EventFilterConditionState;
import com.intellij.javascript.trace.settings.TraceProjectSettings.EventFilterState;
import com.intellij.javascript.trace.settings.TraceProjectSettings.TraceSettingsState;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Splitter;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.CheckBoxList;
import com.intellij.ui.CheckBoxListListener;
import com.intellij.ui.ListUtil;
import com.intellij.ui.ScrollingUtil;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.util.Consumer;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.HashSet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.javascript.trace.settings.TraceProjectSettings.EventFilterState.NULL_FILTER;

public class TraceConfigurable implements SearchableConfigurable, Configurable.NoScroll {
  private Project myProject;
  private TraceSettingsManager myTraceSettingsManager;
  // state for current configuration session
  private EventFilterState myActiveEventFilter;
  private final JPanel myFilterDetailsContainer;
  private CheckBoxList<EventFilterState> myFiltersList;
  private TraceSettingsState myCurrentState;
  private EventFilterPanel myEventFilterPanel;


  public TraceConfigurable(@NotNull final Project project, @NotNull TraceSettingsManager traceSettingsManager) {
    myFilterDetailsContainer = new JPanel(new BorderLayout());
    myProject = project;
    myTraceSettingsManager = traceSettingsManager;
  }

  @NotNull
  public String getId() {
    return TraceBundle.message("settings.id");
  }

  @Nls
  public String getDisplayName() {
    return TraceBundle.message("settings.name");
  }

  @Nullable
  public String getHelpTopic() {
    return null;
  }

  @Nullable
  public JComponent createComponent() {
    final JPanel mainPanel = new JPanel(new BorderLayout());
    final Splitter splitter = new Splitter(false, 0.3f);
    splitter.setFirstComponent(createFiltersPanel());
    splitter.setSecondComponent(myFilterDetailsContainer);
    mainPanel.add(splitter, BorderLayout.CENTER);
    mainPanel.setPreferredSize(new Dimension(600, 350));
    return mainPanel;
  }

  /**
   * Adds a new filter with the given condition and makes it the active one.
   * @param condition - generated condition
   * @param nameSuggestion - name of new filter
   */
  public void addActiveFilterWithCondition(@NotNull final EventFilterConditionState condition, @NotNull final String nameSuggestion) {
    // The initializer runs before doAddFilter, so the suggested name replaces the generated one
    // before correctNames checks for duplicates, and a clashing suggestion gets renamed there.
    // Setting myActiveEventFilter makes the next apply() activate this filter.
    addFilter(filter -> {
      filter.addEventFilterCondition(condition);
      filter.setName(nameSuggestion);
      myActiveEventFilter = filter;
    });
  }


  private JComponent createFiltersPanel() {
    // Ticking or clearing a box only flips the filter's active flag; apply() treats the active
    // filter as gone when its box is cleared.
    myFiltersList = new CheckBoxList<EventFilterState>(new MyFilterListModel(), new CheckBoxListListener() {
      @Override
      public void checkBoxSelectionChanged(final int index, final boolean value) {
        final EventFilterState filter = myFiltersList.getItemAt(index);
        if (filter == null) return;
        filter.setActive(value);
      }
    });
    myFiltersList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    myFiltersList.setBorder(null);
    myFiltersList.addListSelectionListener(new ListSelectionListener() {
      @Override
      public void valueChanged(final ListSelectionEvent e) {
        // The details pane is rebuilt from scratch on each selection change: a new
        // EventFilterPanel for a selected filter, or the description label when nothing is
        // selected.
        myFilterDetailsContainer.removeAll();

        final EventFilterState selectedValue = getSelectedFilter();

        if (selectedValue != null) {
          updateFilterDetails(selectedValue);
          myFiltersList.repaint();
        } else {
          addDescriptionLabel();
        }
        myFilterDetailsContainer.revalidate();
      }
    });

    final ToolbarDecorator toolbarDecorator = ToolbarDecorator.createDecorator(myFiltersList).setAddAction(new AnActionButtonRunnable() {
      @Override
      public void run(final AnActionButton button) {
        addFilter(null);
      }
    }).setRemoveAction(new AnActionButtonRunnable() {
      @Override
      public void run(final AnActionButton button) {
        removeFilter();
      }
    })
      .addExtraAction(new AnActionButton(TraceBundle.message("settings.eventFilters.copy"),
                                         TraceBundle.message("settings.eventFilters.copy"),
                                         AllIcons.Actions.Copy) {
        @Override
        public void actionPerformed(final AnActionEvent e) {
          copySelectedFilter();
        }

        @Override
        public void updateButton(final AnActionEvent e) {
          super.updateButton(e);
          // Keeps Copy disabled while no filter is selected, on top of whatever the base class
          // decides.
          if (e.getPresentation().isEnabled() && getSelectedFilter() == null) {
            e.getPresentation().setEnabled(false);
          }
        }
      })
      .disableUpDownActions();
    return toolbarDecorator.createPanel();
  }

  private EventFilterState getSelectedFilter() {
    int index = myFiltersList.getSelectedIndex();
    if (index < 0) return null;
    return myFiltersList.getItemAt(index);
  }

  private void copySelectedFilter() {
    final EventFilterState filter = getSelectedFilter();
    if (filter == null) return;
    // The clone gets a name that is unique among the current filters, so copying a filter named A
    // never yields a second filter named A.
    EventFilterState newFilter = (EventFilterState)filter.clone();
    newFilter.setName(RunManager.suggestUniqueName(newFilter.getName(), getCurrentNames()));
    doAddFilter(newFilter);
  }

  private void removeFilter() {
    // Removes the selected filter from the working copy by object and its row from the list,
    // keeping both in step.
    myCurrentState.removeEventFilter(getSelectedFilter());
    ListUtil.removeSelectedItems(myFiltersList);
    myFiltersList.repaint();
  }

  private ArrayList<String> getCurrentNames() {
    return new ArrayList<>(ContainerUtil.map(myCurrentState.getEventFilters(), filter -> filter.getName()));
  }

  private void addFilter(@Nullable Consumer<EventFilterState> initializer) {
    // New filters start active, with a default name made unique among the current ones; the
    // optional initializer can change the filter before it is added.
    EventFilterState filter =
      new EventFilterState(RunManager.suggestUniqueName(TraceBundle.message("settings.eventFilters.noName"), getCurrentNames()), true);
    if (initializer != null) {
      initializer.consume(filter);
    }
    doAddFilter(filter);
  }

  /**
   * Visit all current filters and fix all problems (name duplicates, missing names, etc).
   */
  private void correctNames() {
    HashSet<String> names = new HashSet<>();

    List<EventFilterState> currentFilters = myCurrentState.getEventFilters();
    // Walks the filters in list order, so the first holder of a name keeps it and later duplicates
    // are renamed against the names seen so far; filters named A, empty and A keep A, get a unique
    // default name, then get a unique variant of A. updateFilter renames the row at the same
    // index, which relies on the list and the working copy sharing one order.
    for (int i = 0; i < currentFilters.size(); i++) {
      EventFilterState currentFilter = currentFilters.get(i);
      String currentName = currentFilter.getName();
      if (currentName.isEmpty()) {
        String name = RunManager.suggestUniqueName(TraceBundle.message("settings.eventFilters.noName"), new ArrayList<>(names));
        updateFilter(i, name);
        currentFilter.setName(name);
      }
      if (names.contains(currentName)) {
        String name = RunManager.suggestUniqueName(currentName, new ArrayList<>(names));
        currentFilter.setName(name);
        updateFilter(i, name);
      }
      names.add(currentFilter.getName());
    }
  }

  private void doAddFilter(EventFilterState filter) {
    // Appends to the working copy and the list together. Clearing the selection first drops the
    // old details pane through the selection listener, and selecting the new last row then builds
    // a panel for the new filter after correctNames may have renamed it.
    myCurrentState.addEventFilter(filter);
    myFiltersList.addItem(filter, filter.getName(), filter.isActive());
    myFiltersList.clearSelection();
    correctNames();

    selectLastFilter();
  }

  private void selectLastFilter() {
    ScrollingUtil.selectItem(myFiltersList, myFiltersList.getModel().getSize() - 1);
  }

  @Override
  public boolean isModified() {
    // Relies on TraceSettingsState.equals; since the working copy is a clone, any edit to it, even
    // a checkbox toggle, marks the page modified until apply() stores a matching copy.
    return !TraceProjectSettings.getInstance(myProject).getState().equals(myCurrentState);
  }

  @Override
  public void apply() throws ConfigurationException {
    TraceProjectSettings.TraceSettingsState storedState = TraceProjectSettings.getInstance(myProject).getState();
    boolean activeFilterStillExists = false;
    // Names are repaired before copying, so the stored state gets the corrected, unique names.
    correctNames();
    // deep copying, so our current settings stay unchanged by further edits in dialog.
    List<EventFilterState> filters = new ArrayList<>();
    List<EventFilterState> currentFilters = myCurrentState.getEventFilters();
    for (EventFilterState filter : currentFilters) {
      // The active filter counts as still present only if an equal filter remains and its box is
      // ticked; a removed or unticked filter makes the next step apply no filter.
      if (filter.equals(myActiveEventFilter) && filter.isActive()) {
        activeFilterStillExists = true;
      }
      filters.add((EventFilterState)filter.clone());
    }
    storedState.setEventFilters(filters);

    // No filter is applied when the choice is NULL_FILTER or gone; a different name is applied by
    // name, and the same name only makes the manager re-apply its settings.
    if (NULL_FILTER.equals(myActiveEventFilter) || !activeFilterStillExists) {
      myTraceSettingsManager.setAndApplyFilter(null);
    }
    else {
      if (!myActiveEventFilter.getName().equals(myTraceSettingsManager.getActiveFilterName())) {
        myTraceSettingsManager.setAndApplyFilter(myActiveEventFilter.getName());
      }
      else {
        myTraceSettingsManager.applySettings();
      }
    }
    final String activeFilterName = myTraceSettingsManager.getActiveFilterName();
    // The active filter is looked up again by the manager's name among the working copy, so later
    // edits on this page act on the object in myCurrentState; when none matches, the manager's own
    // active filter is used.
    final EventFilterState workingFilter = ContainerUtil.find(currentFilters, filter -> filter.getName().equals(activeFilterName));
    myActiveEventFilter = workingFilter != null ? workingFilter : myTraceSettingsManager.getActiveFilter();
    // Refreshes the shown name field in case correctNames renamed its filter.
    myEventFilterPanel.updateNameLabel();
  }

  @Override
  public void reset() {
    myFiltersList.clear();
    // work on a copy, so edits in the UI don't touch the stored state until apply()
    myCurrentState = (TraceSettingsState)TraceProjectSettings.getInstance(myProject).getState().clone();
    // index counts only rows that do not match, so at a match it equals that row's position: for
    // filters A, B, C with B active, A moves index to 1 and B records filterIndex 1. With no
    // match, filterIndex stays 0 and the first row gets selected.
    int index = 0;
    int filterIndex = 0;

    for (EventFilterState filter : myCurrentState.getEventFilters()) {
      myFiltersList.addItem(filter, filter.getName(), filter.isActive());
      if (filter.getName().equals(myTraceSettingsManager.getActiveFilterName())) {
        myActiveEventFilter = filter;
        filterIndex = index;
      } else {
        index++;
      }
    }
    int activeFilterIndex = filterIndex;

    // Selection is posted to the event queue, so it runs after reset() returns; selecting a row
    // fires the listener that builds the details pane, and an empty list gets the description
    // label instead.
    SwingUtilities.invokeLater(() -> {

      if (myFiltersList.getModel().getSize() > 0) {

        myFiltersList.setSelectedIndex(activeFilterIndex);
      } else {
        addDescriptionLabel();
      }
    });
  }

  @Override
  public void disposeUIResources() {
  }

  private void addDescriptionLabel() {
    final JLabel descLabel = new JLabel(TraceBundle.message("settings.eventFilters.desc"));
    descLabel.setBorder(new EmptyBorder(0, 25, 0, 25));
    myFilterDetailsContainer.add(descLabel, BorderLayout.CENTER);
  }

  private void updateFilterDetails(final EventFilterState filter)
  {
    final int index = myFiltersList.getSelectedIndex();

    // The row index is captured when the panel is built, so name edits always rename that row and
    // its filter through updateFilter.
    myEventFilterPanel = new EventFilterPanel(filter, name -> {
      if (myFiltersList.isEmpty()) return;
      updateFilter(index, name);
    });
    myFilterDetailsContainer.add(myEventFilterPanel, BorderLayout.CENTER);
  }

  private void updateFilter(int index, String name) {
    EventFilterState filter = myFiltersList.getItemAt(index);
    if (filter == null) return;
    filter.setName(name);
    ((MyFilterListModel)myFiltersList.getModel()).update(index, name);
  }

  private static class MyFilterListModel extends DefaultListModel {

    /**
     * Rows whose element is a JCheckBox get the new text, and a change event for that index makes
     * the list redraw it.
     */
    public void update(int index, String name) {
      final Object checkbox = getElementAt(index);
      if (checkbox instanceof JCheckBox) {
        ((JCheckBox)checkbox).setText(name);
      }
      fireContentsChanged(this, index, index);
    }
  }
}
