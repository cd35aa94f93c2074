/*
 * Shows and edits the signed-in user's profile: name, company, mobile, email, address, icon and
 * position. The mode read from the launch parameters decides two things: whether the fields are
 * editable, and whether the save action and position picker are wired. A detail request through
 * the view model fills the views and seeds currentSelectPosition. The picker and submitSave then
 * read and update that same field, and submitSave posts the form with the position's code.
 * Positions are fetched on the first picker tap that returns a non-empty list, then cached in
 * positionArrayList for later taps.
 */
package com.dorrelia.jyqzb.member.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.image.ImageLoader;
import app.toast.ToastUtil;
import app.ui.binding.ActivityUserInfoBinding;
import app.member.dialog.PositionPopup;
import app.member.viewmodel.UserCenterViewModel;

import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.member.entitty.DetailInfoRequest;
import com.dorrelia.jyqzb.member.entitty.DetailInfoResponse;
import com.dorrelia.jyqzb.member.entitty.Position;
import com.dorrelia.jyqzb.member.entitty.PositionInfoRequest;
import com.dorrelia.jyqzb.member.entitty.PositionInfoResponse;
import com.dorrelia.jyqzb.member.entitty.SaveUserDetailInfoRequest;
import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

/**
 * Bound to ActivityUserInfoBinding and UserCenterViewModel through getViewBinding and
 * getViewModel, which supply the binding and mViewModel used throughout.
 */
