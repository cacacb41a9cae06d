/*
 * Generates random lowercase alphanumeric session identifiers using SecureRandom.
 */
package com.lantalio.ai.utils;

import java.security.SecureRandom;
import java.util.Random;

public final class RandomKt {
    private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm";

    public static final String generateSessionId(int length) {
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(36) yields 0 to 35, exactly one index per alphabet character; a length of 0
            // returns an empty string.
            sb.append("0123456789qwertyuiopasdfghjklzxcvbnm".charAt(random.nextInt(36)));
        }
        return sb.toString();
    }
}
