/*
 * Gates a developer menu behind a tap counter and a stored tester flag. Until the credential store
 * reports a tester, each menu click only counts down the taps. The click after the count reaches
 * zero stores the flag, and from then on clicks open a dialog of debug buttons. Those buttons copy
 * the device UUID, auth token or push token to the clipboard, or open a host dialog. That dialog's
 * preview updates as the user types, and its Save stores the host and restarts the process.
 */
package app.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.cache.network.NetworkModule
import ru.obterel.android.R
import securestore.prefs.CredentialStore
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.ui.binding.DebugButtonsBinding
import app.ui.binding.HostSettingsBinding

class DebugMenu(private val credentialStore: CredentialStore) {
    // Taps still needed before the user becomes a tester
    private var tapsLeft = if (credentialStore.isTester()) 0 else 5

    /**
     * isTester is read on every click, so the menu opens on the first click after the flag is
     * stored.
     */
    fun onMenuClick(parentView: View) {
        if (credentialStore.isTester()) {
            createMenuDialog(parentView.context).show()
        } else {
            countTesterTaps(parentView.context)
        }
    }

    private fun createMenuDialog(context: Context): AlertDialog {
        return AlertDialogBuilder(context).setView(createMenuView(context)).create()
    }

    private fun createMenuView(context: Context): View {
        val binding = DebugButtonsBinding.inflate(LayoutInflater.from(context))
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        with(binding) {
            changeHostButton.setOnClickListener { onHostClick(context) }
            copyUuidButton.setOnClickListener { onUuidClick(clipboardManager, context) }
            copyAuthTokenButton.setOnClickListener { onTokenClick(clipboardManager, context) }
            copyPushTokenButton.setOnClickListener { onPushClick(clipboardManager, context) }
        }
        return binding.root
    }

    /**
     * For a non-tester starting at 5, clicks one to five show "5" down to "1" and decrement the
     * count, and the sixth click finds 0 and stores the flag. tapsLeft lives only in this
     * instance, so a new DebugMenu for a non-tester starts again at 5.
     */
    private fun countTesterTaps(context: Context) {
        // Built before the decrement, so it shows the count held at the moment of the click.
        val message = "To become a Tester click $tapsLeft times"
        if (tapsLeft == 0) {
            showToast(context, "You’re a tester now!")
            credentialStore.setTester(true)
        } else {
            showToast(context, message)
            tapsLeft--
        }
    }

    private fun showToast(context: Context, message: String, length: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, message, length).show()
    }

    private fun onHostClick(context: Context) {
        createHostDialog(context).show()
    }

    private fun createHostDialog(context: Context): AlertDialog {
        val builder = AlertDialogBuilder(context)
        val binding = HostSettingsBinding.inflate(LayoutInflater.from(context))
        val color = ContextCompat.getColor(context, R.color.colorPrimary)
        // orEmpty turns a missing host into empty text; the current host is placed first among the
        // dropdown choices.
        val host = credentialStore.getHost().orEmpty()
        val hosts = arrayOf(host, "release-mobile", "release", "dev")
        binding.hostText.setText(buildHostSpan(host, color))
        binding.hostInput.setText(host)
        // The adapter gets a mutable copy of the choices.
        val adapter = ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, hosts.toMutableList())
        binding.hostInput.setAdapter(adapter)
        // The watcher rebuilds the highlighted preview after every edit.
        binding.hostInput.addTextChangedListener(HostWatcher(binding, this, color))
        builder.setView(binding.root)
        // Saving stores the field text as the host, then restarts the app from its launch
        // activity.
        builder.setPositiveButton("Save") { _, _ ->
            if (binding.hostInput.text != null) {
                credentialStore.setHost(binding.hostInput.text.toString())
                restartApp(context)
            }
        }
        builder.setNegativeButton("Cancel") { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        return builder.create()
    }

    private fun onUuidClick(clipboardManager: ClipboardManager, context: Context) {
        copyDeviceUuid(clipboardManager, context)
    }

    private fun onTokenClick(clipboardManager: ClipboardManager, context: Context) {
        copyAuthToken(clipboardManager, context)
    }

    private fun onPushClick(clipboardManager: ClipboardManager, context: Context) {
        copyPushToken(clipboardManager, context)
    }

    /**
     * When no auth token is stored, the clipboard is left unchanged and a toast reports it.
     */
    private fun copyAuthToken(clipboardManager: ClipboardManager, context: Context) {
        val token = credentialStore.getAuthToken()
        if (token != null) {
            val clip = ClipData.newPlainText("Auth Token", token)
            clipboardManager.setPrimaryClip(clip)
            showToast(context, "Copied authorization token")
        } else {
            showToast(context, "No authorization token")
        }
    }

    private fun copyPushToken(clipboardManager: ClipboardManager, context: Context) {
        val clip = ClipData.newPlainText("Device UUID", credentialStore.getPushToken())
        clipboardManager.setPrimaryClip(clip)
        showToast(context, "Copied push token")
    }

    private fun copyDeviceUuid(clipboardManager: ClipboardManager, context: Context) {
        val clip = ClipData.newPlainText("Device UUID", credentialStore.getDeviceUuid())
        clipboardManager.setPrimaryClip(clip)
        showToast(context, "Copied device UUID")
    }

    // Restarts the app from its launch activity and kills the current process
    private fun restartApp(context: Context) {
        val packageManager = context.packageManager
        val launchIntent = packageManager.getLaunchIntentForPackage(context.packageName)
        // makeRestartActivityTask builds an intent that starts the component as the root of a new
        // task, clearing the old one; exit(0) runs right after, so startActivity has to be called
        // first.
        context.startActivity(Intent.makeRestartActivityTask(launchIntent?.component))
        Runtime.getRuntime().exit(0)
    }

    /**
     * Wraps the host between the preset prefix and suffix and colors only the host. The span runs
     * from the prefix's length to that length plus the host's, so a 3-character prefix with the
     * host "dev" colors indices 3 to 6.
     */
    private fun buildHostSpan(host: CharSequence, highlightColor: Int): SpannedString {
        val prefix = NetworkModule.PRESET_PREFIX
        val suffix = NetworkModule.PRESET_SUFFIX
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append(prefix)
        val spanStart = stringBuilder.length
        stringBuilder.append(host)
        stringBuilder.setSpan(
            ForegroundColorSpan(highlightColor),
            spanStart,
            stringBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        stringBuilder.append(suffix)
        return SpannedString(stringBuilder)
    }

    /**
     * Keeps the host dialog's preview in step with the input; it can call the private
     * buildHostSpan because it is nested in DebugMenu.
     */
    class HostWatcher(
        private val binding: HostSettingsBinding,
        private val menu: DebugMenu,
        private val highlightColor: Int
    ) : TextWatcher {
        /**
         * Required by TextWatcher; the preview needs only the final text, so this method and
         * onTextChanged do nothing.
         */
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Uses the same color as the initial preview, so the edited preview looks like the one
            // shown when the dialog opened.
            if (s != null) {
                val host = menu.buildHostSpan(s.toString(), highlightColor)
                binding.hostText.text = host
            }
        }
    }

}
