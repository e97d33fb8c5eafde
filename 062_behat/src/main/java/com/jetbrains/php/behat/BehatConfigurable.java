/*
 * A project settings page that lists Behat configurations in a master-details editor. Items are
 * read from BehatSettingsManager, and the items consumer writes the edited list back to it. Each
 * item is edited in a form from the first BehatSettingsLoader that supplies one, or in a default
 * BehatConfigurableForm. When loaders exist, adding goes through a popup of their type names.
 * onApply rebuilds the project's BehatVersionCache from the names and last loaded versions in the
 * open forms.
 */
package com.jetbrains.php.behat;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.options.UnnamedConfigurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MasterDetailsComponent;
import com.intellij.openapi.ui.Namer;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.util.NotNullFactory;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.behat.version.BehatVersionCache;
import com.jetbrains.php.ui.PhpNamedCloneableItemsListEditor;
import com.jetbrains.php.ui.PhpUiUtil;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BehatConfigurable extends PhpNamedCloneableItemsListEditor<BehatSettings> implements SearchableConfigurable {

  public static final String DISPLAY_NAME = BehatBundle.message("behat.configurable.component.display.name");
  public static final String HELP_TOPIC = "reference.webide.settings.project.settings.php.behat";
  @NonNls private static final String SUBJ_DISPLAY_NAME = "behat";

  /**
   * Tree nodes are ordered by BehatSettings.compareTo when both nodes edit BehatSettings.
   * Otherwise their display names are compared naturally, so "item2" sorts before "item10".
   */
  private static final Comparator<MasterDetailsComponent.MyNode> COMPARATOR = new Comparator<MasterDetailsComponent.MyNode>() {
    public int compare(final MasterDetailsComponent.MyNode n1, final MasterDetailsComponent.MyNode n2) {
      final Object o1 = n1.getConfigurable().getEditableObject();
      final Object o2 = n2.getConfigurable().getEditableObject();
      if (o1 instanceof BehatSettings && o2 instanceof BehatSettings) {
        return ((BehatSettings) o1).compareTo((BehatSettings) o2);
      }
      return StringUtil.naturalCompare(n1.getDisplayName(), n2.getDisplayName());
    }
  };
  @NotNull private final Project myProject;

  public BehatConfigurable(@NotNull final Project project) {
    this(project, null);
  }

  public BehatConfigurable(@NotNull final Project project, @Nullable String initialElement) {
    // Names always come from getDefaultName. Renaming is refused, so setName can safely ignore its
    // input.
    super(new Namer<BehatSettings>() {
            @Override
            public String getName(BehatSettings configurable) {
              return configurable.getDefaultName();
            }

            @Override
            public boolean canRename(BehatSettings item) {
              return false;
            }

            @Override
            public void setName(BehatSettings configurable, String newName) {
            }
          },
          new NotNullFactory<BehatSettings>() {
            @NotNull
            @Override
            public BehatSettings create() {
              return new BehatSettings();
            }
          },
          new Cloner<BehatSettings>() {
            @NotNull
            @Override
            public BehatSettings cloneOf(@NotNull BehatSettings behatSettings) {
              return behatSettings.clone();
            }
          },
          new ItemsProvider<BehatSettings>() {
            @NotNull
            @Override
            public List<BehatSettings> getItems() {
              return BehatSettingsManager.getInstance(project).getAllSettings(project);
            }
          },
          new ItemsConsumer<BehatSettings>() {
            @Override
            public void applyItems(@NotNull List<BehatSettings> items) {
              BehatSettingsManager.getInstance(project).setSettings(items);
            }
          },
          new ConfigurableFactory<BehatSettings>() {
            @NotNull
            @Override
            public UnnamedConfigurable createConfigurable(@NotNull BehatSettings item) {
              // Loaders are asked in getInstances order and the first non-null form wins, so an
              // earlier loader shadows later ones for the same item.
              final BehatSettingsLoader[] loaders = BehatSettingsLoader.getInstances();
              for (BehatSettingsLoader loader : loaders) {
                final BehatConfigurableForm form = loader.createConfigurationForm(project, item);
                if (form != null) {
                  return form;
                }
              }
              // No loader claimed the item, so it falls back to the generic form.
              return new BehatConfigurableForm(project, item);
            }
          },
          new DefaultItemModelHandler(), initialElement
    );
    myProject = project;
    setSubjectDisplayName(SUBJ_DISPLAY_NAME);
  }

  @NotNull
  @Override
  public String getId() {
    // The id reuses the help topic constant; notNullize would turn a null topic into an empty
    // string.
    return StringUtil.notNullize(getHelpTopic());
  }

  @Override
  @NotNull
  protected ArrayList<AnAction> createActions(final boolean fromPopup) {
    final List<String> types = getSupportedBehatTypes();
    // With no registered loaders, no toolbar actions at all are offered, not even the inherited
    // ones.
    if (types == null || types.isEmpty()) {
      return ContainerUtil.newArrayList();
    }
    return super.createActions(fromPopup);
  }

  @Override
  protected boolean canDelete(BehatSettings item) {
    // first item (local machine group) should not be deleted
    return item != null && !StringUtil.equals(item.getDefaultName(), "Local");
  }

  /**
   * Copying is switched off for every item.
   */
  protected boolean isCopyAvailable() {
    return false;
  }

  @Override
  @NotNull
  protected String suggestName(BehatSettings item) {
    return item.getDefaultName();
  }

  protected AnAction createAddAction() {
    return new AddAction(this) {
      @Override
      public void actionPerformed(AnActionEvent e) {
        // Without loaders there is no type to choose, so the inherited add action creates a plain
        // BehatSettings from the factory.
        final List<String> types = getSupportedBehatTypes();
        if (types == null || types.isEmpty()) {
          super.actionPerformed(e);
          return;
        }

        final ListPopup popup = JBPopupFactory.getInstance().createListPopup(new BehatSettingsTypeChooser(types) {
          @Override
          protected void addBehatSettings(@NotNull BehatSettingsLoader loader) {
            // The settings are collected from the currently open forms, so the loader sees edits
            // that are not yet applied. Only BehatConfigurableForm instances are counted.
            List<BehatSettings> allSettings = ContainerUtil.newArrayList();
            final List<UnnamedConfigurable> configurables = getItemConfigurables();
            for (UnnamedConfigurable configurable : configurables) {
              if (configurable instanceof BehatConfigurableForm) {
                final BehatSettings settings = ((BehatConfigurableForm)configurable).getBehatSettings();
                allSettings.add(settings);
              }
            }
            BehatSettings settings = loader.createNewInstance(myProject, allSettings);
            // A loader may decline by returning null, in which case nothing is added.
            if (settings != null) {
              onItemCreated(settings);
            }
          }
        });

        // A mouse-triggered add opens the popup at the click's screen position. Keyboard or other
        // triggers let the platform pick a position from the data context.
        final InputEvent inputEvent = e.getInputEvent();
        if (inputEvent instanceof MouseEvent) {
          Point point = ((MouseEvent)inputEvent).getLocationOnScreen();
          popup.showInScreenCoordinates(myWholePanel, point);
        }
        else {
          popup.showInBestPositionFor(e.getDataContext());
        }
      }
    };
  }

  @Nullable
  private static List<String> getSupportedBehatTypes() {
    final BehatSettingsLoader[] loaders = BehatSettingsLoader.getInstances();
    // Returns null rather than an empty list when no loaders exist; callers treat both cases the
    // same way.
    if (loaders.length == 0) return null;

    final List<String> types = new ArrayList<String>();
    for (BehatSettingsLoader loader : loaders) {
      types.add(loader.getPresentableType());
    }

    return types;
  }

  /**
   * A popup step listing the loader type names. Subclasses decide what to do with the loader that
   * matches the chosen name.
   */
  private abstract static class BehatSettingsTypeChooser extends BaseListPopupStep<String> {
    protected BehatSettingsTypeChooser(@NotNull List<String> suggestions) {
      super(BehatBundle.message("behat.select.type.of.settings.popup.title"), suggestions);
    }

    @Override
    public PopupStep onChosen(final String selectedValue, boolean finalChoice) {
      // The lookup runs as the popup's final step. The loader is found again by comparing its
      // presentable type string; if two loaders share a name, the first one wins.
      return doFinalStep(new Runnable() {

        public void run() {
          final BehatSettingsLoader[] loaders = BehatSettingsLoader.getInstances();
          for (BehatSettingsLoader loader : loaders) {
            if (StringUtil.equals(loader.getPresentableType(), selectedValue)) {
              addBehatSettings(loader);
              return;
            }
          }
          // No loader matches the chosen name any more, so only a warning is logged and nothing is
          // added.
          LOG.warn("Can not find loader for the specified behat settings type: " + selectedValue);
        }
      });
    }

    protected abstract void addBehatSettings(@NotNull BehatSettingsLoader typeLoader);
  }

  public Runnable enableSearch(final String option) {
    // Returning null means no extra search-highlighting runnable is provided for an option.
    return null;
  }

  @Nls
  public String getDisplayName() {
    return DISPLAY_NAME;
  }

  public String getHelpTopic() {
    return HELP_TOPIC;
  }

  /**
   * Supplies the comparator used when ordering nodes in the master list.
   */
  protected Comparator<MasterDetailsComponent.MyNode> getNodeComparator() {
    return COMPARATOR;
  }

  @NotNull
  public static Runnable createFix(@NotNull final Project project){
    return new Runnable() {
      @Override
      public void run() {
        PhpUiUtil.editConfigurable(project, new BehatConfigurable(project));
      }
    };
  }

  protected void onApply() {
    // set up version cache
    final BehatVersionCache versionCache = BehatVersionCache.getInstance(myProject);
    // The cache is cleared first so that versions of removed settings do not linger. Each form
    // then records its current name with the version it last loaded.
    versionCache.clear();
    final List<UnnamedConfigurable> itemConfigurables = getItemConfigurables();
    for (UnnamedConfigurable itemConfigurable: itemConfigurables) {
      // Only BehatConfigurableForm instances carry a name and version, so other configurables are
      // skipped.
      if (itemConfigurable instanceof BehatConfigurableForm) {
        final BehatConfigurableForm interpreterConfigurable = (BehatConfigurableForm) itemConfigurable;
        final String name = interpreterConfigurable.getBehatSettingsName();
        final String version = interpreterConfigurable.getLastLoadedVersion();
        versionCache.setVersion(name, version);
      }
    }
  }
}
