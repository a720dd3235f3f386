/*
 * Two ways out: setResultAndFinish carries a code and a message, and closePage carries neither.
 */
package core.base.app.host;

/**
 * 承载详情页的宿主：详情页办完事后由宿主带结果关闭或直接关闭页面。
 */
public interface DetailHost {

    void setResultAndFinish(int resultCode, String message);

    void closePage();
}
