/*
 * Shows a list of departments passed in as fragment arguments and turns taps on its rows into
 * presenter calls, a map intent, a legal-info dialog or callbacks to the parent screen. When the
 * presenter is provided, the department array is read from the arguments into the injected
 * presenter, together with the parent's user location stream if the parent implements
 * DepartmentTypes. The presenter then drives the view through showDepartments and
 * scrollToDepartment, which feed the adapter and the RecyclerView.
 */
package ru.obterel.android.feature.burger.departments.list

import screens.ParentScreen
import views.DepartmentsListView
import dialogs.DepartmentLegalInfoDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.catalog2.DepartmentInfoModel
import app.di.DepartmentsComponent
import app.indicator.SpacingDecoration
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import app.ui.binding.DepartmentsBinding as FragmentDepartmentsListBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.feature.burger.departments.DepartmentTypes
import ru.obterel.android.feature.burger.departments.list.adapters.DepartmentsListAdapter

/**
 * Фрагмент списка ресторанов
 */
class DepartmentsListFragment : BaseFragment2(), DepartmentsListView, ParentScreen {

    companion object {

        private const val ARG_DEPARTMENTS = "ru.dlvry.sushimama.DEPARTMENTS"

        /**
         * The list travels as a parcelable array in the arguments, and providePresenter reads it
         * back under the same key.
         */
        fun newInstance(departments: List<DepartmentInfoModel>) = DepartmentsListFragment().apply {
            arguments = Bundle().apply {
                putParcelableArray(ARG_DEPARTMENTS, departments.toTypedArray())
            }
        }
    }

    private val binding by viewBinding(FragmentDepartmentsListBinding::bind)

    /**
     * Lazy so the listener, which reaches into the presenter and the parent fragment, is built
     * only when the recycler is set up after the view exists.
     */
    private val adapter by lazy {
        DepartmentsListAdapter(
            object : DepartmentsListAdapter.DepartmentActionListener {
                override fun onLegalInfoClick(info: DepartmentInfoModel.LegalDetailsModel) {
                    showLegalInfoDialog(info)
                }

                override fun onDepartmentClick(departmentId: Int) {
                    // The presenter toggles this row's expanded state and pushes the updated list
                    // back through showDepartments.
                    presenter.markSelected(departmentId)
                }

                override fun onBuildRouteClick(address: String, latitude: Double, longitude: Double) {
                    openMapsIntent(address, latitude, longitude)
                }

                override fun onShowOnMapClick(departmentId: Int) {
                    runOnParent { it.onDepartmentSelected(DepartmentTypes.DepartmentType.MAP, departmentId) }
                }

                override fun onCallClick(departmentPhone: String) {
                    callPhone(departmentPhone)
                }
            }
        )
    }

    @InjectPresenter
    lateinit var presenter: DepartmentsListPresenter

    override fun getLayoutResId(): Int = R.layout.departments

    override fun onCreate(savedInstanceState: Bundle?) {
        // providePresenter dereferences the lateinit presenter, so the component must inject it
        // before the presenter is asked for, or the access throws.
        requireComponent(DepartmentsComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
    }

    /**
     * Configures the already injected instance instead of creating one. A missing array becomes an
     * empty list, and without a DepartmentTypes parent the location stream is null, so distances
     * are never computed.
     */
    @ProvidePresenter
    fun providePresenter(): DepartmentsListPresenter = presenter.apply {
        val departments = BundleCompat
            .getParcelableArray(requireArguments(), ARG_DEPARTMENTS, DepartmentInfoModel::class.java)
            ?.filterIsInstance(DepartmentInfoModel::class.java)
            .orEmpty()
        setDepartments(
            departmentInfo = departments,
            userLocationSubject = (parentFragment as? DepartmentTypes)?.observeUserLocations(),
        )
    }

    /**
     * Part of the view contract. The presenter expands only this department and then asks for a
     * scroll to it.
     */
    override fun selectDepartment(departmentId: Int) {
        presenter.selectDepartment(departmentId)
    }

    override fun showDepartments(data: List<DepartmentInfoModel>) {
        adapter.submitList(data)
    }

    override fun scrollToDepartment(departmentId: Int) {
        // indexOfFirst gives -1 when the id is not in the submitted list, and in that case nothing
        // scrolls.
        adapter.currentList.indexOfFirst { it.id == departmentId }
            .takeIf { it != -1 }
            ?.let { i -> binding.departmentRecycler.scrollToPosition(i) }
    }

    private fun setupRecycler() = with(binding.departmentRecycler) {
        layoutManager = LinearLayoutManager(requireContext())
        // The qualified name is needed because inside `with(recycler)` a bare `adapter` means the
        // RecyclerView's own property.
        adapter = this@DepartmentsListFragment.adapter
        addItemDecoration(SpacingDecoration(resources.getDimensionPixelOffset(R.dimen.dp16)))
    }

    private fun openMapsIntent(address: String, latitude: Double, longitude: Double) {
        val addressWithoutSpaces = address.replace(" ", "+")
        // For example, address "Main St 5" at 55.75, 37.61 yields
        // "geo:55.75,37.61?q=55.75,37.61(Main+St+5)", so the map shows a pin labelled with the
        // address.
        val intentUri = "geo:$latitude,$longitude?q=$latitude,$longitude($addressWithoutSpaces)"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(intentUri)))
    }
    private fun showLegalInfoDialog(legalInfoModel: DepartmentInfoModel.LegalDetailsModel) {
        val dialog = DepartmentLegalInfoDialog.create(legalInfoModel)
        dialog.show(childFragmentManager, "ru.dlvry.sushimama.DepartmentLegalInfoDialog")
    }

    /**
     * Does nothing when the parent fragment does not implement DepartmentTypes.
     */
    private fun runOnParent(block: (DepartmentTypes) -> Unit) {
        (parentFragment as? DepartmentTypes)?.let(block)
    }
}
