/*
 * Collects a feedback message and a phone number, sends them through the shared user-center view
 * model, and closes with RESULT_OK once the server reports success. Typing in the feedback box is
 * capped at 200 characters by a text watcher. The watcher trims any overflow, shows a limit
 * warning and keeps a live character count on screen.
 */
package com.dorrelia.jyqzb.member.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.AddFeedBackBinding;
import app.member.viewmodel.UserCenterViewModel;
import app.toast.ToastUtil;
import app.base.BaseActivity;

import com.dorrelia.jyqzb.member.entitty.SaveFeedBackRequest;
import com.ly.core.http.entity.BaseResponse;

public class AddFeedBackActivity extends BaseActivity<AddFeedBackBinding, UserCenterViewModel> {

    /**
     * Checks both inputs in order, feedback first, and stops at the first empty one with a prompt,
     * so no request is built unless both fields have text.
     */
    private void submitFeedback() {
        if (TextUtils.isEmpty(binding.feedbackInput.getText().toString())) {
            ToastUtil.showShort(mContext, "请输入反馈意见");

            return;
        }
        if (TextUtils.isEmpty(binding.mobileInput.getText().toString())) {
            ToastUtil.showShort(mContext, "请输入电话号码");

            return;
        }

        SaveFeedBackRequest saveFeedBackRequest = new SaveFeedBackRequest();
        saveFeedBackRequest.question = binding.feedbackInput.getText().toString();
        saveFeedBackRequest.mobile = binding.mobileInput.getText().toString();

        mViewModel.saveFeedBack(saveFeedBackRequest);

        // A failed response leaves the page open and shows the server's msg, so the user can
        // submit again.
        mViewModel.saveFeedBackResult.observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse saveFeedBackResponse) {
                if (saveFeedBackResponse.isSuccess()) {
                    ToastUtil.showShort(mContext, "反馈意见提交成功");

                    // MyFeedBackListActivity reloads its list when this page returns RESULT_OK.
                    setResult(RESULT_OK);

                    finish();
                } else {
                    ToastUtil.showShort(mContext, saveFeedBackResponse.msg);
                }
            }
        });
    }

    @Override
    public void initView() {
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });

        binding.feedbackInput.addTextChangedListener(new TextWatcher() {
            //记录输入框字符数是否超过限制
            public boolean limitExceeded = false;

            //记录用户最后一次输入前字符串的长度
            public int beforeLength = 0;

            //反馈字符最大长度
            public int maxLength = 200;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                beforeLength = charSequence.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //根据字符串长度是否超过限制初始化limitExceeded变量，并且做相对应的处理。
                final int len = charSequence.length();
                // Typing or pasting past the limit, for example to 230 characters, replaces the
                // text with its first 200 characters and moves the cursor to the end. That setText
                // call runs this watcher again on the shortened text.
                if(len > maxLength){
                    limitExceeded = true;
                    binding.feedbackInput.setText( charSequence.subSequence(0, maxLength));
                    binding.feedbackInput.setSelection(maxLength);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The flag raised in onTextChanged is used up here: the limit warning is shown and
                // the flag is cleared for the next overflow.
                if (limitExceeded){
                    limitExceeded= false;
                    ToastUtil.showShort(mContext, "已经超过最大字数限制");
                }

                int len = editable.length();

                // The counter is clamped so it never shows more than maxLength, even for a length
                // read before the text has been truncated.
                if(len > maxLength){
                    len =  maxLength;
                }
                binding.wordCountText.setText(len + ""); //显示输入的长度
            }
        });
    }

    @Override
    public AddFeedBackBinding getViewBinding(LayoutInflater inflater) {
        return AddFeedBackBinding.inflate(inflater);
    }

    @Override
    public UserCenterViewModel getViewModel() {
        return new ViewModelProvider(this).get(UserCenterViewModel.class);
    }

    @Override
    public String getPageTitle() {
        return "意见反馈";
    }
}