public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding, UserCenterViewModel> {

    /**
     * Created lazily and reused while positionArrayList is cached. It is replaced by a new popup
     * each time positions are fetched.
     */
    private PositionPopup selectPositionDialog;

    /**
     * Page mode: 2 and 3 make the form editable, and any other value, including this -1 default,
     * is read-only. It is assigned only in getPageTitle.
     */
    private int userInfoType = -1;
    /**
     * The position that submitSave sends. It is seeded from the loaded details and changed only by
     * the picker's confirm button, and null blocks saving.
     */
    private Position currentSelectPosition;

    /**
     * Stays null until a fetch returns a non-empty list, so an empty or failed fetch is retried on
     * the next tap.
     */
    public ArrayList<Position> positionArrayList;

    @Override
    public String getPageTitle() {
        // initView switches on this value, so getPageTitle must run before initView for the edit
        // modes to take effect.
        userInfoType = getIntJumpParams("userInfoType");
        // For example, type 2 gives 修改信息, type 3 gives 完善信息, and -1 or any other value gives 个人信息.
        return userInfoType == 2 || userInfoType == 3 ? (userInfoType == 2 ? "修改信息" : "完善信息") : "个人信息";
    }

    @Override
    public void initView() {
        // The detail request starts before the mode switch. Its observer also reads userInfoType
        // to pick editable or placeholder display.
        loadDetailInfo();

        switch (userInfoType) {
            case 2: //修改信息
            case 3: //完善信息
                // Edit modes enable the five text fields. The position is not typed here but
                // picked through positionLayout.
                binding.etName.setEnabled(true);
                binding.etCompany.setEnabled(true);
                binding.etMobile.setEnabled(true);
                binding.etEmail.setEnabled(true);
                binding.etAddress.setEnabled(true);

                // The title bar's right text becomes the save action only in edit modes.
                binding.titleBar.rightText.setText("保存");
                binding.titleBar.rightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submitSave();
                    }
                });
                binding.ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                binding.positionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadPositions();
                    }
                });
                break;
            default:
                // Read-only mode disables the fields and attaches no save or picker handlers, so
                // the title bar text and position row do nothing here.
                binding.etName.setEnabled(false);
                binding.etCompany.setEnabled(false);
                binding.etMobile.setEnabled(false);
                binding.etEmail.setEnabled(false);
                binding.etAddress.setEnabled(false);
                break;
        }
    }

    private void loadDetailInfo() {
        DetailInfoRequest param = new DetailInfoRequest();
        // The request is keyed by the signed-in user's id from the app-wide user info.
        param.userId = App.app.mUserInfo.getUserId();
        mViewModel.loadUserDetail(true, param);
        // Results arrive whenever the view model publishes to detailInfoResult. Failed responses
        // leave the views untouched.
        mViewModel.detailInfoResult.observe(this, new Observer<DetailInfoResponse>() {
            @Override
            public void onChanged(DetailInfoResponse res) {
                if (res.isSuccess()) {
                    // A positionCode of 0 counts as no position. currentSelectPosition then stays
                    // null, and submitSave refuses to save until the user picks one.
                    if (res.positionCode != 0) {
                        // For example, positionCode 5 gives a Position whose code 5 is what
                        // submitSave later sends unless the picker changes it.
                        currentSelectPosition = new Position();
                        currentSelectPosition.positionName=res.position;
                        currentSelectPosition.code = res.positionCode;
                    }

                    switch (userInfoType) {
                        case 2://修改信息
                        case 3:
                            //完善信息
                            if (!TextUtils.isEmpty(res.iconUrl)) {
                                ImageLoader.loadImage(mContext, res.iconUrl, binding.ivIcon);
                            }
                            // Edit modes leave missing values blank rather than showing
                            // placeholder text, so submitSave's empty checks catch them.
                            binding.etName.setText(!TextUtils.isEmpty(res.name) ? (res.name) : null);

                            // This label is only a display. The save checks read
                            // currentSelectPosition, not this text.
                            binding.tvPosition.setText(!TextUtils.isEmpty(res.position) ? res.position + "" :
                                    "请选择您的职位");

                            binding.etCompany.setText(!TextUtils.isEmpty(res.company) ? res.company + "" : null);
                            binding.etMobile.setText(!TextUtils.isEmpty(res.mobile) ? res.mobile + "" : null);
                            binding.etEmail.setText(!TextUtils.isEmpty(res.email) ? res.email + "" : null);
                            binding.etAddress.setText(!TextUtils.isEmpty(res.caddress) ? res.caddress + "" : null);

                            break;
                        default:
                            //个人信息
                            if (!TextUtils.isEmpty(res.iconUrl)) {
                                ImageLoader.loadImage(mContext, res.iconUrl, binding.ivIcon);
                            }
                            // Read-only mode shows 暂无设置 for any missing value. These fields are
                            // disabled and no save handler is wired, so the placeholder is never
                            // submitted.
                            binding.etName.setText(!TextUtils.isEmpty(res.name) ? (res.name) : "暂无设置");

                            binding.tvPosition.setText(!TextUtils.isEmpty(res.position) ? res.position + "" :
                                    "暂无设置");

                            binding.etCompany.setText(!TextUtils.isEmpty(res.company) ? res.company + "" : "暂无设置");
                            binding.etMobile.setText(!TextUtils.isEmpty(res.mobile) ? res.mobile + "" : "暂无设置");
                            binding.etEmail.setText(!TextUtils.isEmpty(res.email) ? res.email + "" : "暂无设置");
                            binding.etAddress.setText(!TextUtils.isEmpty(res.caddress) ? res.caddress + "" : "暂无设置");
                            break;
                    }

                }
            }
        });
    }

    private void loadPositions() {
        // A cached non-empty list skips the network and reuses the popup, re-applying the current
        // choice, the list and both button handlers on every show.
        if (positionArrayList != null && positionArrayList.size() > 0) {
            if (selectPositionDialog == null) {
                selectPositionDialog = new PositionPopup(this);
            }
            selectPositionDialog.setSelectedPosition(currentSelectPosition);
            selectPositionDialog.setItems(positionArrayList);
            selectPositionDialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm with nothing clicked only shows a toast and still dismisses.
                    // currentSelectPosition and the label keep their old values.
                    if (selectPositionDialog.clickedPosition == null) {
                        ToastUtil.showShort(mContext, "请先选择相应职位");
                    } else {
                        currentSelectPosition = selectPositionDialog.clickedPosition;
                        binding.tvPosition.setText(currentSelectPosition.positionName);
                    }
                    selectPositionDialog.dismiss();

                }
            });
            selectPositionDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel clears isSelect on every cached position and the popup's clicked
                    // item, then refreshes, so the next open starts with no highlight.
                    // currentSelectPosition is left unchanged.
                    allFalse(positionArrayList);
                    selectPositionDialog.clickedPosition = null;
                    selectPositionDialog.refresh();
                    selectPositionDialog.dismiss();
                }
            });
            selectPositionDialog.show();
        } else {
            // With no usable cache, positions are fetched and a fresh popup is built from the
            // result.
            PositionInfoRequest param = new PositionInfoRequest();
            param.userId = App.app.mUserInfo.getUserId();
            mViewModel.loadPositionInfo(param);
            mViewModel.positionInfoResult.observe(this, new Observer<PositionInfoResponse>() {
                @Override
                public void onChanged(PositionInfoResponse res) {
                    if (res.isSuccess()) {
                        if (res.positionArrayList != null && res.positionArrayList.size() > 0) {
                            // Caching here makes later taps take the branch above without a
                            // request.
                            positionArrayList = res.positionArrayList;

                            selectPositionDialog = new PositionPopup(UserInfoActivity.this);
                            selectPositionDialog.setSelectedPosition(currentSelectPosition);
                            selectPositionDialog.setItems(res.positionArrayList);
                            selectPositionDialog.setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (selectPositionDialog.clickedPosition == null) {
                                        ToastUtil.showShort(mContext, "请先选择相应职位");
                                    } else {
                                        currentSelectPosition = selectPositionDialog.clickedPosition;
                                        binding.tvPosition.setText(currentSelectPosition.positionName);
                                    }
                                    selectPositionDialog.dismiss();

                                }
                            });
                            selectPositionDialog.setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    allFalse(positionArrayList);
                                    selectPositionDialog.clickedPosition = null;
                                    selectPositionDialog.refresh();
                                    selectPositionDialog.dismiss();
                                }
                            });
                            selectPositionDialog.show();
                        } else {
                            // An empty list is not cached, so the next tap fetches again.
                            ToastUtil.showShort(mContext, "未获取到相关职位信息");
                        }
                    } else {
                        // On failure, the toast shows the server's msg.
                        ToastUtil.showShort(mContext, res.msg);
                    }
                }
            });
        }
    }

    /**
     * Resets isSelect on each Position in place. An empty list does nothing.
     */
    private void allFalse(ArrayList<Position> list) {
        for (Position position : list) {
            position.isSelect = false;
        }
    }

    public void submitSave() {
        //必填项：姓名，公司名称，联系电话，电子邮箱，公司地址，职位
        if (TextUtils.isEmpty(binding.etName.getText().toString())) {
            ToastUtil.showShort(mContext, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(binding.etCompany.getText().toString())) {
            ToastUtil.showShort(mContext, "请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(binding.etMobile.getText().toString())) {
            ToastUtil.showShort(mContext, "请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(binding.etEmail.getText().toString())) {
            ToastUtil.showShort(mContext, "请输入电子邮箱");
            return;
        }
        if (TextUtils.isEmpty(binding.etAddress.getText().toString())) {
            ToastUtil.showShort(mContext, "请输入公司地址");
            return;
        }
        // Position is checked last and read from currentSelectPosition, not from tvPosition's
        // text.
        if (currentSelectPosition == null) {
            ToastUtil.showShort(mContext, "请输选择职位");
            return;
        }

        SaveUserDetailInfoRequest param = new SaveUserDetailInfoRequest();
        param.userId = App.app.mUserInfo.getUserId();
        // The icon URL comes from the image view's tag, cast to String. Nothing in this class sets
        // that tag.
        param.iconUrl = (String) binding.ivIcon.getTag();
        param.name = binding.etName.getText().toString();
        // The numeric code is sent, not the display name.
        param.position = currentSelectPosition.code;
        param.company = binding.etCompany.getText().toString();
        param.mobile = binding.etMobile.getText().toString();
        param.email = binding.etEmail.getText().toString();
        param.address = binding.etAddress.getText().toString();
        mViewModel.saveUserDetail(param);
        // Success closes the page only in mode 3. Mode 2 stays open for further edits.
        mViewModel.saveUserDetailResult.observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse res) {
                if (res.isSuccess()) {
                    ToastUtil.showShort(mContext, "信息保存成功");
                    if (userInfoType == 3) {
                        finish();
                    }
                } else {
                    ToastUtil.showShort(mContext, res.msg);
                }
            }
        });
    }

    @Override
    public ActivityUserInfoBinding getViewBinding(LayoutInflater inflater) {
        return ActivityUserInfoBinding.inflate(inflater);
    }

    @Override
    public UserCenterViewModel getViewModel() {
        // Scoped to this activity through ViewModelProvider, so repeated calls within its lifetime
        // return the same instance.
        return new ViewModelProvider(this).get(UserCenterViewModel.class);
    }
}
