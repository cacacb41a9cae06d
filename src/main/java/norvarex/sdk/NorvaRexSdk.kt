package norvarex.sdk

import android.app.Application

/**
 * The messaging SDK as set up for the application, with the attributes its events carry.
 */
class NorvaRexSdk(val application: Application, val attributes: LinkedHashMap<String, String>)
