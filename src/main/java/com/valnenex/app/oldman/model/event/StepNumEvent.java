/*
 * Carries one int step total; the field starts at 0, but the sole constructor always overwrites
 * it.
 */
package com.valnenex.app.oldman.model.event;

/**
 * 更新曲线图
 */

public class StepNumEvent {
    // 步数总和
    private int mStepSum = 0;

    public StepNumEvent(int mStepSum) {
        this.mStepSum = mStepSum;
    }

    public int getmStepSum() {
        return mStepSum;
    }

    public void setmStepSum(int mStepSum) {
        this.mStepSum = mStepSum;
    }
}
