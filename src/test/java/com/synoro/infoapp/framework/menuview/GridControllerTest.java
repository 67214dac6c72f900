/*
 * Checks how MainActivity splits a section's items between the social-media row and the main grid.
 * grid() writes a section file into the cache's JSON directory and then opens MainActivity on that
 * section id. icons() collects the tag on each visible row's icon, so assertions compare icon
 * names in display order.
 */
package com.synoro.infoapp.framework.menuview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.synoro.infoapp.framework.CacheManager;
import com.synoro.infoapp.framework.LoadingActivity;
import com.synoro.infoapp.framework.MainActivity;
import com.synoro.infoapp2.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridControllerTest {

    private static Activity grid(Activity context, int id, String sections) throws Exception {
        // The file is written before the activity is built so the activity reads this content. The
        // same id overwrites any earlier file.
        Files.writeString(new File(new CacheManager(context).getJsonDir(), id + ".json").toPath(),
                "{sections: [" + sections + "]}");
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("sectionId", id)).setup().get();
    }

    private static String icons(Activity activity, int recyclerId) {
        RecyclerView view = activity.findViewById(recyclerId);
        String icons = "";
        for (int i = 0; i < view.getChildCount(); i++)
            icons += view.getChildAt(i).findViewById(R.id.itemIcon).getTag() + " ";
        return icons;
    }

    @Test
    public void firstFourSocialItemsTakeTheRowUnreadableLeftOut() throws Exception {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Worked case: of items 8, 9, 99, 8, 9, 8, 10, id 99 is expected to be dropped. The first
        // four social items, 8 9 8 9, fill the social row. The fifth, the last 8, goes to the main
        // grid with 10, giving "facebook globe".
        Activity menu = grid(loading, 50, "{id: 8}, {id: 9}, {id: 99}, {id: 8}, {id: 9}, {id: 8}, {id: 10}");
        assertEquals("facebook twitter facebook twitter ", icons(menu, R.id.gridSocialMediaView));
        assertEquals("facebook globe ", icons(menu, R.id.contentRecyclerView));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.divider).getVisibility());
        menu = grid(loading, 51, "{id: 10}");
        // With no social item, both the divider and the slider pager are expected to be hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.divider).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.viewPager).getVisibility());
    }
}
