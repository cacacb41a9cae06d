/*
 * Runs a barcode scanner screen by placing a DecoratedBarcodeView from a layout and handing it to
 * a CaptureManager, which starts decoding in onCreate. Every lifecycle, state-save and key event
 * is then passed on to the manager or the view. Subclasses can swap the layout and react to the
 * camera permission result through two empty hooks.
 */
package app.scan

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

abstract class BaseCaptureActivity : AppCompatActivity() {
    private lateinit var capture: CaptureManager
    private lateinit var barcodeScannerView: DecoratedBarcodeView

    protected open fun initBarcodeView(): DecoratedBarcodeView {
        setContentView(R.layout.activity_capture)
        return findViewById(R.id.zxing_barcode_scanner)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initBarcodeView must run before the CaptureManager is built, because the manager is
        // constructed with the view it returns.
        barcodeScannerView = initBarcodeView()
        capture = CaptureManager(this, barcodeScannerView)
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()
    }

    open fun onPermissionGranted() {

    }

    open fun onPermissionDenied() {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 250 is the camera permission request code used by the capture manager
        if (requestCode == 250) {
            // An empty grant array is handled as a denial.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                onPermissionDenied()
            } else {
                onPermissionGranted()
                // The capture manager only receives the result in the granted branch; a denial is
                // reported to the subclass hook alone.
                capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The scanner view gets the key first, and default handling runs only when it returns
        // false.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    companion object
}
