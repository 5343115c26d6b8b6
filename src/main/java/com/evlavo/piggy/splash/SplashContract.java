/*
 * Declares the two sides of the start guide: a view that shows and removes three pages and is told
 * when the guide ends on a first or a later start, and a presenter that hears when each page is
 * done.
 */
package com.evlavo.piggy.splash;

/**
 * The guide pages shown at first start: the view shows and removes the pages, the presenter says
 * which page comes next and when the guide is over.
 */
public interface SplashContract {

    interface SplashViewContract {
        void showPage1();

        void showPage2();

        void showPage3();

        void destroyPage1();

        void destroyPage2();

        void destroyPage3();

        /** The guide is over on a later start. */
        void notifyPage1Finished();

        /** The guide is over on the first start. */
        void notifyFinished();

        void cleanUp();
    }

    interface SplashPresenterContract {
        void showPage1();

        void onPage1Finished();

        void onPage2Finished();

        void onFinish();
    }
}
