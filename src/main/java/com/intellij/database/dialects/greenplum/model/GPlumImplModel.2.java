/*
 * Defines the Greenplum model class and, when that class is initialized, binds a long series of
 * typed references in the nested LightRoot descriptor tree to a scope and a set of allowed target
 * kinds. The META field ties together Dbms.GREENPLUM, the LightRoot.META root descriptor, the
 * GPlumModel interface and this class's constructor. Code outside the package reaches the model
 * through META rather than through this package-private class. The static block runs once, in
 * source order, directly after META is assigned, the first time the class is initialized. Each
 * call in it passes GPlumGeneratedModelUtil.bind a reference taken from a Light* meta object, a
 * false flag, a scope and an array of target meta objects.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;

/**
 * Final and package-private, so other packages see the model only through META and the GPlumModel
 * interface; the class adds no members beyond the descriptor and the bindings.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Assigned before the static block below because Java runs static initializers in textual order.
   * GPlumImplModel::new is handed to the meta model as the way to create instances. LightRoot.META
   * is the outermost of the nested Light* descriptors that the bindings below use as scopes.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  // Binds each reference property to its resolution scope and the object kinds it may point to.
  static {
    // The second argument is false in every call of this block. Owner references use
    // LightRoot.META as scope and LightRole.META as the only target, because LightRole is nested
    // directly under LightRoot and not inside a database. Every OWNER_REF below, for schemas,
    // routines, types, tables, views, operators, servers, tablespaces and the rest, repeats
    // exactly this scope and target pair.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.META.getReference(GPlumDatabase.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    // Tablespace references are scoped at the root for the same reason, since LightTablespace sits
    // directly under LightRoot. Databases, local tables, mat views and both index kinds all bind
    // their tablespace this way.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.META.getReference(GPlumDatabase.TABLESPACE_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightTablespace.META});
    // From here on most targets are nested inside a database, so the scope narrows to
    // LightDatabase.META. The target array holds LightRoutine alone, so an access method handler
    // is limited to routines and not to aggregates or operators.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightAccessMethod.META.getReference(GPlumAccessMethod.HANDLER_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightCast.META.getReference(GPlumCast.CAST_FUNCTION_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    // A cast's source type and target type are bound in two separate calls with identical
    // settings, and both accept only LightDefType.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightCast.META.getReference(GPlumCast.SOURCE_TYPE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightDefType.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightCast.META.getReference(GPlumCast.TARGET_TYPE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightDefType.META});
    // The extension's schema reference is scoped to the database, so it targets a schema of that
    // database rather than anything at root level.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightExtension.META.getReference(GPlumExtension.EXT_SCHEMA_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.META});
    // Extension members have the widest target list in this block. It covers the database itself,
    // schemas, and almost every kind nested below them, down to columns, keys, triggers, routine
    // arguments and user mappings, plus extensions, languages and casts. Roles and tablespaces are
    // not listed, so a member cannot resolve to a root-level object. A nested kind added to the
    // tree stays outside the permitted member targets until it is added to this array.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightExtension.META.getReference(GPlumExtension.MEMBER_REFS), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.META, LightRoot.LightDatabase.LightSchema.LightSequence.META, LightRoot.LightDatabase.LightSchema
           .LightDefType.META, LightRoot.LightDatabase.LightSchema.LightDefType.LightDefTypeAttribute.META, LightRoot.LightDatabase.LightSchema.LightDefType.LightDefTypeCheck
           .META, LightRoot.LightDatabase.LightSchema.LightLocalTable.META, LightRoot.LightDatabase.LightSchema.LightLocalTable.LightLocalTableColumn.META, LightRoot.LightDatabase
           .LightSchema.LightLocalTable.LightIndex.META, LightRoot.LightDatabase.LightSchema.LightLocalTable.LightKey.META, LightRoot.LightDatabase.LightSchema.LightLocalTable
           .LightForeignKey.META, LightRoot.LightDatabase.LightSchema.LightLocalTable.LightCheck.META, LightRoot.LightDatabase.LightSchema.LightLocalTable.LightRule.META,
         LightRoot.LightDatabase.LightSchema.LightLocalTable.LightTrigger.META, LightRoot.LightDatabase.LightSchema.LightLocalTable.LightPartition.META, LightRoot.LightDatabase
           .LightSchema.LightExternalTable.META, LightRoot.LightDatabase.LightSchema.LightExternalTable.LightCheck.META, LightRoot.LightDatabase.LightSchema
           .LightExternalTable.LightExternalTableColumn.META, LightRoot.LightDatabase.LightSchema.LightExternalTable.LightRule.META, LightRoot.LightDatabase.LightSchema
           .LightExternalTable.LightTrigger.META, LightRoot.LightDatabase.LightSchema.LightForeignTable.META, LightRoot.LightDatabase.LightSchema.LightForeignTable.LightCheck.META,
         LightRoot.LightDatabase.LightSchema.LightForeignTable.LightForeignTableColumn.META, LightRoot.LightDatabase.LightSchema.LightForeignTable.LightRule.META, LightRoot.LightDatabase
           .LightSchema.LightForeignTable.LightTrigger.META, LightRoot.LightDatabase.LightSchema.LightView.META, LightRoot.LightDatabase.LightSchema.LightView.LightViewColumn.META,
         LightRoot.LightDatabase.LightSchema.LightView.LightRule.META, LightRoot.LightDatabase.LightSchema.LightView.LightTrigger.META, LightRoot.LightDatabase.LightSchema.LightMatView
           .META, LightRoot.LightDatabase.LightSchema.LightMatView.LightMatViewColumn.META, LightRoot.LightDatabase.LightSchema.LightMatView.LightIndex.META, LightRoot.LightDatabase
           .LightSchema.LightMatView.LightRule.META, LightRoot.LightDatabase.LightSchema.LightMatView.LightTrigger.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META,
         LightRoot.LightDatabase.LightSchema.LightRoutine.LightRoutineArgument.META, LightRoot.LightDatabase.LightSchema.LightAggregate.META, LightRoot.LightDatabase.LightSchema.LightAggregate
           .LightAggregateArgument.META, LightRoot.LightDatabase.LightSchema.LightOperator.META, LightRoot.LightDatabase.LightSchema.LightCollation.META, LightRoot.LightDatabase.LightSchema
           .LightOperatorFamily.META, LightRoot.LightDatabase.LightSchema.LightOperatorClass.META, LightRoot.LightDatabase.LightExtension.META, LightRoot.LightDatabase.LightAccessMethod
           .META, LightRoot.LightDatabase.LightForeignDataWrapper.META, LightRoot.LightDatabase.LightForeignServer.META, LightRoot.LightDatabase.LightForeignServer.LightUserMapping.META,
         LightRoot.LightDatabase.LightLanguage.META, LightRoot.LightDatabase.LightCast.META});
    // A foreign data wrapper's handler and validator are bound in separate calls, and each may
    // point only to a routine in database scope. The wrapper's owner, bound in between, keeps root
    // scope.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightForeignDataWrapper.META.getReference(GPlumForeignDataWrapper.HANDLER_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightForeignDataWrapper.META.getReference(GPlumForeignDataWrapper.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightForeignDataWrapper.META.getReference(GPlumForeignDataWrapper.VALIDATOR_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.META.getReference(GPlumSchema.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    // Aggregate final and transition references resolve to routines, while the sort operator
    // reference resolves to an operator. All three are looked up in database scope.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightAggregate.META.getReference(GPlumAggregate.FINAL_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightAggregate.META.getReference(GPlumAggregate.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightAggregate.META.getReference(GPlumAggregate.SORT_OPERATOR_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightOperator.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightAggregate.META.getReference(GPlumAggregate.TRANSITION_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightCollation.META.getReference(GPlumCollation.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightExternalTable.META.getReference(GPlumExternalTable.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    // Column type references are bound three times, once each for external, local and foreign
    // table columns. All three use LightDefType as the target and the database as scope, so a
    // column's type is sought across the database rather than only in the column's own schema.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightExternalTable.LightExternalTableColumn.META.getReference(GPlumExternalTableColumn.TYPE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightDefType.META});
    // The same GPlumTrigger.CALL_ROUTINE_REF constant is bound five times: for external tables,
    // mat views, local tables, views and foreign tables. Each parent exposes its own LightTrigger
    // meta object, and getReference is called on that object. A new trigger-bearing kind therefore
    // needs its own call.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightExternalTable.LightTrigger.META.getReference(GPlumTrigger.CALL_ROUTINE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightMatView.META.getReference(GPlumMatView.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightMatView.META.getReference(GPlumMatView.TABLESPACE_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightTablespace.META});
    // Index references are bound twice, here for LightMatView.LightIndex and further down for
    // LightLocalTable.LightIndex, with matching settings. Access method, operator classes and
    // collations are resolved in database scope, and tablespace at root scope.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightMatView.LightIndex.META.getReference(GPlumIndex.ACCESS_METHOD_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightAccessMethod.META});
    // CLASS_REFS accepts only operator classes. COLLATION_REFS in the next call accepts only
    // collations.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightMatView.LightIndex.META.getReference(GPlumIndex.CLASS_REFS), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightOperatorClass.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightMatView.LightIndex.META.getReference(GPlumIndex.COLLATION_REFS), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightCollation.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightMatView.LightIndex.META.getReference(GPlumIndex.TABLESPACE_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightTablespace.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightMatView.LightTrigger.META.getReference(GPlumTrigger.CALL_ROUTINE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    // A defined type's base type targets the same kind, LightDefType, so one defined type can
    // refer to another inside the database.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightDefType.META.getReference(GPlumDefType.BASE_TYPE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightDefType.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightDefType.META.getReference(GPlumDefType.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightOperator.META.getReference(GPlumOperator.CALL_ROUTINE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    // Commute and negate references point to other operators. Call, join and restrict references
    // point to routines.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightOperator.META.getReference(GPlumOperator.COMMUTE_OPERATOR_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightOperator.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightOperator.META.getReference(GPlumOperator.JOIN_ROUTINE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightOperator.META.getReference(GPlumOperator.NEGATE_OPERATOR_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightOperator.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightOperator.META.getReference(GPlumOperator.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightOperator.META.getReference(GPlumOperator.RESTRICT_ROUTINE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    // Operator classes and operator families both bind their access method to LightAccessMethod in
    // database scope. An operator class additionally names its operator family.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightOperatorClass.META.getReference(GPlumOperatorClass.ACCESS_METHOD_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightAccessMethod.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightOperatorClass.META.getReference(GPlumOperatorClass.OPERATOR_FAMILY_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightOperatorFamily.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightOperatorClass.META.getReference(GPlumOperatorClass.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightOperatorFamily.META.getReference(GPlumOperatorFamily.ACCESS_METHOD_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightAccessMethod.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightOperatorFamily.META.getReference(GPlumOperatorFamily.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    // A routine's language targets LightLanguage, which is nested directly in the database, so the
    // scope is the database.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightRoutine.META.getReference(GPlumRoutine.LANGUAGE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightLanguage.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightRoutine.META.getReference(GPlumRoutine.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightSequence.META.getReference(GPlumSequence.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.META.getReference(GPlumLocalTable.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.META.getReference(GPlumLocalTable.TABLESPACE_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightTablespace.META});
    // A column's sequence reference is limited to sequences within the database.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightLocalTableColumn.META.getReference(GPlumLocalTableColumn.SEQUENCE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightSequence.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightLocalTableColumn.META.getReference(GPlumLocalTableColumn.TYPE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightDefType.META});
    // Every other call passes a meta object as the scope, but this one passes the foreign key's
    // own REF_TABLE_REF reference. The referenced key is therefore resolved under whatever that
    // reference points at, not across the whole database. For example, in a foreign key from
    // orders to customers, REF_TABLE_REF resolves to customers through the next call, and
    // REF_KEY_REF is then sought among LightKey objects under customers.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.META.getReference(GPlumForeignKey.REF_KEY_REF), false, LightRoot.LightDatabase.LightSchema.LightLocalTable
      .LightForeignKey.META.getReference(GPlumForeignKey.REF_TABLE_REF), new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightLocalTable.LightKey.META});
    // A referenced table may be a local, external or foreign table, all three resolved in database
    // scope.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.META.getReference(GPlumForeignKey.REF_TABLE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightLocalTable.META, LightRoot.LightDatabase.LightSchema.LightExternalTable.META, LightRoot.LightDatabase.LightSchema.LightForeignTable.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightIndex.META.getReference(GPlumIndex.ACCESS_METHOD_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightAccessMethod.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightIndex.META.getReference(GPlumIndex.CLASS_REFS), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightOperatorClass.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightIndex.META.getReference(GPlumIndex.COLLATION_REFS), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightCollation.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightIndex.META.getReference(GPlumIndex.TABLESPACE_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightTablespace.META});
    // EXCLUSION_OPERATOR_REFS targets operators in database scope.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightKey.META.getReference(GPlumKey.EXCLUSION_OPERATOR_REFS), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightOperator.META});
    // This is the only call scoped to a table descriptor, LightLocalTable.META, so a key's
    // underlying index is resolved only among that table's indexes. The target listed is
    // LightLocalTable.LightIndex, not the mat view index kind.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightKey.META.getReference(GPlumKey.UNDERLYING_INDEX_REF), false, LightRoot.LightDatabase.LightSchema.LightLocalTable.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightLocalTable.LightIndex.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightTrigger.META.getReference(GPlumTrigger.CALL_ROUTINE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightView.META.getReference(GPlumView.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightView.LightTrigger.META.getReference(GPlumTrigger.CALL_ROUTINE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightForeignTable.META.getReference(GPlumForeignTable.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    // A foreign table names its server, and the server's wrapper reference is bound a few calls
    // below. Together they give a table-to-server-to-wrapper chain, all in database scope.
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightForeignTable.META.getReference(GPlumForeignTable.SERVER_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightForeignServer.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightForeignTable.LightForeignTableColumn.META.getReference(GPlumForeignTableColumn.TYPE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightDefType.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightSchema.LightForeignTable.LightTrigger.META.getReference(GPlumTrigger.CALL_ROUTINE_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightForeignServer.META.getReference(GPlumForeignServer.FOREIGN_DATA_WRAPPER_REF), false, LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightForeignDataWrapper.META});
    GPlumGeneratedModelUtil.bind(LightRoot.LightDatabase.LightForeignServer.META.getReference(GPlumForeignServer.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
    // Tablespaces have owners too, bound like every other owner reference in this block: scoped at
    // the root and limited to roles.
    GPlumGeneratedModelUtil.bind(LightRoot.LightTablespace.META.getReference(GPlumTablespace.OWNER_REF), false, LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightRole.META});
  }
}
