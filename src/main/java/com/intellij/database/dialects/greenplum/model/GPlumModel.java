package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.meta.BasicMetaModel;

import org.jetbrains.annotations.NotNull;

/**
 * A Greenplum metadata model.
 */
public interface GPlumModel {
  /**
   * The meta model of Greenplum models; its newModel() creates one.
   */
  BasicMetaModel<GPlumModel> META = GPlumImplModel.META;

  /**
   * Never null by contract; roles, databases and tablespaces are reached from it.
   */
  @NotNull GPlumRoot getRoot();
}
