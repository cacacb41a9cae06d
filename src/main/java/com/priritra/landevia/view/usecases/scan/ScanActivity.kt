package com.priritra.landevia.view.usecases.scan

import app.scan.BaseCaptureActivity

/**
 * The QR code and barcode scanner that NavigationManager.startQrCodeScan opens.
 */
class ScanActivity : BaseCaptureActivity()
