/*
 * Declares an empty final class with no fields or methods.
 */
package ru.obterel.android.data.db.tables.city;

public final class CityTables {
}
