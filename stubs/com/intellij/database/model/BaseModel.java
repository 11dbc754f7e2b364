// Stand-in for the host IDE's BaseModel: the base of a generated metadata model. A model has one
// root; each element ("Base" element) keeps its data in a free-standing data object ("Light"
// element, made by its kind's meta object), hands reads and writes to it and counts every change
// of the model. Families hold an element's children of one kind.
package com.intellij.database.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicObjectNode;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseModel {
  private final ModelTextStorage myTextStorage;
  private int myModificationCount;
  private int myLastEntityId;

  protected BaseModel(@NotNull ModelTextStorage textStorage) {
    myTextStorage = textStorage;
  }

  public abstract @NotNull BasicMetaModel<?> getMetaModel();

  public abstract @NotNull BasicModRoot getRoot();

  /** Grows by one with every change of an element's property. */
  public int getModificationCount() {
    return myModificationCount;
  }

  /** The name, quoting and scripting of a named element: the part of its path that it adds. */
  public static @NotNull ObjectNamePart computeNamePart(@NotNull BasicElement element) {
    BasicNamedElement named = (BasicNamedElement)element;
    return new ObjectNamePart(named.getName(), named.isNameQuoted(), named.isNameScripted());
  }

  /** Data object of an element: keeps the element's properties, and nothing else. */
  public abstract static class LightBaseElement implements BasicModElement {
    /** A data object of this stand-in is never frozen, so every change is allowed. */
    protected void checkFrozen() {
    }

    protected abstract void setStoredHashCode(int hashCode);

    public abstract int getStoredHashCode();

    @Override
    public @NotNull ObjectKind getKind() {
      return getMetaObject().kind;
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      return getParent();
    }

    protected boolean affectsParentPath() {
      return false;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return JBIterable.empty();
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Override
    public boolean hasChildren() {
      return false;
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      getMetaObject().dataDeserializer.accept(cast(this), properties);
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
      return (T)o;
    }

    @Override
    public String toString() {
      return getKind() + " data";
    }
  }

  public abstract static class LightBaseRegularElement extends LightBaseElement {
  }

  public abstract static class LightBaseRoot extends LightBaseElement {
    /** The dbms that a root of this model may hold: any but null. */
    protected @NotNull Dbms validateDbms(@NotNull Dbms dbms) {
      return java.util.Objects.requireNonNull(dbms);
    }
  }

  /** An element of a model; its properties live in its data object, the delegate. */
  public abstract static class BaseElement<D extends BasicModElement> implements BasicModElement, BasicObjectNode {
    private final BaseModel myModel;
    private final BasicMetaObject<D> myMetaObject;
    private final D myDelegate;

    @SuppressWarnings("unchecked")
    BaseElement(@NotNull BaseModel model, @NotNull BasicMetaObject<?> metaObject) {
      myModel = model;
      myMetaObject = (BasicMetaObject<D>)metaObject;
      myDelegate = myMetaObject.newDataObject();
    }

    public @NotNull BaseModel getModel() {
      return myModel;
    }

    @Override
    public @NotNull BasicMetaObject<D> getMetaObject() {
      return myMetaObject;
    }

    public @NotNull D getDelegate() {
      return myDelegate;
    }

    /** Called before each change of this element. */
    protected void modifying(boolean modified) {
      if (modified) myModel.myModificationCount++;
    }

    public abstract @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind);

    /** Whether this element's name is part of its parent's identity (as arguments are of a routine's). */
    protected boolean affectsParentPath() {
      return false;
    }

    public abstract void handleRename(@NotNull ObjectNamePart oldName);

    protected @NotNull String getNameImpl() {
      return ((BasicNamedElement)myDelegate).getName();
    }

    protected boolean isNameQuotedImpl() {
      return ((BasicNamedElement)myDelegate).isNameQuoted();
    }

    protected boolean isNameScriptedImpl() {
      return ((BasicNamedElement)myDelegate).isNameScripted();
    }

    @Override
    public String toString() {
      return getKind() + (myDelegate instanceof BasicNamedElement ? " " + getNameImpl() : "");
    }
  }

  public abstract static class BaseRoot<D extends BasicModElement> extends BaseElement<D> {
    protected BaseRoot(@NotNull BaseModel model) {
      super(model, model.getMetaModel().root);
    }

    @Override
    public @Nullable BasicModElement getParent() {
      return null;
    }

    @Override
    public @Nullable ModFamily<? extends BasicModElement> getParentFamily() {
      return null;
    }
  }

  public abstract static class BaseRegularElement<D extends BasicModElement> extends BaseElement<D> {
    private final BaseFamily<?> myParentFamily;

    protected BaseRegularElement(@NotNull BaseFamily<?> parentFamily, int entityId) {
      super(parentFamily.owner.getModel(), childMeta(parentFamily));
      myParentFamily = parentFamily;
    }

    private static @NotNull BasicMetaObject<?> childMeta(@NotNull BaseFamily<?> family) {
      BasicMetaObject<?> meta = family.owner.getMetaObject().getChild(family.kind);
      if (meta == null) throw new IllegalArgumentException(family.owner.getKind() + " has no " + family.kind);
      return meta;
    }

    @Override
    public @NotNull BaseFamily<?> getParentFamily() {
      return myParentFamily;
    }

    /** The current flag that setCurrent stored on the delegate. */
    protected boolean isCurrentImpl() {
      return getDelegate() instanceof BasicNamespace && ((BasicNamespace)getDelegate()).isCurrent();
    }
  }

  public interface ElementFactory<E extends BaseRegularElement<?>> {
    @NotNull E create(@NotNull BaseFamily<E> family, int entityId);
  }

  /** The children of one kind under one element, in the order they were added. */
  public static class BaseFamily<E extends BaseRegularElement<?>> implements ModFamily<E> {
    public final BaseElement<?> owner;
    public final ObjectKind kind;
    private final ElementFactory<E> myFactory;
    protected final List<E> myElements = new ArrayList<>();

    public BaseFamily(@NotNull BaseElement<?> owner, @NotNull ObjectKind kind, @NotNull ElementFactory<E> factory) {
      this.owner = owner;
      this.kind = kind;
      myFactory = factory;
    }

    /** A new element at the end of this family. */
    public @NotNull E create() {
      owner.modifying(true);
      E element = myFactory.create(this, ++owner.getModel().myLastEntityId);
      myElements.add(element);
      return element;
    }

    @Override
    public boolean isEmpty() {
      return myElements.isEmpty();
    }

    @Override
    public int size() {
      return myElements.size();
    }

    @Override
    public @NotNull Iterator<E> iterator() {
      return Collections.unmodifiableList(myElements).iterator();
    }
  }

  /** A family that finds its elements by name; a rename is reported through handleRename. */
  public static class BaseNamingFamily<E extends BaseRegularElement<?>> extends BaseFamily<E> {
    private final Map<String, E> myByName = new LinkedHashMap<>();

    public BaseNamingFamily(@NotNull BaseElement<?> owner, @NotNull ObjectKind kind, @NotNull ElementFactory<E> factory) {
      super(owner, kind, factory);
    }

    public @Nullable E get(@NotNull String name) {
      return myByName.get(name);
    }

    public @NotNull E createOrGet(@NotNull String name) {
      E element = get(name);
      if (element != null) return element;
      element = create();
      ((com.intellij.database.model.basic.BasicModNamedElement)element).setName(name);
      return element;
    }

    /** Files the element under its current name instead of the old one. */
    public void handleRename(@NotNull E element, @Nullable ObjectNamePart oldName) {
      if (oldName != null && myByName.get(oldName.getName()) == element) myByName.remove(oldName.getName());
      myByName.put(((BasicNamedElement)element).getName(), element);
    }
  }

  public static class BaseNamingIdentifyingFamily<E extends BaseRegularElement<?>> extends BaseNamingFamily<E>
    implements ModNamingIdentifyingFamily<E> {
    public BaseNamingIdentifyingFamily(@NotNull BaseElement<?> owner, @NotNull ObjectKind kind, @NotNull ElementFactory<E> factory) {
      super(owner, kind, factory);
    }
  }

  public static class BasePositioningNamingFamily<E extends BaseRegularElement<?>> extends BaseNamingFamily<E>
    implements ModPositioningNamingFamily<E> {
    public BasePositioningNamingFamily(@NotNull BaseElement<?> owner, @NotNull ObjectKind kind, @NotNull ElementFactory<E> factory) {
      super(owner, kind, factory);
    }
  }

  /** The family of a kind that an element never has: always empty. */
  @SuppressWarnings("rawtypes")
  public static final class NullFamily implements ModNamingIdentifyingFamily, ModPositioningNamingFamily, ModSingletonFamily {
    public static final NullFamily INSTANCE = new NullFamily();

    private NullFamily() {
    }

    @Override
    public boolean isEmpty() {
      return true;
    }

    @Override
    public int size() {
      return 0;
    }

    @Override
    public @NotNull Iterator iterator() {
      return Collections.emptyIterator();
    }

    @Override
    public @Nullable BasicModElement get(@NotNull String name) {
      return null;
    }

    @Override
    public @NotNull BasicModElement createOrGet(@NotNull String name) {
      throw new UnsupportedOperationException("Empty family");
    }
  }
}
