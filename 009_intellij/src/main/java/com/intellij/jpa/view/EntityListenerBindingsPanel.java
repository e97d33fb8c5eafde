package com.intellij.jpa.view;

import com.intellij.jam.view.tree.JamNodeDescriptor;
import com.intellij.jam.view.tree.JamTreeParameters;
import com.intellij.jam.view.treetable.JamTreeTableView;
import com.intellij.javaee.model.common.persistence.mapping.EntityBase;
import com.intellij.javaee.model.common.persistence.mapping.EntityListener;
import com.intellij.javaee.model.common.persistence.mapping.EntityListenerBinding;
import com.intellij.javaee.model.common.persistence.mapping.EntityMappings;
import com.intellij.javaee.util.AnnotationTextUtil;
import com.intellij.jpa.JpaMessages;
import com.intellij.jpa.model.annotations.mapping.EntityImpl;
import com.intellij.jpa.util.JpaUtil;
import com.intellij.jpa.view.nodes.PersistenceFacetNodeDescriptor;
import com.intellij.jpa.view.nodes.PersistentObjectNodeDescriptor;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Disposer;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.model.PersistentEntityBase;
import com.intellij.persistence.roles.PersistenceClassRole;
import com.intellij.persistence.util.PersistenceCommonUtil;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.JavaCodeStyleManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.ui.BooleanTableCellEditor;
import com.intellij.ui.BooleanTableCellRenderer;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.TreeTableSpeedSearch;
import com.intellij.ui.treeStructure.treetable.TreeColumnInfo;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.util.Function;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.PairProcessor;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.ModelMergerUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EntityListenerBindingsPanel implements Disposable {
  private final PersistenceFacet myFacet;
  private final Project myProject;
  private JPanel myPanel;
  private final PersistenceEntityBaseTreeView myTreeView;
  private JPanel myTreePanel;
  private final HashMap<PersistentEntityBase,String> targetMembers;
  private boolean isDefaultEntityListener;
  private JCheckBox myDefaultEntityListener;
  private final String myEntityListenerClass;

  public EntityListenerBindingsPanel(@NotNull final Project project, @NotNull final PersistenceFacet facet, @NotNull final String entityListenerClass) {
    $$$setupUI$$$();

    targetMembers = new HashMap<PersistentEntityBase, String>();
    isDefaultEntityListener = false;
    myEntityListenerClass = entityListenerClass;

    myFacet = facet;
    myProject = project;

    initEntityListenerBindings();

    myTreeView = new PersistenceEntityBaseTreeView(myProject, facet, targetMembers);
    Disposer.register(this, myTreeView);
    setupControls();

    refreshControls();
  }

  private void initEntityListenerBindings() {
    targetMembers.clear();

    processEntityListenerBindings(new PairProcessor<EntityListenerBinding, String>() {
      public boolean process(final EntityListenerBinding binding, final String entityBaseClassName) {
        if (binding.getTargetObject() != null) {
          targetMembers.put(binding.getTargetObject(), entityBaseClassName);
        } else if ("*".equals(binding.getEntityBaseClassName())) {
          isDefaultEntityListener = true;
        }

        return true;
      }
    });
  }

  private void processEntityListenerBindings(final PairProcessor<EntityListenerBinding, String> processor) {
    final PsiClass aClass = JavaPsiFacade.getInstance(myProject).findClass(myEntityListenerClass, GlobalSearchScope.moduleScope(myFacet.getModule()));

    for (PersistenceClassRole role : JpaUtil.getPersistenceRoles(aClass)) {
      if (role.getEntityListener() instanceof EntityListener) {
        ((EntityListener)role.getEntityListener()).processEntityListenerBindings(new Processor<EntityListenerBinding>() {
          public boolean process(final EntityListenerBinding binding) {
            if (!processor.process(binding, binding.getEntityBaseClassName())) {
              return false;
            }

            return true;
          }
        });
      }
    }
  }

  private void refreshControls() {
    updateOKAction();
  }

  public JComponent getPreferredFocusedComponent() {
    return myTreeView.getTreeTableView();
  }

  public void dispose() {
  }

  public JComponent getComponent() {
    return myPanel;
  }

  private void setupControls() {

    myDefaultEntityListener.setSelected(isDefaultEntityListener);
    boolean enableDefault = !JpaUtil.processEntityMappings(myFacet, new Processor<EntityMappings>() {
      public boolean process(final EntityMappings mappings) {
        return !(mappings instanceof com.intellij.javaee.model.xml.persistence.mapping.EntityMappings);
      }
    });

    myDefaultEntityListener.setEnabled(enableDefault);

    myTreePanel.setLayout(new BorderLayout());
    myTreePanel.add(myTreeView.getComponent(), BorderLayout.CENTER);

    myPanel.doLayout();
  }

  protected void updateOKAction() {
  }

  public boolean isOKActionEnabled() {
    return true;
  }

  public boolean isDataValid() {
    if (!isOKActionEnabled()) return false;

    return true;
  }

  public void applyEntityListenerBindings() {
    PsiDocumentManager.getInstance(myProject).commitAllDocuments();

    final HashMap<PersistentEntityBase, String> newTargetElements = new HashMap<PersistentEntityBase, String>();
    newTargetElements.putAll(targetMembers);
    final ArrayList<EntityListenerBinding> bindingsToRemove = new ArrayList<EntityListenerBinding>();

    processEntityListenerBindings(new PairProcessor<EntityListenerBinding, String>() {
      public boolean process(final EntityListenerBinding binding, final String entityBaseClassName) {

        PersistentEntityBase entityBase = binding.getTargetObject();
        if (entityBase != null) {
          final String boundEntityName = targetMembers.get(entityBase);

          if (!entityBaseClassName.equals(boundEntityName)) {
            bindingsToRemove.add(binding);
          } else {
            newTargetElements.remove(entityBase);
          }
        } else {
          if ("*".equals(binding.getEntityBaseClassName()) && !myDefaultEntityListener.isSelected()) {
            bindingsToRemove.add(binding);
          }
        }
        return true;
      }
    });

    final HashSet<PsiElement> allPsiElements = new HashSet<PsiElement>();

    for (PersistentEntityBase entityBase : targetMembers.keySet()) {
      for (PersistentEntityBase object : ModelMergerUtil.getFilteredImplementations(entityBase)) {
        if (object instanceof EntityBase && object instanceof DomElement) {
          allPsiElements.add(object.getIdentifyingPsiElement());
        } else {
          ContainerUtil.addIfNotNull(entityBase.getClazz().getValue(), allPsiElements);
        }
      }
    }

    for (EntityListenerBinding binding : bindingsToRemove) {
      if (binding.getTargetObject() != null) {
        allPsiElements.add(binding.getTargetObject().getIdentifyingPsiElement());
      }
    }

    final boolean addDefault = myDefaultEntityListener.isSelected() && !isDefaultEntityListener;
    if (addDefault) {
      JpaUtil.processEntityMappings(myFacet, new Processor<EntityMappings>() {
        public boolean process(final EntityMappings mappings) {
          if (mappings instanceof com.intellij.javaee.model.xml.persistence.mapping.EntityMappings) {
            allPsiElements.add(mappings.getContainingFile());
            return false;
          }

          return true;
        }
      });
    }

    if (!CommonRefactoringUtil.checkReadOnlyStatusRecursively(myProject, allPsiElements))
      return;

    new WriteCommandAction.Simple(myProject, JpaMessages.message("command.apply.entity.listener.bindings.command")) {
      protected void run() throws Throwable {
        try {
          updateEntityListenerBindings(bindingsToRemove, newTargetElements, addDefault);
        }
        catch (IncorrectOperationException e) {
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            public void run() {
              Messages.showErrorDialog(e.getMessage(), JpaMessages.message("dialog.title.apply.entity.listener.bindings.failed"));
            }
          });
        }
      }
    }.execute();
  }

  private void updateEntityListenerBindings(final ArrayList<EntityListenerBinding> bindingsToRemove,
                                            final HashMap<PersistentEntityBase, String> newTargetElements,
                                            final boolean addDefault) throws IncorrectOperationException {
    for (EntityListenerBinding binding : bindingsToRemove) {
      binding.delete();
    }

    createEntityListenerXmlMetadata(myFacet, myEntityListenerClass, newTargetElements, addDefault);
    createEntityListenerAnnotations(myEntityListenerClass, newTargetElements);
  }

  public static <U extends PersistencePackage, MyFacet extends PersistenceFacet> void createEntityListenerXmlMetadata(final MyFacet facet,
                                                                                                                     final String entityListenerClassName,
                                                                                                                     Map<PersistentEntityBase, String> memberToEjbNameMap, final boolean addDefault) {
    if (addDefault) {
      JpaUtil.processEntityMappings(facet, new Processor<EntityMappings>() {
        public boolean process(final EntityMappings mappings) {
          if (mappings instanceof com.intellij.javaee.model.xml.persistence.mapping.EntityMappings) {
            com.intellij.javaee.model.xml.persistence.mapping.EntityMappings entityMappings = (com.intellij.javaee.model.xml.persistence.mapping.EntityMappings)mappings;

            final com.intellij.javaee.model.xml.persistence.mapping.EntityListener entityListener = entityMappings.getPersistenceUnitMetadata()
                                                                                      .getPersistenceUnitDefaults()
                                                                                      .getEntityListeners()
                                                                                      .addEntityListener();

            entityListener.getClazz().setStringValue(entityListenerClassName);

            return false;
          }

          return true;
        }
      });
    }

    for (Map.Entry<PersistentEntityBase, String> entry : memberToEjbNameMap.entrySet()) {
      PersistentEntityBase member = entry.getKey();
      
      for (PersistentEntityBase object : ModelMergerUtil.getFilteredImplementations(member)) {
        if (object instanceof com.intellij.javaee.model.xml.persistence.mapping.EntityBase) {
          com.intellij.javaee.model.xml.persistence.mapping.EntityBase entity = (com.intellij.javaee.model.xml.persistence.mapping.EntityBase)object;

          final com.intellij.javaee.model.xml.persistence.mapping.EntityListener entityListener = entity.getEntityListeners().addEntityListener();
          entityListener.getClazz().setStringValue(entityListenerClassName);
        }
      }
    }
  }

  public static void createEntityListenerAnnotations(final String entityListenerClassName,
                                                     final Map<PersistentEntityBase, String> memberToEjbNameMap) throws IncorrectOperationException {
    for (Map.Entry<PersistentEntityBase, String> entry : memberToEjbNameMap.entrySet()) {
      PersistentEntityBase entityBase = entry.getKey();
      final PsiClass psiClass = entityBase.getClazz().getValue();
      if (psiClass == null) continue;

      // annotate once if the entity has an annotation-based or non-mapping DOM implementation
      for (PersistentEntityBase object : ModelMergerUtil.getFilteredImplementations(entityBase)) {
        if (object instanceof EntityImpl || (object instanceof DomElement && !(object instanceof EntityBase))) {
          createEntityListenerAnnotation(psiClass, entityListenerClassName);
          break;
        }
      }

    }
  }

  public static void createEntityListenerAnnotation(final PsiClass member, final String entityListenerClassName) throws IncorrectOperationException {
    final PsiAnnotation curAnnotation = member.getModifierList().findAnnotation("javax.persistence.EntityListeners");

    String text = AnnotationTextUtil.createAnnotationText(member, "javax.persistence.EntityListeners", true, curAnnotation,
                                                          new String[]{
                                                            "value",
                                                            AnnotationTextUtil.createStringArrayInitializer(Collections.singletonList(entityListenerClassName), new String[]{null, ".class"}),
                                                            null
                                                          });
    if (text == null) return;

    PsiAnnotation psiNewAnnotation =
        JavaPsiFacade.getInstance(member.getProject()).getElementFactory().createAnnotationFromText(text, member);


    final PsiElement element;
    if (curAnnotation != null) {
      element = curAnnotation.replace(psiNewAnnotation);
    } else {
      element = member.getModifierList().addAfter(psiNewAnnotation, null);
    }

    JavaCodeStyleManager.getInstance(member.getProject()).shortenClassReferences(element);
  }

  /** Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    JPanel panel1 = new JPanel();
    myPanel = panel1;
    panel1.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    JPanel panel2 = new JPanel();
    myTreePanel = panel2;
    panel2.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel2.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithoutIndent");
    panel1.add(panel2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    panel2.setBorder(IdeBorderFactory.PlainSmallWithoutIndent.createTitledBorder(BorderFactory.createEtchedBorder(), ResourceBundle.getBundle("messages/JpaBundle").getString("border.entity.listener.bindings"), 0, 0, null, null));
    JCheckBox checkBox1 = new JCheckBox();
    myDefaultEntityListener = checkBox1;
    $$$loadButtonText$$$(checkBox1, ResourceBundle.getBundle("messages/JpaBundle").getString("checkbox.default.entity.listener"));
    panel1.add(checkBox1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
  }

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() {
    return myPanel;
  }

  private void $$$loadButtonText$$$(AbstractButton button, String text){
    StringBuffer result=new StringBuffer();
    boolean haveMnemonic=false;
    char mnemonic='\0';
    int mnemonicIndex=-1;
    for(int i=0;i<text.length();i++){
      if(text.charAt(i)=='&'){
        i++;
        if(i==text.length()){
          break;
        }
        if(!haveMnemonic && text.charAt(i)!='&'){
          haveMnemonic=true;
          mnemonic=text.charAt(i);
          mnemonicIndex=result.length();
        }
      }
      result.append(text.charAt(i));
    }
    button.setText(result.toString());
    if(haveMnemonic){
      button.setMnemonic(mnemonic);
      button.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  public static class PersistenceEntityBaseTreeView extends JamTreeTableView {
    private final PersistenceFacet myFacet;
    private final Map<PersistentEntityBase, String> targetMembers;

    public PersistenceEntityBaseTreeView(final Project project, final PersistenceFacet facet, final Map<PersistentEntityBase, String> targetMembers) {
      super(project, new PersistenceFacetNodeDescriptor(facet, null, new JamTreeParameters(false)) {
        public JamNodeDescriptor[] getChildren() {
          final PersistenceFacetNodeDescriptor parentNodeDescriptor = this;

          final List<PersistentObjectNodeDescriptor> nodeDescriptors =
            PersistenceCommonUtil.mapPersistenceRoles(
              new ArrayList<PersistentObjectNodeDescriptor>(), getElement().getModule().getProject(), getElement(), null,
              new Function<PersistenceClassRole, PersistentObjectNodeDescriptor>() {
                public PersistentObjectNodeDescriptor fun(final PersistenceClassRole role) {
                  if (role.getPersistentObject() instanceof PersistentEntityBase) {
                    return new PersistentObjectNodeDescriptor<PersistentEntityBase>((PersistentEntityBase)role.getPersistentObject(),
                                                                              parentNodeDescriptor, getParameters());
                  }

                  return null;
                }
              }
            );

          return nodeDescriptors.toArray(new JamNodeDescriptor[nodeDescriptors.size()]);
        }
      });
      myFacet = facet;
      this.targetMembers = targetMembers;
      getTreeTableView().setShowVerticalLines(true);
      getTreeTableView().setIntercellSpacing(new Dimension(1, 0));
      init();
      new TreeTableSpeedSearch(getTreeTableView());
    }

    protected boolean isShowTree() {
      return !((ArrayList)PersistenceCommonUtil.mapPersistenceRoles(
          new ArrayList<PersistentEntityBase>(), myFacet.getModule().getProject(), myFacet, null,
          new Function<PersistenceClassRole, PersistentEntityBase>() {
            public PersistentEntityBase fun(final PersistenceClassRole persistenceClassRole) {
              return persistenceClassRole.getPersistentObject() instanceof PersistentEntityBase ? (PersistentEntityBase)persistenceClassRole.getPersistentObject() : null;
            }
          })).isEmpty();
    }

    @NotNull
    protected String getEmptyPaneText() {
      String s = JpaMessages.message("message.text.no.entity.bases.in.this.module.no.entity.listeners");
      if (s == null) {
        throw new IllegalStateException("@NotNull method com/intellij/jpa/view/EntityListenerBindingsPanel$PersistenceEntityBaseTreeView.getEmptyPaneText must not return null");
      }
      return s;
    }

    protected ColumnInfo[] createColumnInfos() {
      return new ColumnInfo[]
        {new TreeColumnInfo(JpaMessages.message("column.name.persistence.entity.tree.name")), new ColumnInfo<JamNodeDescriptor, Boolean>(
          JpaMessages.message("column.name.persistence.entity.tree.listen")) {
          public boolean isCellEditable(JamNodeDescriptor node) {
            final Object element = node.getElement();
            return element instanceof PersistentEntityBase;
          }

          public TableCellEditor getEditor(JamNodeDescriptor node) {
            final Object element = node.getElement();
            return element instanceof PersistentEntityBase ? new BooleanTableCellEditor() : null;
          }

          public TableCellRenderer getRenderer(JamNodeDescriptor node) {
            final Object element = node.getElement();
            return element instanceof PersistentEntityBase ? new BooleanTableCellRenderer() : null;
          }

          public void setValue(final JamNodeDescriptor node, final Boolean aValue) {
            final String entityBaseClassName = getEntityBaseClassNameForNodeDescriptor(node);

            final Object element = node.getElement();
            assert element instanceof PersistentEntityBase;
            final PersistentEntityBase entityBase = (PersistentEntityBase)element;

            if (Boolean.TRUE.equals(aValue)) {
              targetMembers.put(entityBase, entityBaseClassName);
            } else {
              targetMembers.remove(entityBase);
            }
          }

          public Boolean valueOf(final JamNodeDescriptor node) {
            final Object element = node.getElement();

            if (element instanceof PersistencePackage) {
              return null;
            }

            assert element instanceof PersistentEntityBase : element;
            return targetMembers.containsKey((PersistentEntityBase)element);
          }

          @Nullable
          private String getEntityBaseClassNameForNodeDescriptor(final JamNodeDescriptor node) {
            JamNodeDescriptor curNode = node;
            while (curNode != null) {
              final Object element = curNode.getElement();

              if (element instanceof PersistentEntityBase) {
                final PersistentEntityBase entityBase = (PersistentEntityBase)element;
                return entityBase.getClazz().getStringValue();
              }

              curNode = (JamNodeDescriptor)curNode.getParentDescriptor();
            }

            assert false;
            return null;
          }
        }
      };
    }
  }

}
