/*
 * Robolectric tests that build adapters directly and inspect the rows they return. A local server
 * on port 18210, started once per class, serves the thumbnails. One test waits for the
 * asynchronous download to replace the placeholder, then checks that the next bind reads the
 * cached file. Others check merchant texts and the VIP badge, the placeholder for blank thumbnails
 * on new and recycled views, resource-array rows, and that certification beans don't share state.
 */
package pts.wdzc.namespace_1821;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pts.wdzc.namespace_1821.adapter.MapDepotGridAdapter;
import pts.wdzc.namespace_1821.adapter.MerchantListAdapter;
import pts.wdzc.namespace_1821.adapter.TestProduceAdapter;
import pts.wdzc.namespace_1821.model.CertiBean;
import pts.wdzc.namespace_1821.model.MapDepotItemBean;
import pts.wdzc.namespace_1821.model.MerchantListItemBean;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Robolectric's application context, enough to inflate layouts and read resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class; JUnit requires a @BeforeClass method to be
        // static.
        Stub.start();
    }

    /**
     * Only company and vipId vary; phone, address and the thumbnail URL on the local server are
     * the same for every merchant.
     */
    private static MerchantListItemBean merchant(String company, int vipId) {
        MerchantListItemBean bean = new MerchantListItemBean();
        bean.setCompany(company);
        bean.setTel("0571-5550301");
        bean.setAddress("West Lake Road 8");
        bean.setVipId(vipId);
        bean.setThumbnail("http://localhost:18210/images/m1.png");
        return bean;
    }

    private static MapDepotItemBean picture(String thumbnail) {
        MapDepotItemBean bean = new MapDepotItemBean();
        bean.setThumbnail(thumbnail);
        return bean;
    }

    // The stand-in's thumbnails are 32 pixels wide, the app's placeholders 48
    private static int width(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void merchantRowsShowTheirTextsAndTheVipBadgeFor99Only() {
        MerchantListAdapter adapter = new MerchantListAdapter(context,
                Arrays.asList(merchant("Hill Tea Co.", 99), merchant("North Steel Works", 0)));

        // A null convertView forces a freshly inflated row.
        View row = adapter.getView(0, null, null);
        assertEquals("Hill Tea Co.", text(row, R.id.tv_merchant_listitem_title));
        assertEquals("0571-5550301", text(row, R.id.tv_merchant_listitem_phone));
        assertEquals("West Lake Road 8", text(row, R.id.tv_merchant_listitem_address));
        // vipId 99 shows the badge.
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_company_vip).getVisibility());

        // Handing the row back must rebind that same view, and the badge must switch to GONE for
        // vipId 0, so a recycled row keeps no badge from before.
        assertSame(row, adapter.getView(1, row, null));
        assertEquals("North Steel Works", text(row, R.id.tv_merchant_listitem_title));
        assertEquals(View.GONE, row.findViewById(R.id.image_company_vip).getVisibility());
    }

    @Test
    public void downloadedThumbnailIsCachedAndShownFromTheFileNextTime() throws Exception {
        MapDepotGridAdapter adapter = new MapDepotGridAdapter(context,
                Arrays.asList(picture("http://localhost:18210/images/p1.png")));
        // The expected cache path uses the last segment of the thumbnail URL, matching the
        // loader's naming.
        File cached = new File(Environment.getExternalStorageDirectory(), "Hgive_ListView/p1.png");

        ImageView first = (ImageView) adapter.getView(0, null, null);
        // Before the download finishes, the view already shows the photo_null resource.
        assertEquals(R.drawable.photo_null, shadowOf(first.getDrawable()).getCreatedFromResId());
        // Polls until the downloaded 32-pixel image replaces the placeholder.
        Stub.waitFor(() -> width(first) == 32);
        // The download must also have written a non-empty file.
        assertTrue(cached.length() > 0);

        // A second bind with no recycled view must show 32 pixels without any waiting, which only
        // the cached file can give.
        ImageView second = (ImageView) adapter.getView(0, null, null);
        assertEquals(32, width(second));
    }

    @Test
    public void gridShowsThePlaceholderForABlankOrNullThumbnail() {
        MapDepotGridAdapter adapter = new MapDepotGridAdapter(context,
                Arrays.asList(picture("  "), picture("null")));

        // Neither position may start a download; both show the placeholder.
        for (int position = 0; position < 2; position++) {
            ImageView image = (ImageView) adapter.getView(position, null, null);
            assertEquals(R.drawable.photo_null, shadowOf(image.getDrawable()).getCreatedFromResId());
        }

        ImageView recycled = new ImageView(context);
        // The recycled view starts with a different image, so the assertion below proves the
        // adapter reset it.
        recycled.setImageResource(R.drawable.photo_mapdepot);
        // The view passed in must be reused, not replaced.
        assertSame(recycled, adapter.getView(1, recycled, null));
        assertEquals(R.drawable.photo_null, shadowOf(recycled.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void testProduceRowsShowTitleAndDigestFromTheArrays() {
        // The expected texts come from the same resource arrays the adapter reads.
        String[] titles = context.getResources().getStringArray(R.array.str_array_contentpage_title);
        String[] digests = context.getResources().getStringArray(R.array.str_array_contentpage_digest);

        // Position 1 must map to element 1 of each array.
        View row = new TestProduceAdapter(context).getView(1, null, null);
        assertEquals(titles[1], text(row, R.id.tv_contentpage_listitem_title));
        assertEquals(digests[1], text(row, R.id.tv_contentpage_listitem_digest));
    }

    @Test
    public void eachCertificationRecordKeepsItsOwnCertification() {
        CertiBean first = new CertiBean();
        CertiBean second = new CertiBean();
        first.setCertification("ICP 10001");
        second.setCertification("ICP 10002");

        assertEquals("ICP 10001", first.getCertification());
        // If the two beans shared one static field, both would read ICP 10002 and this would fail.
        assertNotEquals(first.getCertification(), second.getCertification());
    }
}
