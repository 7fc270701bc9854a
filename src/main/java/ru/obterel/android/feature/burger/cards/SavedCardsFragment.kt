/*
 * Shows the user's saved payment cards in a list and lets them mark cards for removal, pick a
 * default card and save. Adapter events and the save button go to SavedCardsPresenter, which calls
 * back through the SavedCardsView methods here to refresh the list, toggle the save button, show
 * progress or exit through the parent router. The Dagger component is built in onCreate before
 * super runs, so injected fields exist before the base class uses them. The component is then
 * handed out to others through Provider.get.
 */
package ru.obterel.android.feature.burger.cards

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.ui.base.viewBinding
import app.ui.binding.SavedCardsBinding as FragmentSavedCardsBinding
import cardsadapter.CardsAdapter
import javax.inject.Provider
import app.di.DaggerFlowComponent
import app.di.DialogComponent
import insets.applyInsetter
import javax.inject.Inject
import app.model2.User
import app.core.FragmentModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import savedcards.SavedCardsView
import ru.obterel.android.R

class SavedCardsFragment : BaseFragment(), SavedCardsView, Provider<DialogComponent> {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: NavigatorHolder

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: CardsAdapter
    private var component: DialogComponent? = null

    @InjectPresenter
    lateinit var presenter: SavedCardsPresenter

    /**
     * Hands Moxy whatever the presenter field already holds, so that field must be set before Moxy
     * asks for the presenter.
     */
    @ProvidePresenter
    fun providePresenter(): SavedCardsPresenter = presenter

    private val binding by viewBinding(FragmentSavedCardsBinding::bind)

    override val parentRouter: Router
        get() = router

    override val navigatorHolder: NavigatorHolder
        get() = holder

    override val layoutRes: Int get() = 2131493030

    /**
     * Builds the flow component from the app and activity components plus a FragmentModule for
     * this fragment, keeps it for get(), and injects this fragment's fields.
     */
    private fun initComponent() {
        component = DaggerFlowComponent.builder()
            .appComponent(appComponent)
            .activityComponent(activityComponent)
            .fragmentModule(FragmentModule(this))
            .build()
        component!!.inject(this)
    }

    /**
     * Throws if called before onCreate has built the component.
     */
    override fun get(): DialogComponent = component!!

    override fun close() {
        parentRouter.exit()
    }

    /**
     * The adapter starts empty, so this call is what fills the list, both on first load and after
     * each local edit.
     */
    override fun showCards(cards: List<User.UserPaymentCard>) {
        adapter.submit(cards)

        cards.isEmpty()
    }

    /**
     * The enabled state and the background drawable always change together, so the button never
     * looks active while disabled.
     */
    override fun setSaveButtonEnabled(isActive: Boolean) {
        if (isActive) {
            binding.saveButton.isEnabled = true
            binding.saveButton.setBackgroundResource(R.drawable.bg_saved_cards_save_active)
        } else {
            binding.saveButton.isEnabled = false
            binding.saveButton.setBackgroundResource(R.drawable.bg_saved_cards_save_inactive)
        }
    }

    /**
     * Maps the generic active flag onto the loading overlay.
     */
    override fun setActive(active: Boolean) = showProgress(active)

    override fun showProgress(value: Boolean) {
        if (value) {
            binding.loadingView.loadingView.visibility = View.VISIBLE
        } else {
            binding.loadingView.loadingView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because parentRouter and navigatorHolder read injected
        // lateinit fields that would otherwise still be unset.
        initComponent()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the toolbar title exits without saving, so any pending edits held by the
        // presenter are dropped.
        binding.toolbarTitle.setOnClickListener {
            close()
        }

        // Routes each adapter event to the presenter. Only the presenter changes the list; the
        // fragment just redraws what it is sent.
        val onCardListener = object : CardsAdapter.CardListener {
            override fun onCardSelected(model: User.UserPaymentCard) {
                presenter.selectCard(model)
            }

            override fun onCardDefault(model: User.UserPaymentCard) {
                presenter.setDefaultCard(model)
            }
        }

        // Created here rather than in onCreate because the view binding only exists once the view
        // has been created.
        adapter = CardsAdapter(emptyList(), onCardListener)
        layoutManager = LinearLayoutManager(requireContext())

        recyclerView = binding.savedCardsRecyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager

        // All saving and closing logic is left to the presenter, which closes directly when
        // nothing has changed.
        binding.saveButton.setOnClickListener {
            presenter.saveCards()
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // navigation bar insets
        binding.saveButton.applyInsetter { type(false, true) { padding() } }
        // navigation bar insets
        binding.savedCardsRecyclerView.applyInsetter { type(false, true) { padding() } }
        // status bar insets
        binding.toolbarTitle.applyInsetter { type(false, false, true) { padding() } }
    }
}
