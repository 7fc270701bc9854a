/*
 * Shows the support chat and passes user actions to MessagesPresenter. The presenter answers
 * through the ChatView methods, which fill the adapter, toggle progress and error views, and set
 * the rating header. Scrolling near the oldest shown message asks the presenter for more. Picked
 * photos and files are read into memory here and sent as bytes with their display name. The
 * adapter exists only while the view does.
 */
package ru.obterel.android.feature.chat

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.mvp.ChatView
import app.di.ChatComponent
import app.snackbar.ViewUtils
import app.text.ContactSpan.ContactType
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import chats.Chat
import chats.ChatMessage
import com.github.terrakok.cicerone.Router
import insets.applyInsetter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R

/**
 * The support chat: the history page by page (newest at the bottom, older pages as the list is
 * scrolled up), new messages from the chat socket, sending text, photos and files, and the header
 * that asks to close the chat or to rate it.
 */
class MessagesFragment : BaseFragment2(), ChatView, ChatAdapter.Listener {

    /**
     * createPresenter returns this injected instance, so injection in onCreate must come before
     * super.onCreate.
     */
    @InjectPresenter
    lateinit var presenter: MessagesPresenter

    // The chat flow's router
    lateinit var router: Router

    private val binding by viewBinding(ViewBindingFunction)

    /**
     * Null before setupRecycler and after onDestroyView. Methods that reach it skip their work
     * while it is null.
     */
    private var adapter: ChatAdapter? = null

    /**
     * Registered as a field initializer, because the result API needs registration before the
     * fragment starts. A null uri means the picker was cancelled, and nothing is sent.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) sendFile(uri)
    }

    override fun getLayoutResId(): Int = R.layout.chat

    @ProvidePresenter
    fun createPresenter(): MessagesPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(ChatComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setStartIconClickListener { router.exit() }
        setupRecycler()

        binding.sendButton.setOnClickListener {
            // Whitespace-only input sends nothing. The input is emptied later, when the presenter
            // calls clear.
            val text = binding.messageInput.text.toString().trim()
            if (text.isNotEmpty()) {
                presenter.sendMessage(text)
            }
        }
        binding.attachButton.setOnClickListener {
            binding.attachLayout.visibility =
                if (binding.attachLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.attachPhotoButton.setOnClickListener {
            // The panel is hidden before the picker opens. The photo picker accepts images only,
            // and the file picker accepts any type.
            ViewUtils.setGone(binding.attachLayout)
            pickFile.launch("image/*")
        }
        binding.attachFileButton.setOnClickListener {
            ViewUtils.setGone(binding.attachLayout)
            pickFile.launch("*/*")
        }
        binding.connectionErrorView.refresh.setOnClickListener {
            // Hides the error view and reloads from the first page.
            ViewUtils.setGone(binding.connectionErrorView.root)
            presenter.loadFirstPage()
        }
        // Runs on every view creation, including when the view is rebuilt.
        presenter.updateChannelStatus()
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.toolbar.applyInsetter(VerticalInsetsConfig)
        binding.recycler.applyInsetter(HorizontalInsetsConfig)
        binding.sendMessageLayout.applyInsetter(BottomInsetsConfig)
    }

    private fun setupRecycler() {
        // Starts empty. Messages arrive through showMessages.
        val chatAdapter = ChatAdapter(emptyList(), this)
        adapter = chatAdapter
        // The newest message comes first in the list and is drawn at the bottom
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = chatAdapter
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Near the oldest message shown: ask for the page before it
                if (layoutManager.findLastVisibleItemPosition() >= chatAdapter.itemCount - LOAD_MORE_THRESHOLD) {
                    presenter.loadMore()
                }
            }
        })
        // Phone links start a call and URL links open in a browser. The subscription goes into the
        // base class's disposables.
        disposables.add(chatAdapter.subject.subscribe { click ->
            when (click.first) {
                ContactType.PHONE -> callPhone(click.second)
                ContactType.URL -> openUrl(click.second)
            }
        })
    }

    private fun sendFile(uri: Uri) {
        val resolver = requireContext().contentResolver
        // Reads the whole file into memory. A null stream or any exception shows the default error
        // and sends nothing.
        val data = try {
            resolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
        if (data == null) {
            showDefaultError()
            return
        }
        var filename: String? = null
        // The name stays null when the query returns no cursor or no row.
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) filename = cursor.getString(0)
        }
        presenter.sendFile(data, filename)
    }

    override fun onUrlClick(url: String) {
        val dialog = ImageDialogFragment()
        dialog.arguments = ImageDialogFragment.createArguments(url)
        // The chat flow holds the component the image viewer is injected from
        dialog.show(requireParentFragment().childFragmentManager, IMAGE_DIALOG_TAG)
    }

    override fun onScoreSelected(score: Int) {
        presenter.vote(score)
    }

    override fun onFinishedChanged(isFinished: Boolean) {
        presenter.finishChat(isFinished)
    }

    /**
     * The loading overlay is shown while active is true.
     */
    override fun setActive(active: Boolean) {
        binding.chatLoading.visibility = if (active) View.VISIBLE else View.GONE
    }

    override fun showProgress(visible: Boolean) {
        // setInputEnabled also sets this button, so whichever call comes last decides its state.
        binding.sendButton.isEnabled = !visible
    }

    override fun showEmptyChat() {
        ViewUtils.setVisible(binding.emptyMessageLayout.root)
    }

    override fun clear() {
        binding.messageInput.setText("")
    }

    override fun showRetry() {
        ViewUtils.setVisible(binding.connectionErrorView.root)
    }

    override fun setLoadingMore(value: Boolean) {
        binding.paginationProgress.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun showMessages(messages: List<ChatMessage>, isInit: Boolean) {
        ViewUtils.setGone(binding.connectionErrorView.root)
        binding.emptyMessageLayout.root.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
        // Submits a copy, so later changes to the caller's list do not reach the one handed to the
        // adapter.
        adapter?.submitList(messages.toList())
        if (isInit) {
            // Position 0 is the newest message, which the reversed layout draws at the bottom.
            binding.recycler.scrollToPosition(0)
        }
    }

    override fun showChatInfo(chat: Chat) {
        val chatAdapter = adapter ?: return
        // The order matters: a chat that can create a request shows the flag even when it is also
        // closed.
        when {
            // The operator asks whether the question is solved
            chat.canCreateRequest -> chatAdapter.setFlagged()
            // A closed chat asks for a score, or shows the one given
            chat.isClosed -> chatAdapter.setVote(chat.votedRank)
            else -> chatAdapter.clearVote()
        }
    }

    override fun showUnreadMessages(messages: List<ChatMessage>?) {
        // Jumps to the newest message only when there are unread messages.
        if (!messages.isNullOrEmpty()) {
            binding.recycler.scrollToPosition(0)
        }
    }

    override fun setInputEnabled(isEnable: Boolean) {
        binding.messageInput.isEnabled = isEnable
        binding.sendButton.isEnabled = isEnable
        binding.attachButton.isEnabled = isEnable
    }

    override fun onDestroyView() {
        // Dropped along with the view. setupRecycler builds a new adapter on the next
        // onViewCreated.
        adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * How many items from the oldest shown message the next page is requested.
         */
        private const val LOAD_MORE_THRESHOLD = 3
        private const val IMAGE_DIALOG_TAG = "image_dialog"

        fun newInstance(): MessagesFragment = MessagesFragment()
    }
}
