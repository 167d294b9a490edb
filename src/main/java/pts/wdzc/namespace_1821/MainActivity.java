/*
 * Hosts every page of the app in one activity by swapping which page's view is the content view.
 * onCreate builds the four page objects once, registers itself as the search page's result
 * listener, installs a static handler that other code can message to switch pages, and shows the
 * search page first. The options menu switches back to the search page or to the member page. A
 * tapped search result arrives through searchResultChangeTo and is handed to the system as a view
 * intent.
 */
package pts.wdzc.namespace_1821;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;

import pts.wdzc.namespace_1821.porter.SearchChangeToListener;
import pts.wdzc.namespace_1821.porter.TheuserView;
import pts.wdzc.namespace_1821.view.DesignView;
import pts.wdzc.namespace_1821.view.MoreView;
import pts.wdzc.namespace_1821.view.SearchWholeView;

public class MainActivity extends Activity implements SearchChangeToListener {

	/**
	 * Menu item ids; onOptionsItemSelected switches on these same values.
	 */
	public final static int MENU_SEARCH = 1;
	public final static int MENU_THEUSER = 2;

	// 登录信息，TheuserView退出时清空
	public static String loginId = null;
	public static String loginMD5Code = null;
	public static boolean isSearchToNews = false;

	/**
	 * Static and reassigned on every onCreate, so only the newest activity's views react to it; it
	 * stays null until the first onCreate runs.
	 */
	public static Handler mainHandler = null;

	SearchWholeView searchWholeView;
	TheuserView theuserView;
	MoreView moreView;
	DesignView designView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchWholeView = new SearchWholeView(this);
		theuserView = new TheuserView(this);
		moreView = new MoreView(this);
		designView = new DesignView(this);
		searchWholeView.setSearchChangeListener(this);

		// Created on the main thread, so handleMessage runs there and may call setContentView.
		mainHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Codes 907, 9080 and 9081 all show the more page and 9083 shows the design page;
				// any other code is ignored and the current page stays.
				switch (msg.what) {
				case 907:
				case 9080:
				case 9081:
					setContentView(moreView.getMoreView());
					break;
				case 9083:
					setContentView(designView.getDesignView());
					break;
				}
			}
		};

		setContentView(searchWholeView.getSearchWholeView());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The order arguments 0 and 1 put the search item before the member item.
		menu.add(0, MENU_SEARCH, 0, "搜索");
		menu.add(0, MENU_THEUSER, 1, "会员");
		// Returning true makes the menu appear.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_SEARCH:
			setContentView(searchWholeView.getSearchWholeView());
			return true;
		case MENU_THEUSER:
			// The static refresh runs before the member page becomes the content view, each time
			// the item is chosen.
			TheuserView.showLoginUser();
			setContentView(theuserView.getTheuserView());
			return true;
		}
		// Any other item id falls through to the platform's default handling.
		return super.onOptionsItemSelected(item);
	}

	// 打开搜索结果的详情
	@Override
	public void searchResultChangeTo(int origin, String otherView) {
		// The origin value is not used; the string is parsed as a URI, e.g. an http detail URL,
		// and whichever app handles ACTION_VIEW for it opens it.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(otherView)));
	}

}
