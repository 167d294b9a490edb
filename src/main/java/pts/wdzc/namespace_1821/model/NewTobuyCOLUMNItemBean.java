/*
 * Holds one column's title; SearchWholeView's tabs take their text from a list of these.
 */
package pts.wdzc.namespace_1821.model;

public class NewTobuyCOLUMNItemBean {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
