package zalsavex.matkaa.app.screen

import android.os.Bundle
import zalsavex.matkaa.app.databinding.ActivityPaymentWebviewBinding

/**
 * Shows a web page in the activity_payment_webview layout: here the "payment_url" it is handed;
 * the chart and how-to-play screens load theirs through [show].
 */
open class PaymentWebViewActivity : BaseActivity() {

    /**
     * Public so that subclasses' show and tests can reach the web view.
     */
    lateinit var binding: ActivityPaymentWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set before show, so pages loaded by any subclass can run scripts.
        binding.webView.settings.javaScriptEnabled = true
        binding.backBt.setOnClickListener { finish() }
        show()
    }

    open fun show() {
        binding.titleText.text = "Payment"
        // Without the extra, an empty URL is loaded.
        binding.webView.loadUrl(intent.getStringExtra("payment_url") ?: "")
    }
}
