package com.priritra.landevia.core.exception

import java.io.IOException

/**
 * Thrown when a request cannot be made, e.g. by the connectivity interceptor when the device is
 * offline. An IOException, so OkHttp hands it to the caller of the call.
 */
class UnauthorizedException : IOException()
