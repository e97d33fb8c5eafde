/*
 * Shows the project's file tree with a second column that gives each directory one of the current
 * provider's element types, the bundle type, or none. Editing a cell opens a ComboBoxAction popup.
 * Picking an entry runs ChangeTypeAction, which calls setTypeInfo to update the model, the bundle
 * root set and the modified flag. reset turns the stored ElementType map and bundle root list into
 * TypeInfo values, and apply turns them back. TypeInfo objects are created per provider by
 * initTypeInfos and compared by identity, so all values must come from the latest initialization.
 */
package com.jetbrains.php.framework.structure.configurable;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.ex.ComboBoxAction;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileFilter;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.ui.ColoredTableCellRenderer;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.util.containers.HashMap;
import com.intellij.util.ui.tree.AbstractFileTreeTable;
import com.jetbrains.php.framework.structure.ElementType;
import com.jetbrains.php.framework.structure.FrameworkStructureProjectSettings;
import com.jetbrains.php.framework.structure.FrameworkStructureProvider;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StructureTreeTable extends AbstractFileTreeTable<TypeInfo> {
  private FrameworkStructureProvider myProvider;
  /**
   * Holds one TypeInfo per element type of myProvider. Rebuilt by initTypeInfos whenever the
   * provider is set.
   */
  private Map<ElementType, TypeInfo> myInfos;
  /**
   * Bundle and none entries exist once per initialization and are told apart from real types by
   * identity in apply.
   */
  private TypeInfo myBundleTypeInfo;
  private TypeInfo myNoneTypeInfo;
  /**
   * Kept in step with the values by setTypeInfo and reset. It limits which types the popup offers below a
   * bundle root.
   */
  private final Set<VirtualFile> myBundleRoots = new HashSet<VirtualFile>();
  /**
   * Set by setTypeInfo, cleared by apply, and set explicitly by reset.
   */
  private boolean myModified;

  public StructureTreeTable(@NotNull Project project, @NotNull FrameworkStructureProvider provider) {
    super(project, TypeInfo.class, "Element", VirtualFileFilter.ALL, true);
    myProvider = provider;
    initTypeInfos();

    // 2nd column
    getValueColumn().setCellEditor(new DefaultCellEditor(new JComboBox()) {
      
      private VirtualFile myVirtualFile;

      // Route editor values through the table model for the edited file
      {
        // getCellEditorValue reads the model's current value for the file, so stopping the edit
        // writes back the same value. Real changes go through setTypeInfo.
        delegate = new EditorDelegate() {
          public void setValue(Object value) {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(myVirtualFile);
            getTableModel().setValueAt(value, node, 1);
          }

          public Object getCellEditorValue() {
            return getTableModel().getValueAt(new DefaultMutableTreeNode(myVirtualFile), 1);
          }
        };
      }
      
      public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, final int column) {
        final Object o = table.getModel().getValueAt(row, 0);
        // Column 0 holds the Project for the root row, which is edited with a null file, and the
        // VirtualFile for every other row.
        myVirtualFile = o instanceof Project ? null : (VirtualFile)o;

        final ChooseTypeAction changeAction = new ChooseTypeAction(myVirtualFile) {
          public void update(AnActionEvent e) {
            final boolean enabled = isValueEditableForFile(myVirtualFile);
            if (myVirtualFile != null) {
              final TypeInfo info = StructureTreeTable.this.getValues().get(myVirtualFile);
              final String presentableText = visualize(info, true);
              e.getPresentation().setText(presentableText);
            }
            e.getPresentation().setEnabled(enabled);
          }
        };
        final Presentation templatePresentation = changeAction.getTemplatePresentation();
        final JComponent comboComponent = changeAction.createCustomComponent(templatePresentation);

        // Supplies the file and the project in the data context and runs update once, so the combo
        // shows the current type and its enabled state before it appears.
        final DataContext dataContext = SimpleDataContext.getSimpleContext(CommonDataKeys.VIRTUAL_FILE.getName(), myVirtualFile, SimpleDataContext.getProjectContext(getProject()));
        final AnActionEvent event = new AnActionEvent(null, dataContext, "unknown", templatePresentation, ActionManager.getInstance(), 0);
        changeAction.update(event);

        editorComponent = comboComponent;
        // Opens the popup as soon as the editor becomes visible, so one click on the cell shows
        // the list.
        editorComponent.addComponentListener(new ComponentAdapter() {
          public void componentShown(final ComponentEvent e) {
            press((Container)e.getComponent());
          }
        });

        final DefaultMutableTreeNode node = new DefaultMutableTreeNode(myVirtualFile);
        final TypeInfo t = (TypeInfo)getTableModel().getValueAt(node, 1);
        templatePresentation.setText(visualize(t, true));

        comboComponent.revalidate();
        return editorComponent;
      }
    });
    getValueColumn().setCellRenderer(new ColoredTableCellRenderer() {
      protected void customizeCellRenderer(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {
        final TypeInfo t = (TypeInfo)value;
        append(visualize(t, false), SimpleTextAttributes.REGULAR_ATTRIBUTES);
      }
    });
  }

  /**
   * A null value renders as empty text. The none type renders blank in the cell but keeps its own
   * text in the popup, where inList is true.
   */
  private String visualize(TypeInfo info, boolean inList) {
    if (info == null) return "";
    if (info == myNoneTypeInfo && !inList) return "";
    return info.visualize();
  }

  /**
   * Only directories and the root row, whose file is null, can be edited. Plain files show a
   * disabled combo.
   */
  protected boolean isValueEditableForFile(VirtualFile virtualFile) {
    return virtualFile == null || virtualFile.isDirectory();
  }

  private void setTypeInfo(VirtualFile file, TypeInfo info) {
    // forcefully stop active editing before model change
    getValueColumn().getCellEditor().stopCellEditing();

    // Removes the old bundle root before the model changes and adds the new one after, so
    // myBundleRoots matches the values. For example, if a directory changes from bundle to another
    // type, it leaves the set and its subdirectories no longer count as under a bundle in the
    // popup.
    final TypeInfo oldInfo = getValues().get(file);
    if (oldInfo != null && oldInfo.isBundleRoot()) {
      myBundleRoots.remove(file);
    }

    getTableModel().setValueAt(info, new DefaultMutableTreeNode(file), 1);

    if (info.isBundleRoot()) {
      myBundleRoots.add(file);
    }

    myModified = true;
  }

  public void apply(FrameworkStructureProjectSettings config) {
    final Map<VirtualFile, ElementType> mapping;
    final List<VirtualFile> bundleRoots;
    // A hidden table saves an empty mapping and no bundle roots.
    if (!isVisible()) {
      mapping = Collections.emptyMap();
      bundleRoots = Collections.emptyList();
    } else {
      final Map<VirtualFile,TypeInfo> values = getValues();
      mapping = new HashMap<VirtualFile, ElementType>(values.size());
      bundleRoots = new ArrayList<VirtualFile>();
      // Splits the values by identity. For example, {a→bundle, b→none, c→T} yields bundleRoots [a]
      // and mapping {c→T's element type}; none entries are dropped.
      for (Map.Entry<VirtualFile, TypeInfo> entry : values.entrySet()) {
        if (entry.getValue() == myBundleTypeInfo) {
          bundleRoots.add(entry.getKey());
        } else if (entry.getValue() != myNoneTypeInfo) {
          mapping.put(entry.getKey(), entry.getValue().getElementType());
        }
      }
    }
    config.setMapping(mapping);
    config.setBundleRoots(bundleRoots);
    myModified = false;
  }

  /**
   * Rebuilds the infos for the given provider before converting, because apply compares against
   * the new bundle and none instances. An element type missing from myInfos becomes a null value,
   * which shows as empty. A bundle root overrides any type given for the same file.
   */
  public void reset(@NotNull FrameworkStructureProvider provider, Map<VirtualFile, ElementType> typeMap, List<VirtualFile> bundleRoots, boolean modified) {
    myProvider = provider;
    initTypeInfos();

    final Map<VirtualFile, TypeInfo> infoMap = new HashMap<VirtualFile, TypeInfo>(typeMap.size());
    for (Map.Entry<VirtualFile, ElementType> e : typeMap.entrySet()) {
      infoMap.put(e.getKey(), myInfos.get(e.getValue()));
    }
    myBundleRoots.clear();
    for (VirtualFile bundleRoot : bundleRoots) {
      infoMap.put(bundleRoot, myBundleTypeInfo);
      myBundleRoots.add(bundleRoot);
    }

    // Hands the converted values to the base table.
    reset(infoMap);

    // The caller chooses the flag: stored settings pass false, and preset framework data passes
    // true.
    myModified = modified;
  }

  public boolean isModified(FrameworkStructureProjectSettings config) {
    // Compares providers by identity. Any other provider than the stored one counts as a change,
    // whatever the values are.
    if (config.getProvider() != myProvider) return true;
    return myModified;
  }

  /**
   * One popup entry per type: it shows the type's text and icon, and clicking it assigns that type
   * to the file through setTypeInfo.
   */
  private class ChangeTypeAction extends AnAction {
    private final VirtualFile myFile;
    private final TypeInfo myTypeInfo;

    ChangeTypeAction(@Nullable VirtualFile file, @Nullable TypeInfo typeInfo) {
      super("", "", null);
      final Presentation presentation = getTemplatePresentation();
      presentation.setText(visualize(typeInfo, true));
      presentation.setIcon(typeInfo.getIcon());
      myFile = file;
      myTypeInfo = typeInfo;
    }

    public void actionPerformed(@NotNull AnActionEvent e) {
      setTypeInfo(myFile, myTypeInfo);
    }
  }

  public class ChooseTypeAction extends ComboBoxAction {
    private final VirtualFile myFile;

    public ChooseTypeAction(VirtualFile file) {
      myFile = file;
    }

    @NotNull
    protected DefaultActionGroup createPopupActionGroup(final JComponent button) {
      final DefaultActionGroup group = new DefaultActionGroup();
      group.add(createChangeTypeAction(myFile, myNoneTypeInfo));

      final List<TypeInfo> values = new ArrayList<TypeInfo>(myInfos.size());
      values.addAll(myInfos.values());
      Collections.sort(values, TypeInfo.COMPARATOR);

      final boolean isUnderBundle = isUnderBundle(myFile);
      for (TypeInfo typeInfo : values) {
        if (typeInfo.isAvailable(isUnderBundle)) {
          group.add(createChangeTypeAction(myFile, typeInfo));
        }
      }

      group.addSeparator();
      group.add(createChangeTypeAction(myFile, myBundleTypeInfo));
      return group;
    }

    private ChangeTypeAction createChangeTypeAction(VirtualFile file, TypeInfo info) {
      return new ChangeTypeAction(file, info);
    }

    public void update(final AnActionEvent e) {
      final boolean enabled = isValueEditableForFile(myFile);
      if (myFile != null) {
        final TypeInfo info = getValues().get(myFile);
        final String presentableText = visualize(info, true);
        e.getPresentation().setText(presentableText);
      }
      e.getPresentation().setEnabled(enabled);
    }
  }

  private boolean isUnderBundle(VirtualFile file) {
    for (VirtualFile bundleRoot : myBundleRoots) {
      // Non-strict, so a bundle root itself counts as under a bundle.
      if (VfsUtilCore.isAncestor(bundleRoot, file, false)) return true;
    }
    return false;
  }

  /**
   * Builds a new TypeInfo for each provider type, plus new bundle and none infos. Values made
   * before this call no longer match them by identity.
   */
  private void initTypeInfos() {
    List<ElementType<? extends PsiElement, PsiDirectory>> types = myProvider.getTypes();
    myInfos = new HashMap<ElementType, TypeInfo>(types.size());
    for (ElementType<? extends PsiElement, PsiDirectory> type : types) {
      myInfos.put(type, new TypeInfo(type));
    }
    myBundleTypeInfo = TypeInfo.createBundleTypeInfo(myProvider);
    myNoneTypeInfo = TypeInfo.createNoneTypeInfo();
  }
}
