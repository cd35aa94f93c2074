/*
 * Settings screen for the user's subscription keywords and area. At start it loads the current
 * area label and the keyword chips. Adding or deleting a keyword saves through the view model and
 * then reloads the chips. The area is picked in SelectAreaActivity, which is opened through a
 * result launcher; its "selectArea" extra replaces the label. isUpdateKeys and isUpdateArea record
 * successful changes, and backHome returns them as result extras. When fromType is 1, the
 * view-bidding button opens UserInfoActivity instead, and only once keywords exist.
 */
package com.dorrelia.jyqzb.subscribe.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ActivitySubscribeSettingBinding;
import app.subscribe.viewmodel.SubscribeViewModel;
import app.base.BaseActivity;
import app.toast.ToastUtil;

import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.member.ui.UserInfoActivity;
import com.dorrelia.jyqzb.subscribe.entity.DelSubscribeKeywordsRequest;
import com.dorrelia.jyqzb.subscribe.entity.GetSubscribeAddrcodesRequest;
import com.dorrelia.jyqzb.subscribe.entity.GetSubscribeAddrcodesResponse;
import com.dorrelia.jyqzb.subscribe.entity.GetSubscribeKeywordsRequest;
import com.dorrelia.jyqzb.subscribe.entity.GetSubscribeKeywordsResponse;
import com.dorrelia.jyqzb.subscribe.entity.SaveSubscribeKeywordsRequest;
import com.dorrelia.jyqzb.widget.WrapLayout;
import com.ly.core.http.entity.BaseResponse;

// 订阅设置
public class SubscribeSettingActivity extends BaseActivity<ActivitySubscribeSettingBinding, SubscribeViewModel> {
    /**
     * Set only after a successful change and never cleared; backHome reads both flags.
     */
    private boolean isUpdateKeys;
    private boolean isUpdateArea;

    /**
     * Registered in initView. androidx requires a launcher to be registered before the activity
     * reaches STARTED, so the registration has to stay in the setup path.
     */
    private ActivityResultLauncher activityResultLauncher;

    /**
     * Read from the "SubscribeSettingActivityFormType" jump parameter; a value of 1 switches the
     * buttons to the view-bidding behaviour.
     */
    private int fromType;

    /**
     * The last comma-joined keyword string from the server, stored even when it is empty. When
     * fromType is 1, an empty or null value blocks the jump.
     */
    private String selectKeys;

