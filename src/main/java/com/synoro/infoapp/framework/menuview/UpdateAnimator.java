package com.synoro.infoapp.framework.menuview;

import android.view.View;

/**
 * Refreshes content. Empty content is filled at once; otherwise the view fades out, the content is
 * cleared and filled again, and the view fades back in.
 */
class UpdateAnimator {
    private static final long FADE_DURATION = 300;

    void onUpdate(final View view, final UpdatableContent content) {
        if (!content.hasContent()) {
            content.updateContent();
            return;
        }
        view.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                content.clearContent();
                content.updateContent();
                view.animate().alpha(1f).setDuration(FADE_DURATION);
            }
        });
    }
}
