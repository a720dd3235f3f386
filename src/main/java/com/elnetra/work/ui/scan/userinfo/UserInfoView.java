/*
 * Display callbacks a presenter drives to fill the user info screen one field at a time, show an
 * empty state when there is no data, and close the violation dialog.
 */
package com.elnetra.work.ui.scan.userinfo;

import com.elnetra.work.ui.base.BaseView;

public interface UserInfoView extends BaseView{

    void showName(String name);

    void showCardCode(String card);

    void showCompany(String company);

    void showCompanyOffer(String offer);

    void showWorkType(String workType);

    void showDuty(String duty);

    void showStudyDate(String date);

    void showHealthState(String healthState);

    void showWorkState(String workState);

    void showInsurance(String insurance);

    void showErrorList(String errorList);

    void showEmpty();

    void dismissViolationDialog();
}
