/*
 * Database types; configured values must match these constant names.
 */
package com.evvivex.repository.core;

public enum DBTypes {
    MYSQL, ORACLE
}
