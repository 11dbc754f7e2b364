/*
 * Tells the IDE stub registry how Greenplum SQL files and their statement element types are turned
 * into stubs and serialized. The file element gets a file serializer built for the Greenplum file
 * type. Table-like statements (tables, views, materialized views, external and foreign tables)
 * reuse the Postgres table factory and serializer, and sequences and functions reuse the Postgres
 * sequence and routine pairs. Rules and triggers share the generic trigger-definition pair, and
 * the remaining statements go through the shared registerDefinitionStub and
 * registerAlterStatementStub helpers.
 */
package com.intellij.sql.dialects.greenplum.psi.stubs

import com.intellij.psi.stubs.StubRegistry
import com.intellij.psi.stubs.StubRegistryExtension
import com.intellij.sql.dialects.base.psi.stubs.registerAlterStatementStub
import com.intellij.sql.dialects.base.psi.stubs.registerDefinitionStub
import com.intellij.sql.dialects.greenplum.GPlumElementTypes.Stubs.*
import com.intellij.sql.dialects.greenplum.GPlumParserDefinition.GP_SQL_FILE
import com.intellij.sql.dialects.postgres.psi.stubs.PgRoutineStubElementFactory
import com.intellij.sql.dialects.postgres.psi.stubs.PgRoutineStubSerializer
import com.intellij.sql.dialects.postgres.psi.stubs.PgSequenceStubElementFactory
import com.intellij.sql.dialects.postgres.psi.stubs.PgSequenceStubSerializer
import com.intellij.sql.dialects.postgres.psi.stubs.PgTableStubElementFactory
import com.intellij.sql.dialects.postgres.psi.stubs.PgTableStubSerializer
import com.intellij.sql.psi.stubs.factories.SqlTriggerDefinitionStubElementFactory
import com.intellij.sql.psi.stubs.serializers.SqlFileStubSerializer
import com.intellij.sql.psi.stubs.serializers.SqlTriggerDefinitionStubSerializer

/**
 * Holds no state; all of its work happens inside register.
 */
