/*
 * Shows a whole-site search screen: it inflates the search layout, builds query and detail URLs
 * from string resources, and lets the user search one of four result types, indexed 0 to 3 in the
 * order zx, gy, qg, sp. A search starts a new thread running SearchWholeRunnable, which posts a
 * progress message, downloads the response with GetDateFromHttp, parses it with ParseDate into
 * that type's list field and posts a data message. SearchWholeHandler runs on the looper of the
 * thread that built the view. It shows or hides the progress overlay, installs the matching
 * adapter and records the shown type in resultBtn. Tapping a row turns that row's id into a detail
 * URL and hands it, with the type index, to the SearchChangeToListener. The four list fields and
 * resultBtn are the state shared by the click path, the worker threads and the handler.
 */
package pts.wdzc.namespace_1821.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import pts.wdzc.namespace_1821.MainActivity;
import pts.wdzc.namespace_1821.R;
import pts.wdzc.namespace_1821.adapter.ContentPageAdapter;
import pts.wdzc.namespace_1821.adapter.ContentPageNewsAdapter;
import pts.wdzc.namespace_1821.adapter.MerchantListAdapter;
import pts.wdzc.namespace_1821.adapter.NewTobuyListAdapter;
import pts.wdzc.namespace_1821.control.ChangeButtonBackground;
import pts.wdzc.namespace_1821.control.GetDateFromHttp;
import pts.wdzc.namespace_1821.control.ParseDate;
import pts.wdzc.namespace_1821.model.MerchantListItemBean;
import pts.wdzc.namespace_1821.model.NewTobuyListItemBean;
import pts.wdzc.namespace_1821.model.NewTradeListItemBean;
import pts.wdzc.namespace_1821.model.NewsListItemBean;
import pts.wdzc.namespace_1821.porter.SearchChangeToListener;

public class SearchWholeView implements View.OnClickListener {
	/**
	 * Message codes for SearchWholeHandler. The four MSG_ADDDATA type codes pair in order zx, gy,
	 * qg, sp with the ACTION codes, and all MSG codes must differ from one another because
	 * handleMessage switches on them.
	 */
	public final static int MSG_PROGRESSAPPEAR = 0X258;
	public final static int MSG_PROGRESSDISAPPEAR = 0X259;
	public final static int MSG_ADDDATA_SEARCHWHOLE_INDEX = 6050;

	public final static int MSG_ADDDATA_SEARCHWHOLE_ZX = 0X25a;
	public final static int MSG_ADDDATA_SEARCHWHOLE_GY = 0X25b;
	public final static int MSG_ADDDATA_SEARCHWHOLE_QG = 0X25c;
	public final static int MSG_ADDDATA_SEARCHWHOLE_SP = 0X25d;
	
	/**
	 * Values of doWhat for SearchWholeRunnable; each picks the parser to run and the data message
	 * to post. Any other value still fetches the URL but keeps nothing.
	 */
	public final static int ACTION_ADDDATA_SEARCHWHOLE_ZX = 0X280;
	public final static int ACTION_ADDDATA_SEARCHWHOLE_GY = 0X281;
	public final static int ACTION_ADDDATA_SEARCHWHOLE_QG = 0X282;
	public final static int ACTION_ADDDATA_SEARCHWHOLE_SP = 0X283;
	
	/**
	 * Static and replaced by each constructor, so sendHandlerMessage on any instance posts to the
	 * handler of the most recently built view. Being package-visible, other code in the package
	 * can post to it as well.
	 */
	static SearchWholeHandler searchWholeHandler = null;
	
	private Context mContext = null;
	private LayoutInflater inflater = null;
	private LinearLayout searchWholeView = null;
	private GetDateFromHttp getDateFromHttp;
	private FrameLayout layout_searchwhole_progress;
	
	/**
	 * The constructor calls initview, which overwrites all eight _1 fields, so the URLs in use are
	 * those built from the string resources.
	 */
	private String newsSearchURL_1 = "http://api.example/APP_DIR/androidapi/indexarticlec.php";
	private String produceSearchURL_1 = "http://api.example/APP_DIR/androidapi/indexproduct.php";
	private String tobuySearchURL_1 = "http://api.example/APP_DIR/androidapi/indexbuy.php";
	private String merchantSearchURL_1 = "http://api.example/APP_DIR/androidapi/indexmember.php";
	/**
	 * Holds the last search URL built by onClick. The worker thread receives the string when it is
	 * created, so a later click does not change a running search.
	 */
	private String searchListURL = null;
	private String newsDetailURL_1 = "http://api.example/APP_DIR/androidapi/indexarticlec.php";
	/**
	 * Each detail field keeps the last URL built in onItemClick for its type.
	 */
	private String newsDetailURL = null;
	private String produceDetailURL_1 = "http://api.example/APP_DIR/androidapi/indexproduct.php";
	private String produceDetailURL = null;
	private String tobuyDetailURL_1 = "http://api.example/APP_DIR/androidapi/indexbuy.php";
	private String tobuyDetailURL = null;
	private String companyDetailURL_1 = "http://api.example/APP_DIR/androidapi/indexmember.php";
	private String companyDetailURL = null;
	
