/*
 * Declares the PSI element types the Greenplum SQL dialect uses for its statements and clauses,
 * split into types that get stubs and miscellaneous types without them. Each constant is a
 * SqlCompositeElementType built once, when its nested interface is first initialised, with a debug
 * name equal to its field name. Three statement types also pass a constructor reference, so their
 * nodes are built as the dialect's own PSI classes. The rest pass only a name.
 */
package com.intellij.sql.dialects.greenplum;

import com.intellij.sql.dialects.greenplum.psi.GPlumCreateFunctionStatement;
import com.intellij.sql.dialects.greenplum.psi.GPlumCreateTableStatement;
import com.intellij.sql.psi.SqlCompositeElementType;

/**
 * Element types of Greenplum statements and clauses.
 */
public interface GPlumElementTypes {
  /**
   * Statement types that get stubs. CREATE TABLE and CREATE EXTERNAL TABLE nodes get the PSI class
   * GPlumCreateTableStatement, CREATE FUNCTION nodes GPlumCreateFunctionStatement.
   */
  interface Stubs {
    /**
     * CREATE RULE and ALTER RULE are separate element types, so code that handles rules must check
     * for both.
     */
    SqlCompositeElementType GPLUM_CREATE_RULE_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_RULE_STATEMENT");
    SqlCompositeElementType GPLUM_ALTER_RULE_STATEMENT = new SqlCompositeElementType("GPLUM_ALTER_RULE_STATEMENT");
    SqlCompositeElementType GPLUM_ALTER_OPERATOR_STATEMENT = new SqlCompositeElementType("GPLUM_ALTER_OPERATOR_STATEMENT");
    /**
     * CREATE TABLE and CREATE EXTERNAL TABLE share one PSI class, so code that must tell them
     * apart has to compare the element type, not the class.
     */
    SqlCompositeElementType GPLUM_CREATE_TABLE_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_TABLE_STATEMENT", GPlumCreateTableStatement::new);
    /**
     * Views and materialized views each get their own type, as do the other CREATE forms below;
     * none of these passes a PSI constructor.
     */
    SqlCompositeElementType GPLUM_CREATE_VIEW_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_VIEW_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_MATERIALIZED_VIEW_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_MATERIALIZED_VIEW_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_SEQUENCE_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_SEQUENCE_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_GROUP_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_GROUP_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_CONVERSION_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_CONVERSION_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_EXTENSION_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_EXTENSION_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_LANGUAGE_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_LANGUAGE_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_OPERATOR_FAMILY_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_OPERATOR_FAMILY_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_OPERATOR_CLASS_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_OPERATOR_CLASS_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_TEXT_SEARCH_CONFIGURATION_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_TEXT_SEARCH_CONFIGURATION_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_TEXT_SEARCH_DICTIONARY_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_TEXT_SEARCH_DICTIONARY_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_TEXT_SEARCH_PARSER_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_TEXT_SEARCH_PARSER_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_TEXT_SEARCH_TEMPLATE_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_TEXT_SEARCH_TEMPLATE_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_PROTOCOL_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_PROTOCOL_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_RESOURCE_QUEUE_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_RESOURCE_QUEUE_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_RESOURCE_GROUP_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_RESOURCE_GROUP_STATEMENT");
    /**
     * Builds the same PSI class as GPLUM_CREATE_TABLE_STATEMENT, so both kinds reach that class
     * with their own element type.
     */
    SqlCompositeElementType GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT", GPlumCreateTableStatement::new);
    SqlCompositeElementType GPLUM_CREATE_TRIGGER_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_TRIGGER_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_SAVEPOINT_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_SAVEPOINT_STATEMENT");
    /**
     * The foreign data wrapper, foreign table, server and user mapping statements each have a
     * separate type.
     */
    SqlCompositeElementType GPLUM_CREATE_FOREIGN_DATA_WRAPPER_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_FOREIGN_DATA_WRAPPER_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_FOREIGN_TABLE_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_FOREIGN_TABLE_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_SERVER_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_SERVER_STATEMENT");
    SqlCompositeElementType GPLUM_CREATE_USER_MAPPING_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_USER_MAPPING_STATEMENT");
    /**
     * The third and last stub type that passes a constructor reference; its nodes are built as
     * GPlumCreateFunctionStatement.
     */
    SqlCompositeElementType GPLUM_CREATE_FUNCTION_STATEMENT = new SqlCompositeElementType("GPLUM_CREATE_FUNCTION_STATEMENT", GPlumCreateFunctionStatement::new);
  }

  /**
   * Clause and block types without stubs.
   */
  interface Misc {
    /**
     * Neither misc type passes a constructor reference, unlike the three stub types above that do.
     */
    SqlCompositeElementType GPLUM_INHERITS_TABLE_CLAUSE = new SqlCompositeElementType("GPLUM_INHERITS_TABLE_CLAUSE");
    /**
     * Declared next to the inherits clause as a plain composite type with only a debug name.
     */
    SqlCompositeElementType GPLUM_LAZY_CODE_BLOCK = new SqlCompositeElementType("GPLUM_LAZY_CODE_BLOCK");
  }
}
