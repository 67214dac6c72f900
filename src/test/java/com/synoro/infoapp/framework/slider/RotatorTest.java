/*
 * Checks that MainActivity's slider pager turns a page every 4 seconds of looper time while shown,
 * wraps after its last page and stops turning once the activity is paused.
 */
package com.synoro.infoapp.framework.slider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.synoro.infoapp.framework.LoadingActivity;
import com.synoro.infoapp.framework.MainActivity;
import com.synoro.infoapp2.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RotatorTest {

    @Test
    public void slidesTurnWhileShownAndStopOnPause() {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = menu.get().findViewById(R.id.viewPager);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The sequence 0, 1, 2, 0 shows three slides and the wrap from the last to the first.
        for (int page : new int[] {0, 1, 2, 0}) {
            assertEquals(page, pager.getCurrentItem());
            looper.idleFor(Duration.ofSeconds(4));
        }
        menu.pause();
        looper.idleFor(Duration.ofSeconds(8));
        // The loop's last idle already moved the pager to 1. Eight seconds while paused would turn
        // it two more pages if it kept running, yet it stays on 1.
        assertEquals(1, pager.getCurrentItem());
    }
}
