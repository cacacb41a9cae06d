/*
 * Holds a version as an int array and compares it with CURRENT through its base class. Reader
 * parses the vector as big-endian ints through DataInputStream, and PayloadReader reads it before
 * any payload.
 */
package app.protocol;

import Jf.h_2;

import Jf.p_2;

import Pf.f_2;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import wf.J_2;
import wf.r_2;

/**
 * A version made of a list of numbers, read from the head of a stream.
 */
public final class VersionVector extends vg.a_2 {

    public static final VersionVector.Reader READER = new VersionVector.Reader(null);
    /**
     * CURRENT is 1, 0, 7, and isAtLeastCurrent checks every read version against it.
     */
    public static final VersionVector CURRENT = new VersionVector(new int[]{1, 0, 7});
    public static final VersionVector EMPTY = new VersionVector(new int[0]);


    public VersionVector(int... numbers) {
        // Arrays.copyOf gives the base class its own array, so later changes to the caller's array
        // do not alter this version.
        super(Arrays.copyOf(checkNumbers(numbers), numbers.length));
    }

    private static int[] checkNumbers(int[] numbers) {
        p_2.f(numbers, "numbers");
        return numbers;
    }

    /**
     * @return the result of the base class check of this version against [.CURRENT].
     */
    public boolean isAtLeastCurrent() {
        return f(CURRENT);
    }

    public final static class Reader {

        public Reader(h_2 marker) {
            this();
        }

        private Reader() {

        }

        /**
         * Reads a count followed by that many numbers.
         */
        public final VersionVector read(InputStream inputStream) {
            try {
                p_2.f(inputStream, "stream");
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                // Each readInt consumes four bytes. A stream shorter than the count promises ends
                // in EOFException, which sneakyThrow passes on unchecked.
                Iterable<Integer> intRange = new f_2(1, dataInputStream.readInt());
                Collection<Integer> collection = new ArrayList<Integer>(r_2.x(intRange, 10));
                Iterator<Integer> iterator = intRange.iterator();
                while (iterator.hasNext()) {
                    ((J_2) iterator).c();
                    // Each pass reads one number; for example, the ints 3, 1, 0, 7 yield the
                    // numbers 1, 0, 7, which equal CURRENT.
                    collection.add(dataInputStream.readInt());
                }
                int[] intArray = r_2.Q0(collection);
                return new VersionVector(Arrays.copyOf(intArray, intArray.length));
            } catch (Throwable error) {
                throw sneakyThrow(error);
            }
        }

        // Rethrows checked exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is unchecked and erased, so the original exception, checked or not, is
            // thrown unchanged. The RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }

    }
}
