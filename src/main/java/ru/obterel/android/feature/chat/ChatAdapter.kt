/*
 * Feeds a RecyclerView with a chat in which position 0 is always a rating header and every later
 * position is one ChatMessage, so both init and submitList put a null at index 0 of items.
 * onBindViewHolder lays out message bubbles by direction, hides repeated dates and passes message
 * text through linkify. The ContactSpan taps that linkify sets up come back through onSpanClick
 * into the click subject. The header's look is driven by selectedVote, isVoted and isFlagged,
 * which setVote, clearVote and setFlagged change before asking for position 0 to be rebound, while
 * star, confirm and cancel taps are only reported to the Listener.
 */
package ru.obterel.android.feature.chat

import io.reactivex.subjects.PublishSubject
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Pair
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.media.ImageLoader
import app.snackbar.ViewUtils
import app.text.ContactSpan
import app.text.ContactSpan.ContactType
import app.ui.binding.MessageItemBinding
import app.ui.binding.VoteDialogBinding
import chats.ChatMessage
import ru.obterel.android.R
import java.util.regex.Pattern

/**
 * The constructor's messages are added to items behind the header null, so later changes to the
 * caller's list are not seen here.
 */
class ChatAdapter(
    items: List<ChatMessage>,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ContactSpan.Listener {
    /**
     * Index 0 is null for the header and every other index holds a message, which is why
     * getItem(position)!! is used only for message positions.
     */
    private var items: MutableList<ChatMessage?> = mutableListOf()
    /**
     * Receives a Pair of contact type and matched text for each tapped phone or url span, and is
     * exposed read-only through subject.
     */
    private val clickSubject = PublishSubject.create<Pair<ContactType, String>>()
    /**
     * Score shown in the header, from 1 to 5; 0 means no score yet, which keeps the stars
     * clickable and all in colour.
     */
    private var selectedVote = 0
    /**
     * Picks the header panel together with isFlagged; setVote, clearVote and setFlagged never
     * leave both true.
     */
    private var isVoted = false
    private var isFlagged = false

    val subject: PublishSubject<Pair<ContactType, String>>
        get() = clickSubject

    /**
     * onScoreSelected gets 1 to 5 from the star index, onFinishedChanged gets true from confirm
     * and false from cancel, and onUrlClick gets a message's first attachment url.
     */
    interface Listener {
        fun onUrlClick(url: String)
        fun onScoreSelected(score: Int)
        fun onFinishedChanged(isFinished: Boolean)
    }

    init {
        // Position 0 is reserved for the vote header
        this.items.add(null)
        this.items.addAll(items)
    }

    private fun getItem(position: Int): ChatMessage? {
        return items[position]
    }

    /**
     * Only the header is rebound, so message rows keep their current views.
     */
    fun setVote(vote: Int) {
        isFlagged = false
        isVoted = true
        selectedVote = vote
        notifyItemChanged(0)
    }

    fun clearVote() {
        isFlagged = false
        isVoted = false
        notifyItemChanged(0)
    }

    /**
     * Shows the confirm panel instead of the vote panel on the next header bind.
     */
    fun setFlagged() {
        isFlagged = true
        isVoted = false
        notifyItemChanged(0)
    }

    /**
     * The new list gets the same header null at index 0 so the diff matches header with header and
     * messages by id; updates are dispatched before items is replaced.
     */
    fun submitList(newItems: List<ChatMessage>) {
        val mutableNewItems: MutableList<ChatMessage?> = newItems.toMutableList()
        mutableNewItems.add(0, null)
        val diffCallback = MessageDiffCallback(items, mutableNewItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
        items = mutableNewItems
    }

    /**
     * Called by each ContactSpan created in linkify, with text being the normalised phone number
     * or the url as matched.
     */
    override fun onSpanClick(contactType: ContactType, text: String) {
        clickSubject.onNext(Pair(contactType, text))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) VIEW_TYPE_HEADER else VIEW_TYPE_MESSAGE
    }

    private fun isHeaderPosition(position: Int): Boolean {
        return position == 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is MessageViewHolder) {
            val item = getItem(position)!!
            val context = viewHolder.binding.root.context
            // The date is shown only above the first message of a day
            if (itemCount > position + 1) {
                val item2 = getItem(position + 1)!!
                // If the following item has the same date, this row's date is hidden, so in a run
                // of equal dates only the last row shows it, and the final row always does.
                if (item2.date == item.date) {
                    viewHolder.binding.messageDate.visibility = View.GONE
                } else {
                    viewHolder.binding.messageDate.visibility = View.VISIBLE
                }
            } else {
                viewHolder.binding.messageDate.visibility = View.VISIBLE
            }
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.gravity = if (item.isOutgoing) Gravity.END else Gravity.START
            // 16dp converted to pixels, for example 32 px at a display density of 2.
            val extraMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                context.resources.displayMetrics
            ).toInt()
            // The side facing away from the sender gets three times the margin: at density 2 an
            // outgoing message gets 96 px left and 32 px right, an incoming one the reverse, both
            // with 32 px on top.
            params.setMargins(
                if (item.isOutgoing) extraMargin * 3 else extraMargin,
                extraMargin,
                if (item.isOutgoing) extraMargin else extraMargin * 3,
                0
            )
            viewHolder.binding.messageLayout.layoutParams = params
            viewHolder.binding.messageLayout.background = ContextCompat.getDrawable(
                context,
                if (item.isOutgoing) R.drawable.message_user_background else R.drawable.message_bot_background
            )
            viewHolder.binding.messageDate.text = item.date
            // A message with any attachment shows only its first attachment as an image and hides
            // both its text and time; tapping reports that url.
            if (item.attachments?.isNotEmpty() == true) {
                viewHolder.binding.messageText.visibility = View.GONE
                viewHolder.binding.messageImage.visibility = View.VISIBLE
                ImageLoader.loadImage(viewHolder.binding.messageImage, item.attachments!![0].url)
                ViewUtils.setGone(viewHolder.binding.messageTime)
                viewHolder.binding.messageImage.setOnClickListener {
                    listener.onUrlClick(
                        item.attachments!![0].url
                    )
                }
            } else {
                viewHolder.binding.messageImage.visibility = View.GONE
                viewHolder.binding.messageText.visibility = View.VISIBLE
                // Turn phone numbers and urls in the message into clickable links
                viewHolder.binding.messageText.text = linkify(context!!, item.text)
                ViewUtils.setVisible(viewHolder.binding.messageTime)
            }
            viewHolder.binding.messageTime.text = item.time
        } else if (viewHolder is VoteViewHolder) {
            // Confirm and cancel only notify the listener; the panel stays until setVote,
            // clearVote or setFlagged changes the flags.
            viewHolder.binding.cancelButton.setOnClickListener { v ->
                listener.onFinishedChanged(false)
            }
            viewHolder.binding.confirmButton.setOnClickListener { v ->
                listener.onFinishedChanged(true)
            }
            // Grey out every star except the selected one
            for ((index, image) in viewHolder.images.withIndex()) {
                applyStarColor(image, index + 1, selectedVote)
                // Stars stay clickable until a score is selected
                if (selectedVote == 0) {
                    // The tap recolours the stars and swaps the title for feedback text at once,
                    // but selectedVote stays 0 until setVote is called, so a rebind before then
                    // restores the unrated look.
                    image.setOnClickListener { v ->
                        listener.onScoreSelected(index + 1)
                        // Grey out every star except the clicked one
                        for ((starIndex, star) in viewHolder.images.withIndex()) {
                            applyStarColor(star, starIndex + 1, index + 1)
                        }
                        viewHolder.binding.questionTitle.visibility = View.INVISIBLE
                        viewHolder.binding.voteCompleteText.visibility = View.VISIBLE
                        // Scores 4 and 5 use the gt_3 text, and scores 1 to 3 use the le_3 text.
                        viewHolder.binding.voteCompleteText.setText(
                            if (index + 1 > 3) R.string.chat_feedback_gt_3 else R.string.chat_feedback_le_3
                        )
                    }
                } else {
                    // Once a score is set, the stars no longer react to taps.
                    image.setOnClickListener(null)
                }
            }
            if (selectedVote == 0) {
                viewHolder.binding.questionTitle.visibility = View.VISIBLE
                viewHolder.binding.voteCompleteText.visibility = View.GONE
            } else {
                viewHolder.binding.questionTitle.visibility = View.INVISIBLE
                viewHolder.binding.voteCompleteText.visibility = View.VISIBLE
                viewHolder.binding.voteCompleteText.setText(
                    if (selectedVote > 3) R.string.chat_feedback_gt_3 else R.string.chat_feedback_le_3
                )
            }
            // isFlagged wins over isVoted; with neither set, both panels are gone.
            if (isFlagged) {
                viewHolder.binding.confirmLayout.visibility = View.VISIBLE
                viewHolder.binding.voteLayout.visibility = View.GONE
            } else if (isVoted) {
                viewHolder.binding.confirmLayout.visibility = View.GONE
                viewHolder.binding.voteLayout.visibility = View.VISIBLE
            } else {
                viewHolder.binding.confirmLayout.visibility = View.GONE
                viewHolder.binding.voteLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Drops saturation to 0 when a score exists and this star is not that score; with selectedVote
     * 4, stars 1, 2, 3 and 5 turn grey and star 4 keeps its colour, and with 0 every filter is
     * removed.
     */
    private fun applyStarColor(image: ImageView, index: Int, selectedVote: Int) {
        if (selectedVote > 0 && selectedVote != index) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            image.colorFilter = filter
        } else {
            image.colorFilter = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than message gets the vote header.
        return if (viewType == VIEW_TYPE_MESSAGE) {
            val binding = MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MessageViewHolder(binding)
        } else {
            val binding =
                VoteDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VoteViewHolder(binding)
        }
    }

    /**
     * Phones are spanned first, then urls over the same original text; each match gets three spans
     * over the same range: the clickable ContactSpan, the link colour and an underline.
     */
    private fun linkify(context: Context, message: String): Spannable {
        val spannableString = SpannableString(message)
        val linkColor = ContextCompat.getColor(context, R.color.textLinkColor)
        // Search phone numbers in the message text
        var matcher = phonePattern.matcher(message)

        // If a phone number is found, turn it into a clickable span
        while (matcher.find()) {
            // Only digits are kept, so 8 (999) 123-45-67 becomes 89991234567 (11 digits) and is
            // sent as +79991234567; matches with any other digit count get no spans.
            var phone = matcher.group().replace("[^0-9]".toRegex(), "")
            if (phone.length == 11) {
                // Replace the leading digit with +7
                phone = "+7" + phone.substring(1, 11)
                spannableString.setSpan(
                    ContactSpan(phone, ContactType.PHONE, this),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(linkColor),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    UnderlineSpan(),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Turn links into clickable spans
        matcher = urlPattern.matcher(message)
        while (matcher.find()) {
            val url = matcher.group()
            // Open the url from adapter
            spannableString.setSpan(
                ContactSpan(url, ContactType.URL, this),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(linkColor),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                UnderlineSpan(),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    inner class MessageViewHolder(val binding: MessageItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class VoteViewHolder(val binding: VoteDialogBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Stars are listed in order, so a list index plus 1 is the score that star stands for.
         */
        val images: List<ImageView> = listOf(
            binding.rateStar1,
            binding.rateStar2,
            binding.rateStar3,
            binding.rateStar4,
            binding.rateStar5
        )

    }

    inner class MessageDiffCallback(
        private val oldList: List<ChatMessage?>,
        private val newList: List<ChatMessage?>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * A row is unchanged while its message and the date of the row after it (which decides
         * whether its own date shows) are the same.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition] &&
                oldList.getOrNull(oldItemPosition + 1)?.date == newList.getOrNull(newItemPosition + 1)?.date
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Two nulls are the header; otherwise the old message must be non-null and share its
            // id with the new one.
            return oldItem == null && newItem == null || oldItem != null && oldItem.id == newItem?.id
        }
    }

    companion object {
        private val urlPattern = Pattern.compile(
            "((ht|f)tp(s?):\\/\\/|www\\.)" // open bracket for protocol, or domain name
                    // protocol: http://
                    // domain name www.
                    + "(([\\w\\-]+\\.){1,}?" // subdomain(s) and dot, must be at least 1
                    + "([\\w\\-.~]+\\/?)*" // domain name
                    + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)", // everything else
            Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
        )
        /**
         * Starts at an 8 or +7, then allows digits, spaces, dashes and brackets, and needs a
         * digit, at least six digits, spaces or dashes, then a final digit, which keeps short
         * numbers out.
         */
        private val phonePattern = Pattern.compile("(8|\\+7)+([\\-\\(\\)\\ \\d]*)?\\d+[\\-\\ \\d]{6,}\\d+")
        private const val VIEW_TYPE_MESSAGE = 1
        /**
         * The header is type 0 and is used only for position 0.
         */
        private const val VIEW_TYPE_HEADER = 0
    }
}
