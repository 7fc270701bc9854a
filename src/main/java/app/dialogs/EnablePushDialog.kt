/*
 * Shows a bottom sheet asking the user to turn on push notifications. Enable reports a PUSH_ON
 * button click, opens the system notification settings for this app and then dismisses, while
 * cancel only dismisses. Listeners are attached in onViewCreated because the view binding is bound
 * to the created view.
 */
package app.dialogs

import analytics.UserAction
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogEnablePushBinding

class EnablePushDialog : BaseBottomSheet() {

    override fun getLayoutResId(): Int = R.layout.dialog_enable_push

    private val binding: DialogEnablePushBinding by viewBinding(DialogEnablePushBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    private fun bindListeners() {
        with(binding) {
            enable.setOnClickListener(::onEnableClicked)
            cancel.setOnClickListener(::onCancelClicked)
        }
    }

    private fun onEnableClicked(view: View) {
        // The click is reported before the settings screen opens.
        utility.reportButtonClick(UserAction.PUSH_ON)
        openNotificationSettings()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun openNotificationSettings() {
        with(Intent()){
            // The settings constants exist only from API 26. Older versions get the action as a
            // literal string plus app_package and app_uid extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            } else {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                putExtra("app_package", requireContext().packageName)
                putExtra("app_uid", requireContext().applicationInfo.uid)
            }
            // Launched from the fragment's context, and requireContext throws if the dialog is no
            // longer attached.
            requireContext().startActivity(this)
        }
    }

    /**
     * Named companion, so callers write EnablePushDialog.create() and get a dialog with no
     * arguments.
     */
    companion object FACTORY {
        fun create(): EnablePushDialog {
            return EnablePushDialog()
        }
    }
}
