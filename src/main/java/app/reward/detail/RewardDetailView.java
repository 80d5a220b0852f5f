package app.reward.detail;

import m.a.a.e_2;

/**
 * Description   奖惩详情
 */
public interface RewardDetailView extends e_2 {
}
