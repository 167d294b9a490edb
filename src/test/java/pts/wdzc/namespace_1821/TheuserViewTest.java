package pts.wdzc.namespace_1821;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TheuserViewTest {

    @Before
    public void logIn() {
        MainActivity.loginId = "alice";
        MainActivity.loginMD5Code = "0cc175b9c0f1b6a831c399e269772661";
    }

    private MainActivity openPanel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(MainActivity.MENU_THEUSER);
        return activity;
    }

    private String click(MainActivity activity, int button, int title) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(title)).getText().toString();
    }

    @Test
    public void panelShowsTheLogin() {
        MainActivity activity = openPanel();

        assertEquals("alice", ((Button) activity.findViewById(R.id.btn_user)).getText().toString());
        assertEquals("alice/退出", ((Button) activity.findViewById(R.id.btn_quit)).getText().toString());
    }

    @Test
    public void quitClearsTheLoginAndShowsTheLoggedOutPage() {
        assertEquals("已退出", click(openPanel(), R.id.btn_quit, R.id.tv_more_title));
        assertNull(MainActivity.loginId);
        assertNull(MainActivity.loginMD5Code);
    }

    @Test
    public void eachPanelButtonOpensItsPageAtItsSection() {
        assertEquals("我的供求", click(openPanel(), R.id.btn_mysupply, R.id.tv_design_title));
        assertEquals("我的供求", click(openPanel(), R.id.btn_mylooking, R.id.tv_design_title));
        assertEquals("发布供应", click(openPanel(), R.id.btn_theuser_addproduce, R.id.tv_more_title));
        assertEquals("发布求购", click(openPanel(), R.id.btn_theuser_addtobuy, R.id.tv_more_title));
    }
}
