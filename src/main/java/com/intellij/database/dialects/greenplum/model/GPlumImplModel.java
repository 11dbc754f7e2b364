package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.meta.BasicMetaModel;

import org.jetbrains.annotations.NotNull;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * One shared instance; GPlumImplModel::new serves as its factory.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(
    Dbms.GREENPLUM,
    LightRoot.META,
    GPlumModel.class,
    GPlumImplModel::new
  );

  protected GPlumImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  public @NotNull BasicMetaModel<GPlumModel> getMetaModel() {
    return META;
  }

  /**
   * Initialized only after super(textStorage) returns, so code run from the BaseModel constructor
   * sees myRoot as null.
   */
  private final Root myRoot = new Root(this);
}
