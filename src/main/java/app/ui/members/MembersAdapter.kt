/*
 * Shows a RecyclerView list of SbpMember rows through ListAdapter's diffing. DiffUtil matches rows
 * by id and rebinds them when equals differs. Each row is inflated from BankItemBinding and shows
 * the member's title and photo. A tap reads the holder's current adapter position, and the adapter
 * turns that position into a member for onClickEvent.
 */
package app.ui.members

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.ImageLoader
import app.sbp.SbpMember
import app.ui.binding.BankItemBinding

class MembersAdapter(val onClickEvent: (SbpMember) -> Unit) :
    ListAdapter<SbpMember, MembersAdapter.MemberViewHolder>(object :
        DiffUtil.ItemCallback<SbpMember>() {
        override fun areContentsTheSame(oldItem: SbpMember, newItem: SbpMember): Boolean {
            return oldItem == newItem
        }

        /**
         * Rows with the same id count as the same row, so a changed title or photo is rebound in
         * place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: SbpMember, newItem: SbpMember): Boolean {
            return oldItem.id == newItem.id
        }
    }) {

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = BankItemBinding.inflate(inflater, parent, false)
        // The holder gets a position callback rather than a member, so the item is looked up at
        // click time and matches the current list.
        return MemberViewHolder(binding) { position: Int ->
            onClickEvent.invoke(getItem(position))
        }
    }

    class MemberViewHolder(
        private val binding: BankItemBinding,
        private val onClickEvent: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once when the holder is created, not on every bind, so a
            // recycled holder keeps a single listener.
            binding.root.setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(view: View) {
            val position = bindingAdapterPosition
            // NO_POSITION appears while a row is being removed or before a pending list change is
            // laid out; such clicks are dropped so getItem never gets -1.
            if (position != RecyclerView.NO_POSITION) onClickEvent(position)
        }

        fun bind(member: SbpMember) {
            binding.titleBank.text = member.title
            ImageLoader.loadImage(binding.resultImage, member.photo)
        }
    }
}
