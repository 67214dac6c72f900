/*
 * Checks that each id in R.drawable equals what the resource lookup by name returns for that name.
 * It then checks that the image manager finds drawables by name.
 */
package com.synoro.icons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.synoro.infoapp.framework.image.ImageManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IconsTest {

    @Test
    public void everyIconIsADrawableWithItsGivenId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Reflection walks each public field of the generated drawable class, and each field name
        // doubles as the resource name.
        for (Field field : R.drawable.class.getFields()) {
            assertEquals(field.getName(), field.getInt(null), context.getResources()
                    .getIdentifier(field.getName(), "drawable", context.getPackageName()));
        }
        ImageManager imageManager = new ImageManager(context);
        assertNotNull(imageManager.getDrawable("bus"));
        // The capitalised name checks that a name not written in lower case also yields a
        // drawable.
        assertNotNull(imageManager.getDrawable("FaceBook"));
    }
}
