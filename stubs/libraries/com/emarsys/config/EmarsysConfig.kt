// Stand-in for the Emarsys SDK (see com.emarsys.Emarsys): the set-up configuration.
package com.emarsys.config

import android.app.Application

data class EmarsysConfig(val application: Application, val applicationCode: String?)
