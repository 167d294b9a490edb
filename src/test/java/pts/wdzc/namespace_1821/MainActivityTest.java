/*
 * Checks that launching MainActivity leaves the search page as the visible content, with its
 * field, list and buttons showing their default labels.
 */
package pts.wdzc.namespace_1821;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheSearchPage() {
        // setup drives the activity through create, start and resume, so onCreate has set the
        // content view.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // isShown is true only when the view and all its ancestors are visible, which requires the
        // search page to be the content view.
        assertTrue(activity.findViewById(R.id.edit_searchwhole).isShown());
        assertTrue(activity.findViewById(R.id.listview_search_whole).isShown());
        assertEquals("搜索", ((Button) activity.findViewById(R.id.btn_search_whole_search)).getText().toString());
        // The shop tab's default label.
        assertEquals("商铺", ((Button) activity.findViewById(R.id.btn_search_whole_sp)).getText().toString());
    }
}
