/*
 * Provides a Swing panel for editing an ordered list of AspectJ path entries. Entries can be added
 * from the application and project library tables, or from the Java modules that the context
 * module depends on. The list model holds the entries that are shown, and a parallel map ties each
 * entry to the Library or Module it stands for. setEntries rebuilds that map through
 * AjIdeaPathEntries.mapEntries, and each add action writes to both the map and the model. The cell
 * renderer reads the map to draw each row, so an entry with no mapped object is drawn as an
 * invalid URL.
 */
package com.intellij.lang.aspectj.build.ui;

import com.intellij.lang.aspectj.AspectJBundle;
import com.intellij.lang.aspectj.build.config.AjIdeaPathEntries;
import com.intellij.lang.aspectj.build.config.AjPathEntries;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.StdModuleTypes;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.impl.libraries.LibraryEx;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.roots.libraries.LibraryTablesRegistrar;
import com.intellij.openapi.roots.ui.FileAppearanceService;
import com.intellij.openapi.roots.ui.OrderEntryAppearanceService;
import com.intellij.openapi.roots.ui.configuration.ChooseModulesDialog;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.CollectionListModel;
import com.intellij.ui.ColoredListCellRendererWrapper;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.components.JBList;
import com.intellij.util.PlatformIcons;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.classpath.ChooseLibrariesFromTablesDialog;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AjPathPanel extends JPanel {
  /**
   * Supplies the project for dialogs and library lookup, and the module, which may be null, whose
   * dependencies the module action offers.
   */
  private final AjIdeaPathEntries.Context myContext;
  private final JList myList;
  private final CollectionListModel<AjPathEntries.Entry> myModel;
  /**
   * Maps each listed entry to its Library or Module. The renderer reads it, and the library action
   * uses its values to hide libraries that are already added, so it must be updated together with
   * myModel.
   */
  private final Map<AjPathEntries.Entry, Object> myMapping;

  public AjPathPanel(@NotNull AjIdeaPathEntries.Context context) {
    super(new BorderLayout());
    myContext = context;
    myModel = new CollectionListModel<AjPathEntries.Entry>();
    myMapping = ContainerUtil.newHashMap();

    myList = new JBList(myModel);
    // The renderer looks entries up in myMapping, so any entry added to the model should already
    // have its mapping in place.
    myList.setCellRenderer(new PathEntryCellRenderer());

    // Built before the decorator so the add button gets the final list; the module action is
    // included only when the context has a module.
    List<AddEntryAction> actions = createActions();

    ToolbarDecorator decorator = ToolbarDecorator.createDecorator(myList);
    decorator.setAddAction(new AddButtonRunnable(actions));

    add(decorator.createPanel(), BorderLayout.CENTER);
  }

  /**
   * Forwards only to the list and does not call the JPanel implementation, so the panel itself
   * keeps its enabled state.
   */
  public void setEnabled(boolean enabled) {
    myList.setEnabled(enabled);
  }

  @NotNull
  public List<AjPathEntries.Entry> getEntries() {
    return myModel.getItems();
  }

  public void setEntries(@Nullable List<AjPathEntries.Entry> entries) {
    // A null or empty list clears both the model and the mapping, so no stale mapped objects
    // remain.
    if (entries == null || entries.isEmpty()) {
      myModel.removeAll();
      myMapping.clear();
      return;
    }

    // The mapping is replaced before the model so that rows repainted after replaceAll already
    // find their Library or Module.
    myMapping.clear();
    myMapping.putAll(AjIdeaPathEntries.mapEntries(entries, myContext));
    myModel.replaceAll(entries);
  }

  private List<AddEntryAction> createActions() {
    AddEntryAction.index = 0;
    List<AddEntryAction> actions = ContainerUtil.newArrayListWithExpectedSize(2);

    actions.add(new AddLibraryAction());

    Module module = myContext.getModule();
    if (module != null) {
      actions.add(new AddModuleAction(module));
    }

    return actions;
  }

  private class AddButtonRunnable implements AnActionButtonRunnable {
    private final List<AddEntryAction> myActions;

    private AddButtonRunnable(List<AddEntryAction> actions) {
      myActions = actions;
    }

    public void run(AnActionButton button) {
      // With a single action, for example when the context has no module, it runs directly and no
      // popup is shown.
      if (myActions.size() == 1) {
        myActions.get(0).execute();
        return;
      }

      BaseListPopupStep<AddEntryAction> step =
        new BaseListPopupStep<AddEntryAction>(AspectJBundle.message("compiler.paths.add.title"), myActions) {

          @NotNull
          public String getTextFor(AddEntryAction action) {
            return action.myTitle;
          }

          public Icon getIconFor(AddEntryAction action) {
            return action.myIcon;
          }

          @Override
          public boolean isMnemonicsNavigationEnabled() {
            return true;
          }

          @Override
          public PopupStep onChosen(final AddEntryAction action, boolean finalChoice) {
            // doFinalStep closes the popup first and then runs the action, so the chooser dialog
            // opens after the popup is gone.
            return doFinalStep(new Runnable() {
              public void run() {
                action.execute();
              }
            });
          }
        };

      JBPopupFactory.getInstance().createListPopup(step).show(button.getPreferredPopupPoint());
    }
  }

  private static abstract class AddEntryAction {
    /**
     * The counter is static; createActions resets it, so numbering starts at 1 for each panel.
     */
    private static int index = 0;

    private final String myTitle;
    private final Icon myIcon;

    protected AddEntryAction(@Nls String title, Icon icon) {
      // The "&" makes the following digit a mnemonic, which isMnemonicsNavigationEnabled lets the
      // user type in the popup; the first action becomes "&1. " plus its title and the second "&2.
      // " plus its title.
      myTitle = "&" + getNextIndex() + ". " + title;
      myIcon = icon;
    }

    private static int getNextIndex() {
      return ++index;
    }

    public abstract void execute();
  }

  private class AddLibraryAction extends AddEntryAction {

    private AddLibraryAction() {
      super(AspectJBundle.message("compiler.paths.add.library.title"), PlatformIcons.LIBRARY_ICON);
    }

    public void execute() {
      LibraryTablesRegistrar registrar = LibraryTablesRegistrar.getInstance();

      // Snapshot of the objects already mapped; only Library values matter here, because they are
      // used to exclude libraries that are already in the list.
      Set<Object> current = ContainerUtil.newHashSet(myMapping.values());
      Set<Library> available = ContainerUtil.newHashSet();

      // Collects from the application-level table first and then the project table; being a set,
      // available keeps a library only once.
      addAvailableLibs(available, registrar.getLibraryTable(), current);
      addAvailableLibs(available, registrar.getLibraryTable(myContext.getProject()), current);

      if (available.isEmpty()) {
        showErrorDialog(AspectJBundle.message("compiler.paths.no.libraries.message"));
        return;
      }

      ChooseLibrariesFromTablesDialog dialog = new MyChooseLibrariesDialog(available);
      dialog.show();

      // Each chosen library is mapped before it is appended, so the renderer can draw it as a
      // library; cancelling is expected to give no selection, so nothing is added.
      for (Library library : dialog.getSelectedLibraries()) {
        AjPathEntries.Entry entry = AjIdeaPathEntries.create(library);
        myMapping.put(entry, library);
        myModel.add(entry);
      }
    }

    private void addAvailableLibs(Set<Library> available, LibraryTable table, Set<Object> current) {
      Iterator<Library> i = table.getLibraryIterator();
      while (i.hasNext()) {
        Library library = i.next();
        // Keeps only Java libraries that are not yet mapped in this panel.
        if (AjIdeaPathEntries.isJavaLibrary(library) && !current.contains(library)) {
          available.add(library);
        }
      }
    }

    private class MyChooseLibrariesDialog extends ChooseLibrariesFromTablesDialog {
      private final Collection<Library> myAvailableLibs;

      private MyChooseLibrariesDialog(Collection<Library> availableLibs) {
        super(AspectJBundle.message("compiler.paths.choose.libraries"), myContext.getProject(), false);
        myAvailableLibs = availableLibs;
        // init() runs only after myAvailableLibs is assigned, because acceptsElement reads that
        // field.
        init();
      }

      @Override
      protected boolean acceptsElement(Object element) {
        // && binds tighter than ||: a Library is accepted if it is in the available set, and any
        // element is accepted if the base dialog accepts it.
        return element instanceof Library && myAvailableLibs.contains(element) || super.acceptsElement(element);
      }
    }
  }

  private class AddModuleAction extends AddEntryAction {
    private final Module myModule;

    private AddModuleAction(Module module) {
      super(AspectJBundle.message("compiler.paths.add.module.title"), StdModuleTypes.JAVA.getIcon());
      myModule = module;
    }

    public void execute() {
      List<Module> modules = ContainerUtil.newArrayList();
      // Offers the context module's dependencies, excluding the module itself and any non-Java
      // module.
      for (Module module : ModuleRootManager.getInstance(myModule).getDependencies()) {
        if (!myModule.equals(module) && AjIdeaPathEntries.isJavaModule(module)) {
          modules.add(module);
        }
      }
      if (modules.isEmpty()) {
        showErrorDialog(AspectJBundle.message("compiler.paths.no.modules.message"));
        return;
      }

      ChooseModulesDialog dialog = new ChooseModulesDialog(myContext.getProject(), modules, AspectJBundle.message("compiler.paths.choose.modules"), null);
      dialog.show();

      for (Module module : dialog.getChosenElements()) {
        AjPathEntries.Entry entry = AjIdeaPathEntries.create(module);
        myMapping.put(entry, module);
        myModel.add(entry);
      }
    }
  }

  private void showErrorDialog(@Nls String message) {
    // Shared by both actions when there is nothing left to add, under one common title.
    Messages.showErrorDialog(myContext.getProject(), message, AspectJBundle.message("compiler.paths.no.items.title"));
  }

  private class PathEntryCellRenderer extends ColoredListCellRendererWrapper<AjPathEntries.Entry> {
    @Override
    protected void doCustomize(JList list, AjPathEntries.Entry entry, int index, boolean selected, boolean hasFocus) {
      Object entity;

      // Library rows get library styling only when the mapped object is a LibraryEx; the row is
      // marked invalid when any CLASSES root URL is invalid.
      if (entry instanceof AjPathEntries.AppLibraryEntry || entry instanceof AjPathEntries.ProjectLibraryEntry) {
        entity = myMapping.get(entry);
        if (entity instanceof LibraryEx) {
          boolean valid = ((LibraryEx)entity).getInvalidRootUrls(OrderRootType.CLASSES).isEmpty();
          OrderEntryAppearanceService.getInstance().forLibrary(myContext.getProject(), (Library)entity, !valid).customize(this);
          return;
        }
      }
      else if (entry instanceof AjPathEntries.ModuleEntry) {
        entity = myMapping.get(entry);
        if (entity instanceof Module) {
          OrderEntryAppearanceService.getInstance().forModule((Module)entity).customize(this);
          return;
        }
      }

      // Fallback for unmapped entries, for mapped objects of an unexpected kind and for any other
      // entry type: the entry's name is drawn as an invalid URL.
      FileAppearanceService.getInstance().forInvalidUrl(entry.getName()).customize(this);
    }
  }
}
