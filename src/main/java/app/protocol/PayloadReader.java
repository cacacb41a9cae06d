/*
 * Reads the version header first, because the m_2 message is parsed from the same stream right
 * after it. The parse happens only when the version check passes, and each call builds a new
 * extension registry.
 */
package app.protocol;

import Ag.g_2;

import Gf.a_2;

import Jf.p_2;

import java.io.InputStream;

import tg.m_2;

import vf.r_2;
import vf.y_2;

/**
 * Reads a version vector and, if its check passes, the proto payload that follows it.
 * The stream is closed afterwards.
 */
public final class PayloadReader { ;


    public final static r_2<m_2, VersionVector> parseStream(InputStream awsS) {
        p_2.f(awsS, "<this>");
        r_2<m_2, VersionVector> result;
        try {
            VersionVector versionVectorRead = VersionVector.READER.read(awsS);
            m_2 protoData;
            if (versionVectorRead.isAtLeastCurrent()) {
                g_2 registry = g_2.d();
                Extensions.registerAll(registry);
                protoData = m_2.X(awsS, registry);
            } else {
                // When the version is too old, nothing is parsed, but the result still carries the
                // version that was read.
                protoData = null;
            }
            result = y_2.a(protoData, versionVectorRead);
        } catch (Throwable error) {
            try {
                // The error is rethrown unchanged; before it propagates, the finally block hands
                // the stream and the error to a_2.a.
                throw error;
            } finally {
                a_2.a(awsS, error);
            }
        }
        a_2.a(awsS, null);
        return result;
    }
}
