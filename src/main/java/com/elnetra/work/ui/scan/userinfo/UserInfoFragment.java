/*
 * Shows a scanned person's profile and lets the user record a violation against them. initData has
 * UserInfoPresenterImpl load the profile for userId and isV2, and the result arrives through the
 * UserInfoView show methods, one field each. The add button opens a ViolationDialog; its submitted
 * text goes to presenter.submitViolation, and dismissViolationDialog closes the dialog when it is
 * called. When detached, the fragment tells a ScanListener host to resume scanning.
 */
package com.elnetra.work.ui.scan.userinfo;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.scan.ScanListener;
import com.elnetra.work.ui.user.UserDetailActivity;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.BaseImageView;

public class UserInfoFragment extends PresenterFragment<UserInfoPresenter> implements UserInfoView, ViolationDialog.ViolationListener{

    /**
     * Passed unchanged to loadUserInfo together with userId.
     */
    @BindKey("IS_V2")
    private boolean isV2;

    private String userId;

    private BaseImageView headView;

    private TextView nameView, cardView, companyView, companyOfferView, workTypeView, dutyView,
            studyDateView, healthStateView, workStateView, insuranceView, errorListView;

    private ScanListener scanListener;

    private ViolationDialog violationDialog;
    private Button addViolateButton;

    @Override
    public void initView() {
        headView = findView(R.id.user_info_head);
        nameView = findView(R.id.user_info_name);
        cardView = findView(R.id.user_info_card);

        ImageView infoTitleImg = findView(R.id.info_title_img);
        TextView infoTitleName = findView(R.id.info_title_name);
        dutyView = findView(R.id.info_duty);
        workTypeView = findView(R.id.info_type_work);
        companyView = findView(R.id.info_company);
        companyOfferView = findView(R.id.info_company_offer);
        studyDateView = findView(R.id.info_study_date);
        healthStateView = findView(R.id.info_health_state);
        workStateView = findView(R.id.info_work_state);
        insuranceView = findView(R.id.info_insurance);
        TextView infoInsurance = findView(R.id.item_content);
        ImageView infoErrorList = findView(R.id.img1);
        errorListView = findView(R.id.info_error_list);
        TextView infoErrorListButton = findView(R.id.info_violate_title);
        addViolateButton = findView(R.id.add_violate);


        // Each click builds a new dialog and replaces the stored reference, so
        // dismissViolationDialog only reaches the latest one.
        addViolateButton.setOnClickListener(view -> {
            violationDialog = new ViolationDialog(getActivity(), this);
            violationDialog.show();
        });
    }

    @Override
    protected void initData() {
        // The loading state is set up before the request starts.
        initLoading();
        presenter.loadUserInfo(isV2, userId);
    }

    @Override
    public void showName(String name) {
        nameView.setText(name);
        // Under UserDetailActivity the name also becomes the screen title; under the scan screen
        // only the text view changes.
        if(getActivity() instanceof UserDetailActivity){
            ((UserDetailActivity)getActivity()).setTitle(name);
        }
    }

    @Override
    public void showCardCode(String card) {
        // Shows the string resource label followed by the card value, and hands the lowercased
        // value to the head image, e.g. "AB12" becomes "ab12". card must be non-null because
        // toLowerCase is called on it.
        cardView.setText(R.string.user_card_code);
        cardView.append(card);
        headView.loadUserCardMax(card.toLowerCase());
    }

    @Override
    public void showCompany(String company) {
        companyView.setText(company);
    }

    @Override
    public void showCompanyOffer(String offer) {
        companyOfferView.setText(offer);
    }

    @Override
    public void showWorkType(String workType) {
        workTypeView.setText(workType);
    }

    @Override
    public void showDuty(String duty) {
        dutyView.setText(duty);
    }

    @Override
    public void showStudyDate(String date) {
        studyDateView.setText(date);
    }

    @Override
    public void showHealthState(String healthState) {
        healthStateView.setText(healthState);
    }

    @Override
    public void showWorkState(String workState) {
        workStateView.setText(workState);
    }

    @Override
    public void showInsurance(String insurance) {
        // Shows comma-separated entries one per line, e.g. "A,B" displays as "A" above "B".
        insuranceView.setText(insurance.replace(",", "\n"));
    }

    @Override
    public void showErrorList(String errorList) {
        errorListView.setText(errorList);
    }

    @Override
    public void showEmpty() {
        // statusView may be null, so the empty state is shown only when it exists.
        if(statusView != null){
            statusView.showEmpty();
        }
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        // Reads the "user_id" argument that ScanQRCodeActivity sets; getArguments() must be
        // non-null, so the fragment has to be created with arguments.
        userId = getArguments().getString("user_id");
        return R.layout.qr_user_info_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing ScanListener, such as ScanQRCodeActivity, is told when this
        // fragment goes away.
        if(context instanceof ScanListener){
            scanListener = (ScanListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Leaving this fragment, for example by Back popping the back stack, makes the host
        // restart the camera.
        if(scanListener != null){
            scanListener.onScanCancel();
        }
    }

    @Override
    public void dismissViolationDialog() {
        // Only a dialog that is showing is dismissed, and hideInput runs with it.
        if(violationDialog != null && violationDialog.isShowing()){
            violationDialog.dismiss();
            hideInput();
        }
    }

    @Override
    public void onViolationSubmit(String content) {
        // The dialog stays open after submit until dismissViolationDialog is called.
        presenter.submitViolation(content);
    }
}
