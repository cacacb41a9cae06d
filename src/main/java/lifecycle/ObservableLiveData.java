package lifecycle;

import androidx.lifecycle.m_2;

/**
 * Makes the value setters {@link #m(Object)} and {@link #o(Object)} of {@code m_2} public.
 */
public class ObservableLiveData<T> extends m_2<T> {

    public ObservableLiveData(T value) {
        super(value);
    }

    /**
     * Passes no initial value, unlike the one-argument constructor.
     */
    public ObservableLiveData() {}

    @Override
    public void m(T value) {
        super.m(value);
    }

    @Override
    public void o(T value) {
        super.o(value);
    }
}
