/*
 * Abstract Room database that exposes one accessor each for the city and department DAOs.
 */
package ru.obterel.android.data.db

import androidx.room.RoomDatabase
import ru.obterel.android.data.db.tables.city.CityDao
import ru.obterel.android.data.db.tables.department.DepartmentDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getCityDao(): CityDao
    abstract fun getDepartmentDao(): DepartmentDao
}
