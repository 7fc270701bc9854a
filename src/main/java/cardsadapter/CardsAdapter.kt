package cardsadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model2.User
import app.ui.binding.SavedCardBinding

/**
 * The saved cards: each row shows the card mask; its radio button makes the card the default
 * one, its delete icon marks the card for removal. The changes are sent when the screen saves.
 */
class CardsAdapter(
    private var cards: List<User.UserPaymentCard>,
    private val listener: CardListener
) : RecyclerView.Adapter<CardsAdapter.CardViewHolder>() {

    interface CardListener {
        fun onCardSelected(model: User.UserPaymentCard)

        fun onCardDefault(model: User.UserPaymentCard)
    }

    fun submit(cards: List<User.UserPaymentCard>) {
        this.cards = cards.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(SavedCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) = holder.bind(cards[position])

    inner class CardViewHolder(private val binding: SavedCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(card: User.UserPaymentCard) {
            binding.savedCardMaskText.text = card.mask
            binding.radioButton.setOnCheckedChangeListener(null)
            binding.radioButton.isChecked = card.isDefault
            binding.radioButton.setOnCheckedChangeListener { _, checked ->
                if (checked) listener.onCardDefault(card)
            }
            binding.delete.setOnClickListener { listener.onCardSelected(card) }
        }
    }
}