	private Button btn_search,btn_type_zx,btn_type_gy,btn_type_qg,btn_type_sp;
	private Button btn_type_zx1,btn_type_gy1,btn_type_qg1,btn_type_sp1;
	/**
	 * Selected type, 0 to 3, set by the type buttons and read by the search button. It differs
	 * from resultBtn while a search for a new type is still running.
	 */
	private int currentBtn = 0;
	// The type whose results the list shows; it trails currentBtn until that type's rows arrive
	private int resultBtn = 0;
	private EditText edit_searchwhole;
	private ChangeButtonBackground changeButtonBackground;
	private ListView listview_searchResult = null;
	public SearchResultOnItemClickListener searchResultOnItemClickListener;
	/**
	 * Written by worker threads just before they post the matching data message, and read on the
	 * handler's thread by the adapters and onItemClick. Each stays null until its first search for
	 * that type returns data.
	 */
	private List<NewsListItemBean> list_newsItemBeans = null;
	private List<NewTradeListItemBean> list_newtraItemBeans = null;
	private List<NewTobuyListItemBean> list_newTobuyItemBeans = null;
	private List<MerchantListItemBean> list_merchItemBeans = null;
	private ParseDate parseDate;
	public SearchChangeToListener searchChangeToListener = null;
	
	private String app_die = null;
	private String app_id = null;
	private String app_key = null;
	private String app_domain = null;

	/**
	 * The handler must exist before any click. Handler's no-argument constructor binds to the
	 * calling thread's looper and throws if that thread has none, so the view must be built on a
	 * thread with a looper.
	 */
	public SearchWholeView(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		searchWholeView = (LinearLayout) inflater.inflate(R.layout.layout_search_whole, null);
		getDateFromHttp = new GetDateFromHttp();
		searchWholeHandler = new SearchWholeHandler();
		parseDate = new ParseDate();
		initview();
	}
	
	public void initview(){
		app_die = mContext.getResources().getString(R.string.app_die);
		app_id = mContext.getResources().getString(R.string.app_id);
		app_key = mContext.getResources().getString(R.string.app_key);
		app_domain = mContext.getResources().getString(R.string.app_domain);
		newsSearchURL_1 = "http://"+app_domain+"/"+app_die+"/androidapi/indexarticlec.php?w="+app_id+"&n=10&p=0&s=";
		produceSearchURL_1 = "http://"+app_domain+"/"+app_die+"/androidapi/indexproduct.php?w="+app_id+"&n=10&p=0&c=54&u=0&s=";
		tobuySearchURL_1 = "http://"+app_domain+"/"+app_die+"/androidapi/indexbuy.php?w="+app_id+"&n=10&p=0&s=";
		merchantSearchURL_1 = "http://"+app_domain+"/"+app_die+"/androidapi/indexmember.php?w="+app_id+"&n=10&p=0&s=";
		newsDetailURL_1 = "http://"+app_domain+"/"+app_die+"/androidapi/indexarticlec.php?w="+app_id+"&n=2&p=0&d=";
		produceDetailURL_1 = "http://"+app_domain+"/"+app_die+"/androidapi/indexproduct.php?w="+app_id+"&d=";
		tobuyDetailURL_1 = "http://"+app_domain+"/"+app_die+"/androidapi/indexbuy.php?w="+app_id+"&n=2&p=0&d=";
		companyDetailURL_1 = "http://"+app_domain+"/"+app_die+"/androidapi/indexmember.php?w="+app_id+"&n=2&p=0&d=";
		
		layout_searchwhole_progress = (FrameLayout) searchWholeView.findViewById(R.id.layout_searchwhole_progress);
		btn_search = (Button) searchWholeView.findViewById(R.id.btn_search_whole_search);
		btn_type_zx = (Button) searchWholeView.findViewById(R.id.btn_search_whole_zx);
		btn_type_zx1 = (Button) searchWholeView.findViewById(R.id.btn_search_whole_zx1);
		btn_type_gy = (Button) searchWholeView.findViewById(R.id.btn_search_whole_gy);
		btn_type_gy1 = (Button) searchWholeView.findViewById(R.id.btn_search_whole_gy1);
		btn_type_qg = (Button) searchWholeView.findViewById(R.id.btn_search_whole_qg);
		btn_type_qg1 = (Button) searchWholeView.findViewById(R.id.btn_search_whole_qg1);
		btn_type_sp = (Button) searchWholeView.findViewById(R.id.btn_search_whole_sp);
		btn_type_sp1 = (Button) searchWholeView.findViewById(R.id.btn_search_whole_sp1);
		
		// Only the search button and the four first-row type buttons get this listener. The
		// second-row buttons are only passed to ChangeButtonBackground and retitled by the
		// handler.
		btn_search.setOnClickListener(this);
		btn_type_zx.setOnClickListener(this);
		btn_type_gy.setOnClickListener(this);
		btn_type_qg.setOnClickListener(this);
		btn_type_sp.setOnClickListener(this);
		Button[] btnArray = new Button[]{btn_type_zx,btn_type_gy,btn_type_qg,btn_type_sp};
		Button[] btnArray1 = new Button[]{btn_type_zx1,btn_type_gy1,btn_type_qg1,btn_type_sp1};
		changeButtonBackground = new ChangeButtonBackground(btnArray, btnArray1);
		// Passes the starting index 0. Both arrays list their buttons in the same order as the
		// currentBtn values.
		changeButtonBackground.changeButtonBackground(currentBtn);
		edit_searchwhole = (EditText) searchWholeView.findViewById(R.id.edit_searchwhole);
		
		listview_searchResult = (ListView) searchWholeView.findViewById(R.id.listview_search_whole);
		
		searchResultOnItemClickListener = new SearchResultOnItemClickListener();
		listview_searchResult.setOnItemClickListener(searchResultOnItemClickListener);
		
	}
	
