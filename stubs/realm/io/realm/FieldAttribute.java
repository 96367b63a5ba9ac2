// Stand-in for Realm's FieldAttribute: extra properties of a field added in a migration.
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY
}
