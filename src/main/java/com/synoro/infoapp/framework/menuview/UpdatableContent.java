package com.synoro.infoapp.framework.menuview;

/**
 * Content that UpdateAnimator refreshes: the shown items are cleared and filled again.
 */
interface UpdatableContent {
    boolean hasContent();

    void clearContent();

    void updateContent();
}
