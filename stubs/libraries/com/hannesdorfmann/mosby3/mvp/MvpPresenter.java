// Stand-in for Mosby 3's MvpPresenter (see MvpView): the calls the MVP bases make on a presenter.
package com.hannesdorfmann.mosby3.mvp;

public interface MvpPresenter<V extends MvpView> {
    void attachView(V view);

    void detachView();

    void destroy();
}
