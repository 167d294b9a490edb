/*
 * Builds the user panel from layout_theuser and turns clicks on its six buttons into numeric
 * messages for the static handlers of MoreView, MainActivity and DesignView, which make the actual
 * screen changes. The constructor inflates the layout and registers this instance as the click
 * listener of every button. getTheuserView hands the inflated panel to the caller. The user and
 * quit buttons sit in static fields shared with showLoginUser, so that method updates the buttons
 * of the most recently built instance.
 */
package pts.wdzc.namespace_1821.porter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import pts.wdzc.namespace_1821.MainActivity;
import pts.wdzc.namespace_1821.R;
import pts.wdzc.namespace_1821.control.ChangeAnimation;
import pts.wdzc.namespace_1821.view.DesignView;
import pts.wdzc.namespace_1821.view.MoreView;

public class TheuserView implements View.OnClickListener {
    private LinearLayout theuserView;
    private Context mContext;
    
    private LayoutInflater inflater;
    /**
     * Static so that showLoginUser can reach them; each new TheuserView rebinds them to its own
     * inflated buttons.
     */
    private static Button btn_user, btn_quit;
    private Button btn_mysupply, btn_mylooking;
    private Button btn_theuser_addproduce, btn_theuser_addtobuy;
    private ChangeAnimation animation;

    public TheuserView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        // Inflating with a null parent returns a detached view that the caller must attach, and
        // the root element's layout_ attributes are not applied.
        theuserView = (LinearLayout)inflater.inflate(R.layout.layout_theuser, null);
        initView();
    }
    
    private void initView() {
        btn_user = (Button)theuserView.findViewById(R.id.btn_user);
        btn_quit = (Button)theuserView.findViewById(R.id.btn_quit);
        btn_mysupply = (Button)theuserView.findViewById(R.id.btn_mysupply);
        btn_mylooking = (Button)theuserView.findViewById(R.id.btn_mylooking);
        btn_theuser_addproduce = (Button)theuserView.findViewById(R.id.btn_theuser_addproduce);
        btn_theuser_addtobuy = (Button)theuserView.findViewById(R.id.btn_theuser_addtobuy);
      
        btn_user.setOnClickListener(this);
        btn_quit.setOnClickListener(this);
        btn_mysupply.setOnClickListener(this);
        btn_mylooking.setOnClickListener(this);
        btn_theuser_addproduce.setOnClickListener(this);
        btn_theuser_addtobuy.setOnClickListener(this);
    }

    public LinearLayout getTheuserView() {
        return theuserView;
    }
    
    // Shows the logged-in user on the user and quit buttons
    public static void showLoginUser() {
        // Run this only after a TheuserView has been built, since before construction both static
        // buttons are null.
        btn_user.setText(MainActivity.loginId);
        btn_quit.setText(MainActivity.loginId + "/退出");
    }
    
    @Override
    public void onClick(View v) {
        // Two messages are obtained because one Message cannot be queued twice, and each branch
        // sends each of them at most once. sendMessage makes the sending handler the target, so in
        // the supply and looking cases msg goes to designHandler even though moreHandler created
        // it.
        Message msg = MoreView.moreHandler.obtainMessage();
        Message msg1 = MainActivity.mainHandler.obtainMessage();
        switch (v.getId()) {
        case R.id.btn_quit:
            // The login fields are cleared before the messages are sent, so the handlers already
            // see a logged-out state.
            MainActivity.loginId = null;
            MainActivity.loginMD5Code = null;
            msg.what = 2;
            MoreView.moreHandler.sendMessage(msg);
            msg1.what = 907;
            MainActivity.mainHandler.sendMessage(msg1);
            break;
        case R.id.btn_mysupply:
            msg1.what = 9083;
            MainActivity.mainHandler.sendMessage(msg1);
            msg.what = 3;
            DesignView.designHandler.sendMessage(msg);
            break;
        case R.id.btn_mylooking:
            msg.what = 3;
            DesignView.designHandler.sendMessage(msg);
            msg1.what = 9083;
            MainActivity.mainHandler.sendMessage(msg1);
            break;
        case R.id.btn_theuser_addproduce:
            msg.what = 0;
            MoreView.moreHandler.sendMessage(msg);
            msg1.what = 9080;
            MainActivity.mainHandler.sendMessage(msg1);
            break;
        case R.id.btn_theuser_addtobuy:
            msg.what = 1;
            MoreView.moreHandler.sendMessage(msg);
            msg1.what = 9081;
            MainActivity.mainHandler.sendMessage(msg1);
            break;
        default:
            break;
        }
    }
}