    private void addKeys() {
        SaveSubscribeKeywordsRequest saveSubscribeKeywordsRequest = new SaveSubscribeKeywordsRequest();
        saveSubscribeKeywordsRequest.userId = App.app.mUserInfo.getUserId();
        // The input is limited to six characters by the watcher set up in initView.
        saveSubscribeKeywordsRequest.keyword = binding.etKeyword.getText().toString();
        mViewModel.saveSubscribeKeywords(saveSubscribeKeywordsRequest);
        mViewModel.saveKeywordsResult.observe(SubscribeSettingActivity.this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    isUpdateKeys = true;
                    // Clearing the field also runs the watcher, which resets the counter to "0/6".
                    binding.etKeyword.setText(null);
                    loadHaveKeys();
                } else {
                    ToastUtil.showShort(mContext, baseResponse.msg);
                }
            }
        });
    }

    // 删除关键字
    private void delSubscribeKeyword(String keyword) {
        DelSubscribeKeywordsRequest delSubscribeKeywordsRequest = new DelSubscribeKeywordsRequest();
        delSubscribeKeywordsRequest.keyword = keyword;
        delSubscribeKeywordsRequest.userId = App.app.mUserInfo.getUserId();
        mViewModel.deleteSubscribeKeywords(delSubscribeKeywordsRequest);
        mViewModel.deleteKeywordsResult.observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    isUpdateKeys = true;
                    // The chips are removed first because loadHaveKeys only redraws when keywords
                    // remain; without this step, deleting the last keyword would leave its chip on
                    // screen.
                    binding.keywordLayout.removeAllViews();
                    loadHaveKeys();
                } else {
                    ToastUtil.showShort(mContext, baseResponse.msg);
                }
            }
        });
    }


    private void loadHaveArea() {
        // 查询我的地区
        GetSubscribeAddrcodesRequest subscribeAddrcodesRequest = new GetSubscribeAddrcodesRequest();
        subscribeAddrcodesRequest.userId = App.app.mUserInfo.getUserId();

        mViewModel.getSubscribeAddrcodes(false, subscribeAddrcodesRequest);
        mViewModel.subscribeAddrcodes.observe(SubscribeSettingActivity.this, new Observer<GetSubscribeAddrcodesResponse>() {
            @Override
            public void onChanged(GetSubscribeAddrcodesResponse getSubscribeAddrcodesResponse) {
                if (getSubscribeAddrcodesResponse.isSuccess()) {
                    // The label changes only on success; a failed load keeps whatever text it had.
                    binding.tvArea.setText(getSubscribeAddrcodesResponse.getSubscribeAddrcodesStr());
                }
            }
        });
    }

    private void loadHaveKeys() {
        // 查询已有关键字
        GetSubscribeKeywordsRequest subscribeKeywordsRequest = new GetSubscribeKeywordsRequest();
        subscribeKeywordsRequest.userId = App.app.mUserInfo.getUserId();

        mViewModel.getSubscribeKeywords(subscribeKeywordsRequest);
        mViewModel.subscribeKeywords.observe(this, new Observer<GetSubscribeKeywordsResponse>() {
            @Override
            public void onChanged(GetSubscribeKeywordsResponse getSubscribeKeywordsResponse) {
                if (getSubscribeKeywordsResponse.isSuccess()) {
                    String keyword = getSubscribeKeywordsResponse.keyword;
                    selectKeys = keyword;
                    if (!TextUtils.isEmpty(keyword)) {
                        binding.keywordLayout.clear();
                        // For example, "a,b" gives ["a","b"]. The click positions from the layout
                        // index into this same array.
                        String[] keywords = keyword.split(",");
                        binding.keywordLayout.setKeywords(keywords, SubscribeSettingActivity.this, 15,
                                10, 10, 10, 10, 10, 10, 10, 10);
                        binding.keywordLayout.setMarkClickListener(new WrapLayout.OnMarkClickListener() {
                            @Override
                            public void onMarkClick(int position) {
                                // Tapping the chip at position 1 of "a,b" sends a delete for "b".
                                delSubscribeKeyword(keywords[position]);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The hardware back button goes through backHome as well, so it also returns the change
        // flags.
        backHome();
    }

    public void backHome() {
        // The result is set only when something changed; otherwise finish() leaves the default
        // canceled result.
        if (isUpdateKeys || isUpdateArea) {
            Intent intent = new Intent();
            intent.putExtra("SubscribeSettingActivityUpdateKeys", isUpdateKeys);
            intent.putExtra("SubscribeSettingActivityUpdateArea", isUpdateArea);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public ActivitySubscribeSettingBinding getViewBinding(LayoutInflater inflater) {
        return ActivitySubscribeSettingBinding.inflate(inflater);
    }

    @Override
    public SubscribeViewModel getViewModel() {
        return new ViewModelProvider(this).get(SubscribeViewModel.class);
    }

    @Override
    public String getPageTitle() {
        return "招标订阅";
    }

    @Override
    public void initView() {
        fromType = getIntJumpParams("SubscribeSettingActivityFormType");

        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Any OK result that carries data marks the area as updated, but the label is
                // replaced only when the extra is non-empty.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    isUpdateArea = true;
                    String selectAreaStr = result.getData().getStringExtra("selectArea");
                    if (!TextUtils.isEmpty(selectAreaStr)) {
                        binding.tvArea.setText(selectAreaStr);
                    }
                }
            }
        });

        // In mode 1, the button opens UserInfoActivity with userInfoType 3 and finishes without
        // calling backHome, so the change flags are not returned.
        if (fromType == 1) {
            binding.btnViewBidding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(selectKeys)) {
                        ToastUtil.showShort(mContext, "需要先添加关键词，才能查看商机");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("userInfoType", 3);
                        jumpActivity(UserInfoActivity.class, bundle);
                        finish();
                    }
                }
            });
        } else {
            // In every other mode, both the title-bar back view and the button return through
            // backHome.
            binding.titleBar.backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backHome();
                }
            });
            binding.btnViewBidding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backHome();
                }
            });
        }

        binding.btAddKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addKeys();
            }
        });

        binding.btSelectArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(SelectAreaActivity.class, activityResultLauncher);
            }
        });

        // Keeps the keyword to at most six characters and shows the count as "n/6".
        binding.etKeyword.addTextChangedListener(new TextWatcher() {
            public int beforeLength = 0;
            //是否已经超出范围
            public boolean overLimit = false;
            // Must match the "/6" written into the counter text below.
            public int maxLength = 6;//可以编辑的长度

            // 每改变一个字符的时候就会调用一次
            //start表示改变的文字在整个字符串中的起始位置
            //before表示添加前这几个位置有几个字符
            //count表示改变后这几个位置有几个字符
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当前改变的长度
                int editLen = s.length();
                //判断是否超过限制的长度
                if (editLen > maxLength) {
                    //截断到最大长度
                    overLimit = true;
                    // setText re-enters this watcher with the shortened text. Pasting eight
                    // characters leaves the first six, with the cursor at the end.
                    binding.etKeyword.setText(s.subSequence(0, maxLength));
                    binding.etKeyword.setSelection(maxLength);
                }
            }

            //在字符串改变之前就会调用这个方法
            //s表示在改变之前的整个字符串
            //start表示改变的文字在整个字符串中的起始位置
            //count表示这个起始位置在改变前有几个字符
            //after表示改变后这几个位置会有几个字符
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                beforeLength = s.length();
                //beforeLength表示文字改变前的长度
            }

            @Override
            public void afterTextChanged(Editable s) {
                // overLimit makes the over-limit toast appear once per truncation before it is
                // cleared.
                if (overLimit) {
                    overLimit = false;
                    ToastUtil.showShort(mContext, "已经超过最大字数限制");
                }
                int editLen = s.length();
                //设置当前长度
                if (editLen > maxLength) {
                    // The count is capped at six, so any length above the limit still shows "6/6".
                    binding.tvKeywordCount.setText(maxLength + "/6");
                } else {
                    binding.tvKeywordCount.setText(editLen + "/6");
                }
            }
        });

        // The area and keyword loads start independently and update separate views.
        loadHaveArea();
        loadHaveKeys();
    }
}
