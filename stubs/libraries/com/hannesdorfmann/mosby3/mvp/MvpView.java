// Stand-in for Mosby 3's MvpView (the registry serves Mosby 3 only for the old support library, not
// for androidx): the marker type of the views that presenters attach.
package com.hannesdorfmann.mosby3.mvp;

public interface MvpView {
}
