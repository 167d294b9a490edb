/*
 * Callback contract for switching company-related screens: a view change by origin code and view
 * name, a map load, and four return-to-page requests.
 */
package pts.wdzc.namespace_1821.porter;

/**
 * 公司改变监听器
 */
public interface CompanyChangeListener {
    
    void changeTo(int origin, String otherView);
    
    void remoteLoadMap();
    
    /**
     * 主界面返回公司详情页面
     */
    void returnCompanyDetail();
    
    /**
     * 主界面返回公司交易页面
     */
    void returnCompanyTobuy();
    
    /**
     * 主界面返回公司供应页面
     */
    void returnCompanyProduce();
    
    /**
     * 主界面返回交易商品详情页面
     */
    void returnTradeProdetail();
    
}
