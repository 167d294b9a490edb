/*
 * Drives the search page through a real MainActivity against the local server, clicking buttons
 * and waiting for the list's adapter to change. It checks that each of the four tabs installs its
 * own adapter type and highlights itself and its twin. It also checks that an empty field only
 * toasts, that a tapped row opens its detail URL, and that the search worker ends. The rest cover
 * the index message retitling tabs, non-array bodies parsing to no rows, and a failed fetch
 * keeping the old list.
 */
package pts.wdzc.namespace_1821;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pts.wdzc.namespace_1821.adapter.ContentPageAdapter;
import pts.wdzc.namespace_1821.adapter.ContentPageNewsAdapter;
import pts.wdzc.namespace_1821.adapter.MerchantListAdapter;
import pts.wdzc.namespace_1821.adapter.NewTobuyListAdapter;
import pts.wdzc.namespace_1821.control.ParseDate;
import pts.wdzc.namespace_1821.model.NewTobuyCOLUMNItemBean;
import pts.wdzc.namespace_1821.view.HomeView;
import pts.wdzc.namespace_1821.view.SearchWholeView;

@RunWith(RobolectricTestRunner.class)
public class SearchWholeViewTest {

    /**
     * Tabs and twins are parallel arrays: the same index names a tab and its twin, in the order
     * zx, gy, qg, sp.
     */
    private static final int[] TABS = {R.id.btn_search_whole_zx, R.id.btn_search_whole_gy,
            R.id.btn_search_whole_qg, R.id.btn_search_whole_sp};
    private static final int[] TWINS = {R.id.btn_search_whole_zx1, R.id.btn_search_whole_gy1,
            R.id.btn_search_whole_qg1, R.id.btn_search_whole_sp1};

    private MainActivity activity;
    private ListView list;

    @BeforeClass
    public static void startServer() throws Exception {
        Stub.start();
    }

    @Before
    public void setUp() {
        // Each test gets a fresh activity, so the adapter starts out null.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.listview_search_whole);
    }

    @After
    public void tearDown() {
        // HomeView's list is static and outlives the test, so it is cleared to keep it from
        // retitling tabs in later tests.
        HomeView.list_moreindexItem = null;
    }

    /**
     * Suits only searches that succeed: it waits for the adapter object to change, and a fetch
     * that changes nothing would only time out.
     */
    private ListAdapter search(int button, String word) throws InterruptedException {
        ListAdapter before = list.getAdapter();
        ((EditText) activity.findViewById(R.id.edit_searchwhole)).setText(word);
        activity.findViewById(button).performClick();
        Stub.waitFor(() -> list.getAdapter() != before);
        return list.getAdapter();
    }

    private String text(ListAdapter adapter, int position, int id) {
        // A null convertView with the list as parent builds a fresh row, so no recycled text can
        // leak into the check.
        return ((TextView) adapter.getView(position, null, list).findViewById(id)).getText().toString();
    }

