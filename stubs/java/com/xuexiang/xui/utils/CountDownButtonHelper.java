// Stand-in for XUI's CountDownButtonHelper (JitPack-only library, not served here): disables a
// button and shows the seconds left, then restores it.
package com.xuexiang.xui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownButtonHelper {

    private final TextView mButton;
    private final int mCountDownTime;
    private CountDownTimer mTimer;
    private CharSequence mOriginalText;

    /**
     * @param button        倒计时按钮
     * @param countDownTime 倒计时秒数
     */
    public CountDownButtonHelper(TextView button, int countDownTime) {
        mButton = button;
        mCountDownTime = countDownTime;
    }

    public void start() {
        recycle();
        mOriginalText = mButton.getText();
        mButton.setEnabled(false);
        mTimer = new CountDownTimer(mCountDownTime * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mButton.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mButton.setEnabled(true);
                mButton.setText(mOriginalText);
                mTimer = null;
            }
        };
        mTimer.start();
    }

    /**
     * 取消倒计时并恢复按钮
     */
    public void recycle() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mButton.setEnabled(true);
            mButton.setText(mOriginalText);
        }
    }
}