	public LinearLayout getSearchWholeView(){
		return this.searchWholeView;
	}
	
	public void setSearchChangeListener(SearchChangeToListener listener){
		this.searchChangeToListener = listener;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_search_whole_search:
			// Emptiness is tested on the untrimmed text, so input of only spaces passes and is
			// sent, once trimmed, as an empty s value. The one-argument URLEncoder.encode uses the
			// platform default charset and turns spaces into plus signs, so "red car" is sent as
			// red+car.
			if(!edit_searchwhole.getText().toString().equals("")){
				// Searches whichever type is selected, which is 0 until a type button is pressed.
				switch(currentBtn){
				case 0:
					searchListURL = newsSearchURL_1+URLEncoder.encode(edit_searchwhole.getText().toString().trim());
					addDataToView(ACTION_ADDDATA_SEARCHWHOLE_ZX, searchListURL);
					// Set only by this button's news case, at dispatch and before any results
					// arrive. Choosing the news type through its own button searches without
					// setting it.
					MainActivity.isSearchToNews = true;
					break;
				case 1:
					searchListURL = produceSearchURL_1+URLEncoder.encode(edit_searchwhole.getText().toString().trim());
					addDataToView(ACTION_ADDDATA_SEARCHWHOLE_GY, searchListURL);
					break;
				case 2:
					searchListURL = tobuySearchURL_1+URLEncoder.encode(edit_searchwhole.getText().toString().trim());
					addDataToView(ACTION_ADDDATA_SEARCHWHOLE_QG, searchListURL);
					break;
				case 3:
					searchListURL = merchantSearchURL_1+URLEncoder.encode(edit_searchwhole.getText().toString().trim());
					addDataToView(ACTION_ADDDATA_SEARCHWHOLE_SP, searchListURL);
					break;
				}
			}else{
				Toast.makeText(mContext, "请输入搜索内容！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_search_whole_zx:
			// Each type button first records and passes on the new index, then reruns the current
			// keyword for that type, so switching type while text is present is itself a search.
			currentBtn = 0;
			changeButtonBackground.changeButtonBackground(currentBtn);
			if(!edit_searchwhole.getText().toString().equals("")){
				searchListURL = newsSearchURL_1+URLEncoder.encode(edit_searchwhole.getText().toString().trim());
				addDataToView(ACTION_ADDDATA_SEARCHWHOLE_ZX, searchListURL);
			}else{
				Toast.makeText(mContext, "请输入搜索内容！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_search_whole_gy:
			currentBtn = 1;
			changeButtonBackground.changeButtonBackground(currentBtn);
			if(!edit_searchwhole.getText().toString().equals("")){
				searchListURL = produceSearchURL_1+URLEncoder.encode(edit_searchwhole.getText().toString().trim());
				addDataToView(ACTION_ADDDATA_SEARCHWHOLE_GY, searchListURL);
			}else{
				Toast.makeText(mContext, "请输入搜索内容！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_search_whole_qg:
			currentBtn = 2;
			changeButtonBackground.changeButtonBackground(currentBtn);
			if(!edit_searchwhole.getText().toString().equals("")){
				searchListURL = tobuySearchURL_1+URLEncoder.encode(edit_searchwhole.getText().toString().trim());
				addDataToView(ACTION_ADDDATA_SEARCHWHOLE_QG, searchListURL);
			}else{
				Toast.makeText(mContext, "请输入搜索内容！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_search_whole_sp:
			currentBtn = 3;
			changeButtonBackground.changeButtonBackground(currentBtn);
			if(!edit_searchwhole.getText().toString().equals("")){
				searchListURL = merchantSearchURL_1+URLEncoder.encode(edit_searchwhole.getText().toString().trim());
				addDataToView(ACTION_ADDDATA_SEARCHWHOLE_SP, searchListURL);
			}else{
				Toast.makeText(mContext, "请输入搜索内容！", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	class SearchResultOnItemClickListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// resultBtn, the type of the rows shown, picks which result list position indexes. It
			// is also passed on as the first argument of searchResultChangeTo: 0 indexarticlec, 1
			// indexproduct, 2 indexbuy, 3 indexmember. searchChangeToListener must be set through
			// setSearchChangeListener before any row is tapped.
			switch(resultBtn){
			case 0:
				// The row's id follows d=, so id 42 gives a URL ending in &n=2&p=0&d=42.
				newsDetailURL = newsDetailURL_1+list_newsItemBeans.get(position).getId();
				searchChangeToListener.searchResultChangeTo(0, newsDetailURL);
				break;
			case 1:
				// Unlike the other three, the product detail URL carries only w and d.
				produceDetailURL = produceDetailURL_1+list_newtraItemBeans.get(position).getId();
				searchChangeToListener.searchResultChangeTo(1, produceDetailURL);
				break;
			case 2:
				tobuyDetailURL = tobuyDetailURL_1+list_newTobuyItemBeans.get(position).getId();
				searchChangeToListener.searchResultChangeTo(2, tobuyDetailURL);
				break;
			case 3:
				companyDetailURL = companyDetailURL_1+list_merchItemBeans.get(position).getId();
				searchChangeToListener.searchResultChangeTo(3, companyDetailURL);
				break;
			}
		
		}
		
	}
	
	/**
	 * Worker threads post the messages, but handleMessage runs on the looper this handler is bound
	 * to, so all view changes happen on that thread.
	 */
	class SearchWholeHandler extends Handler {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PROGRESSAPPEAR:
				layout_searchwhole_progress.setVisibility(FrameLayout.VISIBLE);
				break;
			case MSG_PROGRESSDISAPPEAR:
				layout_searchwhole_progress.setVisibility(FrameLayout.GONE);
				break;
			// Retitles both rows of type buttons from HomeView.list_moreindexItem, using entries
			// 5, 2, 3 and 7 for zx, gy, qg and sp. All of them are set only when the list has at
			// least eight entries.
			case MSG_ADDDATA_SEARCHWHOLE_INDEX:
				// Assignments stop at the first exception, and titles already set are kept. With
				// six entries, both zx, gy and qg buttons are set from entries 5, 2 and 3; then
				// get(7) throws and both sp buttons keep their old titles.
				try{
					btn_type_zx.setText(HomeView.list_moreindexItem.get(5).getTitle());
					btn_type_zx1.setText(HomeView.list_moreindexItem.get(5).getTitle());
					btn_type_gy.setText(HomeView.list_moreindexItem.get(2).getTitle());
					btn_type_gy1.setText(HomeView.list_moreindexItem.get(2).getTitle());
					btn_type_qg.setText(HomeView.list_moreindexItem.get(3).getTitle());
					btn_type_qg1.setText(HomeView.list_moreindexItem.get(3).getTitle());
					btn_type_sp.setText(HomeView.list_moreindexItem.get(7).getTitle());
					btn_type_sp1.setText(HomeView.list_moreindexItem.get(7).getTitle());
				}catch(Exception e){
					// buttons keep their current titles if the index list is not available
				}
				break;
			case MSG_ADDDATA_SEARCHWHOLE_ZX:
				// A new adapter wraps the list just parsed, and resultBtn is set to match so that
				// taps index a list of the same type. Hiding the overlay is queued behind this
				// message instead of being done inline.
				listview_searchResult.setAdapter(new ContentPageNewsAdapter(mContext, list_newsItemBeans));
				resultBtn = 0;
				sendHandlerMessage(MSG_PROGRESSDISAPPEAR);
				break;
			case MSG_ADDDATA_SEARCHWHOLE_GY:
				listview_searchResult.setAdapter(new ContentPageAdapter(mContext, list_newtraItemBeans));
				resultBtn = 1;
				sendHandlerMessage(MSG_PROGRESSDISAPPEAR);
				break;
			case MSG_ADDDATA_SEARCHWHOLE_QG:
				listview_searchResult.setAdapter(new NewTobuyListAdapter(mContext, list_newTobuyItemBeans));
				resultBtn = 2;
				sendHandlerMessage(MSG_PROGRESSDISAPPEAR);
				break;
			case MSG_ADDDATA_SEARCHWHOLE_SP:
				listview_searchResult.setAdapter(new MerchantListAdapter(mContext, list_merchItemBeans));
				resultBtn = 3;
				sendHandlerMessage(MSG_PROGRESSDISAPPEAR);
				break;
			}
		}
	}
	
	/**
	 * Each instance serves one search on its own thread. doWhat picks the parser and dataurl is
	 * the address fetched.
	 */
	class SearchWholeRunnable implements Runnable {
		private int doWhat;
		private String dataurl;

		public SearchWholeRunnable(int what, String url) {
			this.doWhat = what;
			this.dataurl = url;
		}

		@Override
		public void run() {
			// Every search starts a new thread, so Looper.prepare runs only once per thread. The
			// looper quits once its queue is empty, so Looper.loop returns and the thread ends.
			Looper.prepare();
			String getDataResult = null;
			// Posted from this worker thread, so the overlay appears only when the handler's
			// thread processes the message.
			sendHandlerMessage(MSG_PROGRESSAPPEAR);
			// With a null URL or an IOException, getDataResult stays null. No data message is sent
			// and no list field changes; an IOException hides the progress overlay.
			if (dataurl != null) {
				try {
					getDataResult = getDateFromHttp.obtainData(dataurl);
				} catch (IOException e) {
					e.printStackTrace();
					sendHandlerMessage(MSG_PROGRESSDISAPPEAR);
				}
			}
			// Parsing runs here on the worker thread, and the list field is replaced before the
			// data message is posted, so the handler finds the new list. When searches overlap,
			// results are applied in the order their messages arrive, and the last one stays on
			// screen.
			switch (doWhat) {
			case ACTION_ADDDATA_SEARCHWHOLE_ZX:
				if (getDataResult != null) {
					list_newsItemBeans = parseDate.parseNewsListItemBeans(getDataResult);
					sendHandlerMessage(MSG_ADDDATA_SEARCHWHOLE_ZX);
				}
				break;
			case ACTION_ADDDATA_SEARCHWHOLE_GY:
				if (getDataResult != null) {
					list_newtraItemBeans = parseDate.parseNewTradeListItem(getDataResult);
					sendHandlerMessage(MSG_ADDDATA_SEARCHWHOLE_GY);
				}
				break;
			case ACTION_ADDDATA_SEARCHWHOLE_QG:
				if (getDataResult != null) {
					list_newTobuyItemBeans = parseDate.parseNewTobuyListItem(getDataResult);
					sendHandlerMessage(MSG_ADDDATA_SEARCHWHOLE_QG);
				}
				break;
			case ACTION_ADDDATA_SEARCHWHOLE_SP:
				if (getDataResult != null) {
					list_merchItemBeans = parseDate.parseMerchantListItem(getDataResult);
					sendHandlerMessage(MSG_ADDDATA_SEARCHWHOLE_SP);
				}
				break;
			}
			Looper.myLooper().quitSafely();
			Looper.loop();
		}
	}

	/**
	 * Callable from any thread. obtainMessage takes a pooled Message already targeted at
	 * searchWholeHandler, and sendMessage queues it on that handler's looper.
	 */
	public void sendHandlerMessage(int what) {
		Message msg = searchWholeHandler.obtainMessage();
		msg.what = what;
		searchWholeHandler.sendMessage(msg);
	}
	
	/**
	 * Starts a new thread on every call. Earlier searches are not stopped and still post their
	 * results when they finish.
	 */
	public void addDataToView(int what, String url) {
		SearchWholeRunnable searchWholeRunnable = new SearchWholeRunnable(what, url);
		new Thread(searchWholeRunnable).start();
	}

}