    private int background(int id) {
        // The cast assumes a plain colour background, which is what a colour resource set as
        // background gives.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    // One row matches the word in the tab; its adapter is of the tab's type and shows the row's text
    private void assertOneRow(int tab, String word, Class<?> type, int textId, String expected)
            throws InterruptedException {
        ListAdapter adapter = search(tab, word);
        assertTrue(type.isInstance(adapter));
        // Exactly one row must match the word.
        assertEquals(1, adapter.getCount());
        assertEquals(expected, text(adapter, 0, textId));
    }

    @Test
    public void eachTabListsTheMatchingRowsAndIsHighlighted() throws Exception {
        assertOneRow(R.id.btn_search_whole_zx, "Cotton", ContentPageNewsAdapter.class,
                R.id.textView1, "Cotton fair opens 棉花交易会开幕");
        // The supply tab's row is checked by its price text.
        assertOneRow(R.id.btn_search_whole_gy, "Steel", ContentPageAdapter.class,
                R.id.tv_contentpage_listitem_price, "4500.00");
        // The lowercase word "tea" must still find one purchase request, checked by its contact
        // name.
        assertOneRow(R.id.btn_search_whole_qg, "tea", NewTobuyListAdapter.class,
                R.id.tv_newtobuy_listitem_contact, "Li Ming");
        assertOneRow(R.id.btn_search_whole_sp, "Tea", MerchantListAdapter.class,
                R.id.tv_merchant_listitem_title, "Hill Tea Co. 山茶公司");

        // Colours are resolved to ARGB values so they can be compared with the drawables' colours.
        int selected = activity.getColor(R.color.btn_selected);
        int normal = activity.getColor(R.color.btn_normal);
        for (int i = 0; i < TABS.length; i++) {
            // The shop tab, index 3, was searched last, so it and its twin are selected and
            // indices 0 to 2 are normal.
            assertEquals(i == 3 ? selected : normal, background(TABS[i]));
            assertEquals(i == 3 ? selected : normal, background(TWINS[i]));
        }
    }

    @Test
    public void emptyFieldShowsToastAndFetchesNothing() {
        activity.findViewById(R.id.btn_search_whole_search).performClick();
        // Runs everything posted to the main looper, such as the toast and any progress changes.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
        // The adapter is still null, which shows that no fetch completed.
        assertNull(list.getAdapter());
        // The progress overlay is hidden after the empty click.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_searchwhole_progress).getVisibility());
    }

    @Test
    public void tappedRowOpensItsDetailUrl() throws Exception {
        search(R.id.btn_search_whole_gy, "Steel");
        // Taps row 0 without a real child view; the list's item-click listener still gets position
        // 0.
        list.performItemClick(null, 0, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The detail URL expected for the first Steel supply row.
        assertEquals("http://localhost:18210/app/androidapi/indexproduct.php?w=1821&d=12",
                intent.getDataString());

        // Another tab tapped with an empty field fetches nothing; the rows shown still open their own
        ((EditText) activity.findViewById(R.id.edit_searchwhole)).setText("");
        activity.findViewById(R.id.btn_search_whole_sp).performClick();
        list.performItemClick(null, 0, 0);
        // The same URL opens again, so the supply rows are still in the list.
        assertEquals(intent.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchWorkerEndsOnceItsRowsAreShown() throws Exception {
        search(R.id.btn_search_whole_qg, "tea");
        // Scans every live thread's stack for a frame whose class name ends in
        // SearchWholeRunnable, and waits until none is left.
        Stub.waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().endsWith("SearchWholeRunnable")));
    }

    @Test
    public void indexMessageRetitlesTheTabsWhenTheIndexIsThere() {
        // With the index still null, the message leaves the news tab at its default label.
        activity.searchWholeView.sendHandlerMessage(SearchWholeView.MSG_ADDDATA_SEARCHWHOLE_INDEX);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("资讯", ((Button) activity.findViewById(R.id.btn_search_whole_zx)).getText().toString());

        List<NewTobuyCOLUMNItemBean> index = new ArrayList<>();
        // Eight columns, so every index up to 7 exists.
        for (int i = 0; i < 8; i++) {
            NewTobuyCOLUMNItemBean item = new NewTobuyCOLUMNItemBean();
            item.setTitle("column" + i);
            index.add(item);
        }
        HomeView.list_moreindexItem = index;
        activity.searchWholeView.sendHandlerMessage(SearchWholeView.MSG_ADDDATA_SEARCHWHOLE_INDEX);
        shadowOf(Looper.getMainLooper()).idle();

        // Tabs zx, gy, qg and sp take the titles of columns 5, 2, 3 and 7, and each twin takes the
        // same title as its tab.
        String[] expected = {"column5", "column2", "column3", "column7"};
        for (int i = 0; i < TABS.length; i++) {
            assertEquals(expected[i], ((Button) activity.findViewById(TABS[i])).getText().toString());
            assertEquals(expected[i], ((Button) activity.findViewById(TWINS[i])).getText().toString());
        }
    }

    @Test
    public void bodyThatIsNotAJsonArrayParsesToNoRows() {
        ParseDate parseDate = new ParseDate();
        // A JSON object and an HTML page both parse to empty lists, not exceptions.
        assertTrue(parseDate.parseNewsListItemBeans("{\"id\":1}").isEmpty());
        assertTrue(parseDate.parseMerchantListItem("<html>error</html>").isEmpty());
    }

    @Test
    public void unreachableServerLeavesTheListAsItWas() throws Exception {
        // A successful search first gives an adapter to compare against.
        ListAdapter before = search(R.id.btn_search_whole_zx, "Cotton");
        // Stopping the server makes the next fetch fail.
        Stub.stop();
        try {
            ((EditText) activity.findViewById(R.id.edit_searchwhole)).setText("Steel");
            // Flushes the text change before clicking.
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.btn_search_whole_zx).performClick();
            // Gives the worker time to fail while nothing runs on the main looper.
            Thread.sleep(500);
            // The worker has shown and hidden the progress overlay, queued on the held main looper
            assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
            shadowOf(Looper.getMainLooper()).idle();
            // The failed fetch must leave the very same adapter in place.
            assertSame(before, list.getAdapter());
            // The progress overlay must end up hidden after the failure.
            assertEquals(View.GONE, activity.findViewById(R.id.layout_searchwhole_progress).getVisibility());
        } finally {
            // Runs even if an assertion fails, so later tests still have the server.
            Stub.start();
        }
    }
}
