/*
 * Builds the Room database and hands out its DAOs; a caller creates the database with
 * provideDatabase and passes it to the two DAO providers.
 */
package F8

import androidx.room.Room
import android.content.Context
import ru.obterel.android.data.db.AppDatabase
import ru.obterel.android.data.db.tables.city.CityDao
import ru.obterel.android.data.db.tables.department.DepartmentDao

object DatabaseModule {

    /**
     * When a schema version change has no migration, Room drops and recreates local.db, so its
     * stored rows are lost.
     */
    fun provideDatabase(applicationContext: Context): AppDatabase =
            Room.databaseBuilder(applicationContext, AppDatabase::class.java, "local.db")
                    .fallbackToDestructiveMigration().build()

    fun provideCityDao(database: AppDatabase): CityDao {
        return database.getCityDao()
    }

    fun provideDepartmentDao(database: AppDatabase): DepartmentDao {
        return database.getDepartmentDao()
    }
}
