/*
 * Connects DepartmentsMapFragment with its Moxy presenter: getPresenterFields returns a single
 * field binding named "presenter" with no tag. Moxy gets the instance through providePresenter,
 * which calls the fragment's createPresenter, and then passes it to bind, which casts it and
 * stores it in the fragment's presenter property.
 */
package ru.obterel.android.feature.burger.departments.map

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DepartmentsMapFragment$$PresentersBinder` : PresenterBinder<DepartmentsMapFragment>() {
  /**
   * @return list of presenter fields
   */
  override fun getPresenterFields(): List<PresenterField<in DepartmentsMapFragment>> {
    val presenterBindings = ArrayList<PresenterField<in DepartmentsMapFragment>>(1)

    presenterBindings.add(PresenterBinding())

    return presenterBindings
  }

  inner class PresenterBinding : PresenterField<DepartmentsMapFragment>(
      "presenter",
      null,
        DepartmentsMapPresenter::class.java
  ) {
    @Suppress("UNCHECKED_CAST")
    override fun bind(target: DepartmentsMapFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as DepartmentsMapPresenter
    }

    override fun providePresenter(delegated: DepartmentsMapFragment): MvpPresenter<*>
        = delegated.createPresenter()
  }
}