internal class GPlumStubRegistryExtension : StubRegistryExtension {
  override fun register(registry: StubRegistry) {
    // The file serializer is constructed with the same GP_SQL_FILE type it is registered under.
    registry.registerStubSerializer(GP_SQL_FILE, SqlFileStubSerializer(GP_SQL_FILE))

    // CREATE RULE reuses the trigger-definition factory and serializer, the same classes
    // registered for CREATE TRIGGER further down.
    registry.registerStubFactory(GPLUM_CREATE_RULE_STATEMENT, SqlTriggerDefinitionStubElementFactory(GPLUM_CREATE_RULE_STATEMENT))
    registry.registerStubSerializer(GPLUM_CREATE_RULE_STATEMENT, SqlTriggerDefinitionStubSerializer(GPLUM_CREATE_RULE_STATEMENT))

    // ALTER RULE and ALTER OPERATOR go through the shared alter-statement helper instead of an
    // explicit factory and serializer pair.
    registry.registerAlterStatementStub(GPLUM_ALTER_RULE_STATEMENT)
    registry.registerAlterStatementStub(GPLUM_ALTER_OPERATOR_STATEMENT)

    // Each explicit registration pairs a factory with a serializer under one element type. Both
    // are constructed with that same type, so a new statement type must be passed consistently to
    // all four places.
    registry.registerStubFactory(GPLUM_CREATE_TABLE_STATEMENT, PgTableStubElementFactory(GPLUM_CREATE_TABLE_STATEMENT))
    registry.registerStubSerializer(GPLUM_CREATE_TABLE_STATEMENT, PgTableStubSerializer(GPLUM_CREATE_TABLE_STATEMENT))

    // Views are given the Postgres table stub classes, the same ones used for tables.
    registry.registerStubFactory(GPLUM_CREATE_VIEW_STATEMENT, PgTableStubElementFactory(GPLUM_CREATE_VIEW_STATEMENT))
    registry.registerStubSerializer(GPLUM_CREATE_VIEW_STATEMENT, PgTableStubSerializer(GPLUM_CREATE_VIEW_STATEMENT))

    registry.registerStubFactory(GPLUM_CREATE_MATERIALIZED_VIEW_STATEMENT, PgTableStubElementFactory(GPLUM_CREATE_MATERIALIZED_VIEW_STATEMENT))
    registry.registerStubSerializer(GPLUM_CREATE_MATERIALIZED_VIEW_STATEMENT, PgTableStubSerializer(GPLUM_CREATE_MATERIALIZED_VIEW_STATEMENT))

    // Sequences use the Postgres sequence pair rather than the table pair.
    registry.registerStubFactory(GPLUM_CREATE_SEQUENCE_STATEMENT, PgSequenceStubElementFactory(GPLUM_CREATE_SEQUENCE_STATEMENT))
    registry.registerStubSerializer(GPLUM_CREATE_SEQUENCE_STATEMENT, PgSequenceStubSerializer(GPLUM_CREATE_SEQUENCE_STATEMENT))

    // These named definitions have no dedicated stub classes and are registered through the shared
    // definition helper.
    registry.registerDefinitionStub(GPLUM_CREATE_GROUP_STATEMENT)
    registry.registerDefinitionStub(GPLUM_CREATE_CONVERSION_STATEMENT)
    registry.registerDefinitionStub(GPLUM_CREATE_EXTENSION_STATEMENT)
    registry.registerDefinitionStub(GPLUM_CREATE_LANGUAGE_STATEMENT)
    registry.registerDefinitionStub(GPLUM_CREATE_OPERATOR_FAMILY_STATEMENT)
    registry.registerDefinitionStub(GPLUM_CREATE_OPERATOR_CLASS_STATEMENT)
    registry.registerDefinitionStub(GPLUM_CREATE_TEXT_SEARCH_CONFIGURATION_STATEMENT)
    registry.registerDefinitionStub(GPLUM_CREATE_TEXT_SEARCH_DICTIONARY_STATEMENT)
    registry.registerDefinitionStub(GPLUM_CREATE_TEXT_SEARCH_PARSER_STATEMENT)
    registry.registerDefinitionStub(GPLUM_CREATE_TEXT_SEARCH_TEMPLATE_STATEMENT)
    registry.registerDefinitionStub(GPLUM_CREATE_PROTOCOL_STATEMENT)
    registry.registerDefinitionStub(GPLUM_CREATE_RESOURCE_QUEUE_STATEMENT)
    registry.registerDefinitionStub(GPLUM_CREATE_RESOURCE_GROUP_STATEMENT)

    // External tables are handled with the Postgres table classes, like ordinary tables.
    registry.registerStubFactory(GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT, PgTableStubElementFactory(GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT))
    registry.registerStubSerializer(GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT, PgTableStubSerializer(GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT))

    registry.registerStubFactory(GPLUM_CREATE_TRIGGER_STATEMENT, SqlTriggerDefinitionStubElementFactory(GPLUM_CREATE_TRIGGER_STATEMENT))
    registry.registerStubSerializer(GPLUM_CREATE_TRIGGER_STATEMENT, SqlTriggerDefinitionStubSerializer(GPLUM_CREATE_TRIGGER_STATEMENT))

    // Savepoints are registered as definitions through the same helper as the other named
    // statements.
    registry.registerDefinitionStub(GPLUM_CREATE_SAVEPOINT_STATEMENT)
    registry.registerDefinitionStub(GPLUM_CREATE_FOREIGN_DATA_WRAPPER_STATEMENT)

    // Foreign tables also use the Postgres table classes.
    registry.registerStubFactory(GPLUM_CREATE_FOREIGN_TABLE_STATEMENT, PgTableStubElementFactory(GPLUM_CREATE_FOREIGN_TABLE_STATEMENT))
    registry.registerStubSerializer(GPLUM_CREATE_FOREIGN_TABLE_STATEMENT, PgTableStubSerializer(GPLUM_CREATE_FOREIGN_TABLE_STATEMENT))

    registry.registerDefinitionStub(GPLUM_CREATE_SERVER_STATEMENT)
    registry.registerDefinitionStub(GPLUM_CREATE_USER_MAPPING_STATEMENT)

    // Functions use the Postgres routine factory and serializer.
    registry.registerStubFactory(GPLUM_CREATE_FUNCTION_STATEMENT, PgRoutineStubElementFactory(GPLUM_CREATE_FUNCTION_STATEMENT))
    registry.registerStubSerializer(GPLUM_CREATE_FUNCTION_STATEMENT, PgRoutineStubSerializer(GPLUM_CREATE_FUNCTION_STATEMENT))
  }
}
