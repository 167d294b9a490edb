/*
 * Turns a response body holding a JSON array into lists of model beans, with one method per bean
 * type. All four go through items(), which keeps only the array entries that are objects and
 * swallows a parse failure. A body that is not an array therefore gives an empty list, not an
 * exception. Fields are read with opt getters, so a missing key gives 0 for numbers and an empty
 * string for text.
 */
package pts.wdzc.namespace_1821.control;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import pts.wdzc.namespace_1821.model.MerchantListItemBean;
import pts.wdzc.namespace_1821.model.NewTobuyListItemBean;
import pts.wdzc.namespace_1821.model.NewTradeListItemBean;
import pts.wdzc.namespace_1821.model.NewsListItemBean;

/*
 * 解析接口返回的JSON数组；不是数组的内容得到空列表
 * */
public class ParseDate {

	public List<NewsListItemBean> parseNewsListItemBeans(String result) {
		List<NewsListItemBean> list = new ArrayList<NewsListItemBean>();
		for (JSONObject item : items(result)) {
			NewsListItemBean bean = new NewsListItemBean();
			// optInt also accepts a numeric string, e.g. "12" becomes 12; a missing or non-numeric
			// value becomes 0.
			bean.setId(item.optInt("id"));
			bean.setTitle(item.optString("title"));
			list.add(bean);
		}
		return list;
	}

	public List<NewTradeListItemBean> parseNewTradeListItem(String result) {
		List<NewTradeListItemBean> list = new ArrayList<NewTradeListItemBean>();
		for (JSONObject item : items(result)) {
			NewTradeListItemBean bean = new NewTradeListItemBean();
			bean.setId(item.optInt("id"));
			bean.setTitle(item.optString("title"));
			bean.setDigest(item.optString("digest"));
			bean.setPrice(item.optString("price"));
			// The adapter later splits this URL on '/' to name its cache file.
			bean.setThumbnail(item.optString("thumbnail"));
			list.add(bean);
		}
		return list;
	}

	public List<NewTobuyListItemBean> parseNewTobuyListItem(String result) {
		List<NewTobuyListItemBean> list = new ArrayList<NewTobuyListItemBean>();
		for (JSONObject item : items(result)) {
			NewTobuyListItemBean bean = new NewTobuyListItemBean();
			bean.setId(item.optInt("id"));
			bean.setTitle(item.optString("title"));
			bean.setContact(item.optString("contact"));
			bean.setTel(item.optString("tel"));
			list.add(bean);
		}
		return list;
	}

	public List<MerchantListItemBean> parseMerchantListItem(String result) {
		List<MerchantListItemBean> list = new ArrayList<MerchantListItemBean>();
		for (JSONObject item : items(result)) {
			MerchantListItemBean bean = new MerchantListItemBean();
			bean.setId(item.optInt("id"));
			bean.setCompany(item.optString("company"));
			bean.setTel(item.optString("tel"));
			bean.setAddress(item.optString("address"));
			// The JSON key is lowercase "vipid", unlike the bean's setter.
			bean.setVipId(item.optInt("vipid"));
			bean.setThumbnail(item.optString("thumbnail"));
			list.add(bean);
		}
		return list;
	}

	// The objects of the body's JSON array, none when the body is not an array
	private List<JSONObject> items(String result) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		try {
			// Throws for an object or HTML body, e.g. {"id":1} or <html>error</html>, and the
			// catch below then leaves the list empty.
			JSONArray array = new JSONArray(result);
			for (int i = 0; i < array.length(); i++) {
				// Entries that are not objects come back null and are skipped; e.g. [1,{"id":2}]
				// yields one item.
				JSONObject item = array.optJSONObject(i);
				if (item != null) {
					items.add(item);
				}
			}
		} catch (JSONException e) {
			// 不是JSON数组，没有数据
		}
		return items;
	}

}
