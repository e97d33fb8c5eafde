// Stand-in for the PHP plug-in's master-details editor of named, cloneable items: the provider's items are edited as clones, each in the configurable the factory makes; adding, removing (where allowed) and applying (which hands the items to the consumer) work; nothing is shown.
package com.jetbrains.php.ui;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.UnnamedConfigurable;
import com.intellij.openapi.ui.MasterDetailsComponent;
import com.intellij.openapi.ui.NamedConfigurable;
import com.intellij.openapi.ui.Namer;
import com.intellij.openapi.util.NotNullFactory;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Edits clones of the provider's items. reset rebuilds one sorted node per clone, each wrapping
 * the configurable the factory makes for it, and clears the change flag. Adding through the
 * factory, or removing where canDelete allows, sets that flag, so isModified stays true until
 * apply. apply first applies every item configurable, then hands the current items to the
 * consumer, clears the flag and finally calls onApply.
 */
public abstract class PhpNamedCloneableItemsListEditor<T> extends MasterDetailsComponent {
  public interface Cloner<T> {
    T cloneOf(T item);
  }

  public interface ItemsProvider<T> {
    List<T> getItems();
  }

  public interface ItemsConsumer<T> {
    void applyItems(List<T> items);
  }

  public interface ConfigurableFactory<T> {
    UnnamedConfigurable createConfigurable(T item);
  }

  /** How the items' model is kept: the plain way. */
  public static class DefaultItemModelHandler {
  }

  private final Namer<T> myNamer;
  private final NotNullFactory<T> myFactory;
  private final Cloner<T> myCloner;
  private final ItemsProvider<T> myItemsProvider;
  private final ItemsConsumer<T> myItemsConsumer;
  private final ConfigurableFactory<T> myConfigurableFactory;
  private boolean myItemsChanged;

  protected PhpNamedCloneableItemsListEditor(Namer<T> namer, NotNullFactory<T> factory, Cloner<T> cloner, ItemsProvider<T> itemsProvider,
                                             ItemsConsumer<T> itemsConsumer, ConfigurableFactory<T> configurableFactory,
                                             DefaultItemModelHandler handler, String initialElement) {
    myNamer = namer;
    myFactory = factory;
    myCloner = cloner;
    myItemsProvider = itemsProvider;
    myItemsConsumer = itemsConsumer;
    myConfigurableFactory = configurableFactory;
  }

  protected void setSubjectDisplayName(String name) {
  }

  protected boolean canDelete(T item) {
    return true;
  }

  protected boolean isCopyAvailable() {
    return true;
  }

  protected String suggestName(T item) {
    return myNamer.getName(item);
  }

  protected void onApply() {
  }

  @Override
  protected ArrayList<AnAction> createActions(boolean fromPopup) {
    ArrayList<AnAction> actions = new ArrayList<>();
    actions.add(createAddAction());
    actions.add(new AnAction() {
      @Override
      @SuppressWarnings("unchecked")
      public void actionPerformed(AnActionEvent e) {
        if (mySelectedNode != null && canDelete((T)mySelectedNode.getConfigurable().getEditableObject())) {
          myNodes.remove(mySelectedNode);
          mySelectedNode = null;
          myItemsChanged = true;
        }
      }
    });
    return actions;
  }

  protected AnAction createAddAction() {
    return new AddAction(this);
  }

  /** Adds a new item and selects it. */
  protected void onItemCreated(T item) {
    ItemConfigurable configurable = new ItemConfigurable(item);
    configurable.reset();
    MyNode node = new MyNode(configurable);
    myNodes.add(node);
    myNodes.sort(getNodeComparator());
    mySelectedNode = node;
    myItemsChanged = true;
  }

  protected List<UnnamedConfigurable> getItemConfigurables() {
    List<UnnamedConfigurable> result = new ArrayList<>();
    for (MyNode node : myNodes) result.add(((ItemConfigurable)node.getConfigurable()).myConfigurable);
    return result;
  }

  @SuppressWarnings("unchecked")
  private List<T> getItems() {
    List<T> result = new ArrayList<>();
    for (MyNode node : myNodes) result.add((T)node.getConfigurable().getEditableObject());
    return result;
  }

  @Override
  public void reset() {
    myNodes.clear();
    for (T item : myItemsProvider.getItems()) {
      ItemConfigurable configurable = new ItemConfigurable(myCloner.cloneOf(item));
      configurable.reset();
      myNodes.add(new MyNode(configurable));
    }
    myNodes.sort(getNodeComparator());
    mySelectedNode = null;
    myItemsChanged = false;
  }

  @Override
  public boolean isModified() {
    if (myItemsChanged) return true;
    for (UnnamedConfigurable configurable : getItemConfigurables()) {
      if (configurable.isModified()) return true;
    }
    return false;
  }

  @Override
  public void apply() throws ConfigurationException {
    for (UnnamedConfigurable configurable : getItemConfigurables()) configurable.apply();
    myItemsConsumer.applyItems(getItems());
    myItemsChanged = false;
    onApply();
  }

  /** Adds a new item of the factory. */
  public static class AddAction extends AnAction {
    private final PhpNamedCloneableItemsListEditor<?> myEditor;

    public AddAction(PhpNamedCloneableItemsListEditor<?> editor) {
      myEditor = editor;
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      add(myEditor);
    }

    private static <T> void add(PhpNamedCloneableItemsListEditor<T> editor) {
      editor.onItemCreated(editor.myFactory.create());
    }
  }

  private class ItemConfigurable extends NamedConfigurable<T> {
    private final T myItem;
    private final UnnamedConfigurable myConfigurable;

    ItemConfigurable(T item) {
      myItem = item;
      myConfigurable = myConfigurableFactory.createConfigurable(item);
    }

    @Override
    public T getEditableObject() {
      return myItem;
    }

    @Override
    public String getDisplayName() {
      return myNamer.getName(myItem);
    }

    @Override
    public JComponent createComponent() {
      return myConfigurable.createComponent();
    }

    @Override
    public boolean isModified() {
      return myConfigurable.isModified();
    }

    @Override
    public void apply() throws ConfigurationException {
      myConfigurable.apply();
    }

    @Override
    public void reset() {
      myConfigurable.reset();
    }
  }
}
