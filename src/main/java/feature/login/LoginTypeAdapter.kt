/*
 * Shows login options as a list of buttons through a ListAdapter. Each LoginTypeModel is bound to
 * an inflated ButtonBinding whose title and start icon are picked by its LoginType, and a click
 * hands the model back to the selectLoginType callback. DiffUtil matches items by id and treats
 * them as changed when data-class equality fails, so a changed selected flag or type rebinds the
 * row.
 */
package feature.login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonBinding
import ru.obterel.android.R
import brivono.LoginType

class LoginTypeAdapter(
    private val selectLoginType: (LoginTypeModel) -> Unit
) : ListAdapter<LoginTypeModel, LoginTypeAdapter.LoginTypeViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginTypeViewHolder =
        LoginTypeViewHolder(
            ButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            selectLoginType
        )

    override fun onBindViewHolder(holder: LoginTypeViewHolder, position: Int) =
        holder.bind(getItem(position))


    class LoginTypeViewHolder(
        private val binding: ButtonBinding,
        private val selectLoginType: (LoginTypeModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        // The text comes from a string resource rather than a raw string, and the click listener
        // is replaced on each bind, so a recycled holder reports the model it currently shows.
        fun bind(loginType: LoginTypeModel) {
            binding.root.apply {
                text = binding.root.context.getString(
                    getTitleRes(loginType)
                )
                setStartIconDrawable(getIconRes(loginType))
                setOnClickListener { selectLoginType(loginType) }
            }
        }

        // WhatsApp and WhatsAppSms share one icon; any other type yields 0.
        private fun getIconRes(type: LoginTypeModel): Int =
            when (type.type) {
                LoginType.SMS -> R.drawable.ic_password
                LoginType.Call -> R.drawable.ic_pone
                LoginType.WhatsApp, LoginType.WhatsAppSms -> R.drawable.ic_whatsapp
                LoginType.Telegram -> R.drawable.ic_telegram
                else -> 0
            }

        // Uses the same grouping as getIconRes, so both WhatsApp variants show one title.
        private fun getTitleRes(type: LoginTypeModel): Int =
            when (type.type) {
                LoginType.SMS -> R.string.sms
                LoginType.Call -> R.string.call
                LoginType.WhatsApp, LoginType.WhatsAppSms -> R.string.whatsapp
                LoginType.Telegram -> R.string.telegram
                else -> 0
            }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LoginTypeModel>() {

            override fun areItemsTheSame(
                oldItem: LoginTypeModel,
                newItem: LoginTypeModel
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: LoginTypeModel,
                newItem: LoginTypeModel
            ): Boolean = oldItem == newItem
        }
    }
}
